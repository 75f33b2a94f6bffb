/*
 * Holds what one inventory query found, keyed by sku: purchases by their sku and details by
 * product id. A later entry with the same key replaces the earlier one, and an unknown sku gives
 * null.
 */
package com.valdenor.billing;

import java.util.HashMap;

/**
 * The owned purchases and the product details, by sku.
 */
public class Inventory {
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();
	private final HashMap<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	void addSkuDetails(SkuDetails details) {
		skuDetails.put(details.getProductId(), details);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return skuDetails.get(sku);
	}
}
