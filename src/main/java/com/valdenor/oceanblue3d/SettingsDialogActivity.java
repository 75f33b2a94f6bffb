/*
 * Preference screen base that tracks one current dialog: each show method cancels the stored
 * dialog, builds a new one from an inflated layout, stores it and shows it, and onDestroy cancels
 * whatever is left. The product dialog shows a price or a warning depending on whether loadProduct
 * finds product details. A boolean in the activity's private preferences decides whether the
 * what's new dialog appears on first request, and resumed follows onResume and onPause.
 */
package com.valdenor.oceanblue3d;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdenor.billing.SkuDetails;
import com.valdenor.oceanblue3d.engine.Logger2;

public class SettingsDialogActivity extends PreferenceActivity{
	protected Dialog dialog;

	/**
	 * The layout must contain warninngLayout, buyLayout and textPrice, or the setVisibility calls
	 * throw on a null view. With product details the buy section shows their price; with null the
	 * warning shows instead and the price text is cleared.
	 */
	protected Dialog createDialog(int titleResourceId, int layoutResourceId, SkuDetails product) {
		View layout = getLayoutInflater().inflate(layoutResourceId, null);
		
		// set up warning if product is null
		View warningLayout = layout.findViewById(R.id.warninngLayout);
		View buyLayout = layout.findViewById(R.id.buyLayout);
		TextView textPrice= (TextView)layout.findViewById(R.id.textPrice);
		
		if(product != null)
		{
			warningLayout.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
			textPrice.setText(product.getPrice());
		}
		else
		{
			warningLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
			textPrice.setText("");
		}
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleResourceId);
		builder.setCancelable(true);
		builder.setView(layout);

		return builder.create();
	}
	
	/**
	 * Returns null here, so the product dialog shows its warning unless a subclass overrides this.
	 */
	protected SkuDetails loadProduct(String productId)
	{
		return null;
	}
	
	/**
	 * cancel also fires any cancel listener; clearing the field makes a second call do nothing.
	 */
	public void dismissCurrentDialog() {
		if(dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}
	
	/**
	 * Replaces the stored dialog without closing it, so callers run dismissCurrentDialog first.
	 */
	public void displayDialog(Dialog newDialog) {
		dialog = newDialog;
		dialog.show();
	}
	
	/**
	 * Whether the what's new dialog has been shown yet.
	 */
	private boolean whatsNewShown = false;
	
	/**
	 * True between onResume and onPause.
	 */
	private boolean resumed;
	
	protected void showSeaLifePack() {
		dismissCurrentDialog();
		displayDialog(createSeaLifePackDialog());
	}
	
	/**
	 * Shows the dialog at most once per activity instance, and only while the stored setting is
	 * true; a setting that was never saved counts as true.
	 */
	protected void showWhatsNewIfFirst() {
		if (getPreferences(Context.MODE_PRIVATE).getBoolean(
				"check_whats_new_pref_key", true)) {  
			
			if (!this.whatsNewShown) {
				showWhatsNew();
				this.whatsNewShown = true;
			}
		}
	}
	
	protected void showWhatsNew() {
		dismissCurrentDialog();
		displayDialog(createWhatsNewDialog());
	}
	
	protected void showLoading() {
		dismissCurrentDialog();
		displayDialog(createLoadingDialog());
	}
	
	protected void showAbout() {
		dismissCurrentDialog();
		displayDialog(createAboutDialog());
	}
	
	protected Dialog createSeaLifePackDialog() {
		return createDialog(R.string.sea_life_pack,	R.layout.sea_life_pack_dialog, loadProduct("sea_life_pack"));
	}

	protected Dialog createWhatsNewDialog() {
		View layout = getLayoutInflater().inflate(R.layout.whats_new_dialog, null);
		
		// reflect the stored setting in the check box
		boolean showWhatsNew = getPreferences(Context.MODE_PRIVATE).getBoolean(
				"check_whats_new_pref_key", true);
		
		CheckedTextView checkBox = (CheckedTextView)layout.findViewById(R.id.whatsNewCheckedTextView1);
		checkBox.setChecked(showWhatsNew);
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.whats_new);
		builder.setCancelable(true);
		builder.setView(layout);		

		return builder.create();
	}

	protected Dialog createAboutDialog() {
		View layout = getLayoutInflater().inflate(R.layout.about, null);
		AlertDialog.Builder aboutDialog = new AlertDialog.Builder(this);
		aboutDialog.setTitle(R.string.about);
		aboutDialog.setCancelable(true);
		aboutDialog.setView(layout);
		aboutDialog.setNeutralButton("Okay", new DismissDialogClickListener(this));
		return aboutDialog.create();
	}
	
	/**
	 * Not cancelable, so it stays until dismissCurrentDialog runs, as every show method and
	 * onDestroy do.
	 */
	protected Dialog createLoadingDialog() {
		View layout = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setView(layout);
		return builder.create();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Logger2.logDebug("Preference onCreate(): " + this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		Logger2.logDebug("Preference onDestroy(): "+ this);
		// Cancelling before super.onDestroy keeps the dialog from staying attached to a destroyed
		// activity.
		dismissCurrentDialog();
		super.onDestroy();
	}
	
	public void onOkayClicked(View v) {
		dismissCurrentDialog();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}
	
	@Override
	protected void onResume() {
		Logger2.logDebug("Preference onResume(): "+ this);
		super.onResume();
		resumed = true;
	}
	
	@Override
	protected void onStop() {
		Logger2.logDebug("Preference onStop(): "+ this);
		super.onStop();
	}

	/**
	 * Expects a CheckedTextView and toggles it itself; commit writes synchronously, so the next
	 * showWhatsNewIfFirst reads the new value.
	 */
	public void onToggleCheckWhatsNew(View view) {
		CheckedTextView checkBox = (CheckedTextView)view;
		checkBox.toggle();
		
		// save to shared preferences
		SharedPreferences.Editor editor = getPreferences(
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("check_whats_new_pref_key", checkBox.isChecked());
		editor.commit();
	}
}
