/*
 * Binds the Play Store billing service for one in-app product, checks that billing is supported,
 * then reads owned purchases and product details and reports each outcome to every registered
 * listener. start() binds, and the Connection callback runs connected(), which sets setupDone and
 * then queryInventory(). Failures reach listeners through setupFailed() or an IabResult with a
 * non-OK code. launchPurchase() opens the store's buy screen, and its answer arrives only if the
 * activity passes its onActivityResult arguments to handleActivityResult(). connection, service
 * and setupDone are the shared state, reset by dispose() or a disconnect.
 */
package com.valdenor.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Talks to the Play Store billing service (version 3) for the sea life pack and reports to its listeners.
 * One per process.
 */
public class BillingHelper {
	/**
	 * Billing response codes; any other code the service returns passes through to listeners
	 * unchanged, so a 7 stays 7.
	 */
	static final int RESPONSE_OK = 0;
	static final int RESPONSE_USER_CANCELED = 1;
	static final int RESPONSE_BILLING_UNAVAILABLE = 3;
	static final int RESPONSE_ERROR = 6;

	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE = "inapp";
	private static final String SKU = "sea_life_pack";
	/**
	 * Sent with each buy request; callers can pass it to verifyPurchase to match a returned
	 * purchase.
	 */
	private static final String PAYLOAD = "example_studio_ocean_blue_3D_iap_sea_life_pack";
	/**
	 * Matched in handleActivityResult to tell the buy flow's result from the activity's own
	 * requests.
	 */
	private static final int PURCHASE_REQUEST = 10001;

	private static BillingHelper instance;

	private final Context context;
	/**
	 * Copy-on-write lets a listener add or remove listeners from inside a callback while the
	 * notify loops iterate.
	 */
	private final CopyOnWriteArrayList<BillingListener> listeners = new CopyOnWriteArrayList<BillingListener>();
	private Connection connection;
	private IInAppBillingService service;
	/**
	 * True only from a successful billing check until dispose or a disconnect; launchPurchase and
	 * refreshPurchases branch on it.
	 */
	private boolean setupDone;

	private BillingHelper(Context context) {
		this.context = context;
	}

