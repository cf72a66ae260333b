package com.galbeto.multisite.payment.catalog;

import com.galbeto.multisite.payment.model.Purchase;
import com.galbeto.multisite.payment.model.ProductDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product details are keyed by product ID and purchases by the purchase's SKU. Adding a second
 * entry under the same key replaces the first.
 */
public class PaymentCatalog {
    Map<String, ProductDetails> skus = new HashMap<String, ProductDetails>();
    Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public PaymentCatalog() {
    }

    /**
     * Returns the SKU details associated with the given product ID, or null if there are no SKU
     * details for that product ID.
     */
    public ProductDetails getSku(String productId) {
        return skus.get(productId);
    }

    /**
     * Returns the purchase associated with the given SKU.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /** Returns whether the catalog has a purchase for the given product ID. */
    public boolean hasPurchase(String productId) {
        return purchases.containsKey(productId);
    }

    public List<Purchase> getPurchases() {
        return new ArrayList<Purchase>(purchases.values());
    }

    /** Returns a list of product IDs for which we have known purchases */
    public List<String> getPurchaseIds() {
        // Returns a copy, so changing the list does not change the catalog.
        return new ArrayList<String>(purchases.keySet());
    }

    /** Returns the SKUs of the purchases of a given type. */
    public List<String> getIdsForType(String type) {
        List<String> responses = new ArrayList<String>();
        // Visits every purchase, so the cost grows with the number held. The result is empty when
        // nothing matches.
        for (Purchase p : purchases.values()) {
            if (p.getItemType().equals(type)) {
                responses.add(p.getSku());
            }
        }
        return responses;
    }

    public void addSku(ProductDetails sku) {
        skus.put(sku.getProductId(), sku);
    }

    public void addPurchase(Purchase purchase) {
        // Keyed by getSku(), so lookups by SKU or product ID find it only when that string equals
        // the SKU.
        purchases.put(purchase.getSku(), purchase);
    }
}
