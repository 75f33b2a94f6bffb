package com.valdenor.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, parsed from the purchase JSON the Play Store signs.
 */
public class Purchase {
	final String sku;
	final String developerPayload;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		this.sku = o.optString("productId");
		this.developerPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}
}
