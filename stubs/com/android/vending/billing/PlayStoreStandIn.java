// Stand-in for the Play Store's billing service: answers unpaid. Billing is supported, it knows only the products
// and purchases its registrant adds, and a buy request is never fulfilled (user cancelled, no buy intent).
// Nothing binds it by default; a test or the example registers it as the binder of the billing service.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStoreStandIn extends IInAppBillingService.Stub {
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;

	private final Map<String, String> products = new LinkedHashMap<String, String>();
	private final ArrayList<String> purchaseSkus = new ArrayList<String>();
	private final ArrayList<String> purchaseData = new ArrayList<String>();
	private final ArrayList<String> purchaseSignatures = new ArrayList<String>();

	/** Adds a product with its sku details JSON, as getSkuDetails returns it. */
	public void addProduct(String sku, String skuDetailsJson) {
		products.put(sku, skuDetailsJson);
	}

	/** Adds an owned purchase with its purchase JSON and signature, as getPurchases returns it. */
	public void addPurchase(String sku, String purchaseJson, String signature) {
		purchaseSkus.add(sku);
		purchaseData.add(purchaseJson);
		purchaseSignatures.add(signature);
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return RESULT_OK;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (products.containsKey(sku)) {
				details.add(products.get(sku));
			}
		}
		Bundle result = response(RESULT_OK);
		result.putStringArrayList("DETAILS_LIST", details);
		return result;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return response(RESULT_USER_CANCELED);
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle result = response(RESULT_OK);
		result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(purchaseSkus));
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
		result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(purchaseSignatures));
		return result;
	}

	private static Bundle response(int code) {
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", code);
		return result;
	}
}