	public static synchronized BillingHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Keyed on the application context, so every Activity of the app shares one helper.
		if (instance == null || instance.context != app) {
			instance = new BillingHelper(app);
		}
		return instance;
	}

	public void addListener(BillingListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeListener(BillingListener listener) {
		listeners.remove(listener);
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	/**
	 * Binds the billing service; the listeners hear how the setup and the first inventory query went.
	 * Once set up, it queries the inventory again; a pending or failed setup binds anew.
	 */
	public void start() {
		if (setupDone) {
			refreshPurchases();
			return;
		}
		// Drops any earlier bind still pending, so its late callback fails the connection == this
		// check.
		dispose();
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// An explicit package lets only the Play Store app answer the bind.
		intent.setPackage("com.android.vending");
		connection = new Connection();
		boolean bound;
		try {
			bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		// A failed bind is reported at once, before start returns; a successful one answers later
		// through Connection.
		if (!bound) {
			connection = null;
			setupFailed();
		}
	}

	public void restart() {
		dispose();
		start();
	}

	public void dispose() {
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
		}
		service = null;
		setupDone = false;
	}

	/** Queries the inventory again, answering later as the store does (binds again when the setup had failed). */
	public void refreshPurchases() {
		// Posting to the main looper makes the answer arrive after this call returns, as it does
		// after a fresh bind.
		if (setupDone) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Checked again because dispose may run before the posted task.
					if (setupDone) {
						queryInventory();
					}
				}
			});
		} else {
			restart();
		}
	}

	public void launchPurchase(Activity activity) {
		if (!setupDone) {
			purchaseFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "billing unavailable"), null);
			return;
		}
		try {
			Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), SKU, ITEM_TYPE, PAYLOAD);
			int response = responseCode(buy);
			PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			// OK without a buy intent is turned into RESPONSE_ERROR, so listeners never see
			// success here.
			if (response != RESPONSE_OK || buyIntent == null) {
				purchaseFinished(new IabResult(response == RESPONSE_OK ? RESPONSE_ERROR : response, "no buy intent"), null);
				return;
			}
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), PURCHASE_REQUEST, new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			purchaseFinished(new IabResult(RESPONSE_ERROR, "purchase failed: " + e), null);
		}
	}

	/** @return whether the result was the purchase flow's */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PURCHASE_REQUEST) {
			return false;
		}
		// Any result other than RESULT_OK, or missing data, reports code 1.
		if (resultCode != Activity.RESULT_OK || data == null) {
			purchaseFinished(new IabResult(RESPONSE_USER_CANCELED, "purchase cancelled"), null);
			return true;
		}
		int response = responseCode(data.getExtras());
		String json = data.getStringExtra("INAPP_PURCHASE_DATA");
		if (response != RESPONSE_OK || json == null) {
			purchaseFinished(new IabResult(response == RESPONSE_OK ? RESPONSE_ERROR : response, "purchase failed"), null);
			return true;
		}
		try {
			Purchase purchase = new Purchase(json);
			purchaseFinished(new IabResult(RESPONSE_OK, "purchase successful"), purchase);
		} catch (JSONException e) {
			purchaseFinished(new IabResult(RESPONSE_ERROR, "bad purchase data"), null);
		}
		return true;
	}

	/** @return whether the purchase carries the developer payload that the request sent */
	public static boolean verifyPurchase(Purchase purchase, String payload) {
		// optString gives an empty string for a missing payload, so such a purchase matches only
		// an empty payload.
		return payload.equals(purchase.developerPayload);
	}

	private void connected(IBinder binder) {
		service = IInAppBillingService.Stub.asInterface(binder);
		if (service == null) {
			setupFailed();
			return;
		}
		int response;
		try {
			response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
		} catch (RemoteException e) {
			response = RESPONSE_ERROR;
		}
		if (response != RESPONSE_OK) {
			setupFailed();
			return;
		}
		// Set before notifying, so a listener may call launchPurchase from onSetupFinished.
		setupDone = true;
		IabResult result = new IabResult(RESPONSE_OK, "setup successful");
		for (BillingListener listener : listeners) {
			listener.onSetupFinished(result);
		}
		queryInventory();
	}

	private void setupFailed() {
		IabResult result = new IabResult(RESPONSE_BILLING_UNAVAILABLE, "billing unavailable");
		for (BillingListener listener : listeners) {
			listener.onSetupFinished(result);
		}
		// Inventory listeners hear the failure too, with a null inventory.
		inventoryFinished(result, null);
	}

	private void queryInventory() {
		String packageName = context.getPackageName();
		Inventory inventory = new Inventory();
		try {
			// The null continuation token asks for the first page; only that page is read.
			Bundle owned = service.getPurchases(API_VERSION, packageName, ITEM_TYPE, null);
			int response = responseCode(owned);
			if (response != RESPONSE_OK) {
				inventoryFinished(new IabResult(response, "purchases query failed"), null);
				return;
			}
			// Inventory keys purchases by sku, so a second purchase of one sku replaces the first.
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			for (int i = 0; i < data.size(); i++) {
				inventory.addPurchase(new Purchase(data.get(i)));
			}

			Bundle query = new Bundle();
			ArrayList<String> skus = new ArrayList<String>();
			skus.add(SKU);
			query.putStringArrayList("ITEM_ID_LIST", skus);
			Bundle details = service.getSkuDetails(API_VERSION, packageName, ITEM_TYPE, query);
			response = responseCode(details);
			if (response != RESPONSE_OK) {
				inventoryFinished(new IabResult(response, "sku details query failed"), null);
				return;
			}
			for (String json : details.getStringArrayList("DETAILS_LIST")) {
				inventory.addSkuDetails(new SkuDetails(ITEM_TYPE, json));
			}
		} catch (RemoteException | JSONException e) {
			inventoryFinished(new IabResult(RESPONSE_ERROR, "inventory query failed: " + e), null);
			return;
		}
		inventoryFinished(new IabResult(RESPONSE_OK, "inventory refreshed"), inventory);
	}

	private void inventoryFinished(IabResult result, Inventory inventory) {
		for (BillingListener listener : listeners) {
			listener.onQueryInventoryFinished(result, inventory);
		}
	}

	private void purchaseFinished(IabResult result, Purchase purchase) {
		for (BillingListener listener : listeners) {
			listener.onPurchaseFinished(result, purchase);
		}
	}

	// the response code comes as an int or a long; a missing one means OK
	private static int responseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		return code == null ? RESPONSE_OK : ((Number) code).intValue();
	}

	/** One bind: callbacks of an earlier, disposed bind are ignored. */
	private class Connection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// Only the current bind counts; a Connection replaced by dispose and start is ignored.
			if (connection == this) {
				connected(binder);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (connection == this) {
				// The connection is kept, so Android can reconnect the bind and run connected
				// again; listeners are not told of the loss.
				service = null;
				setupDone = false;
			}
		}
	}
}
