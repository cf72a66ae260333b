package com.galbeto.multisite.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a product's JSON into its id, type, price, title and description, and keeps the raw JSON
 * for toString.
 */
public class ProductDetails {
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;
    String sourceType;

    public ProductDetails(String jsonSkuDetails) throws JSONException {
        // The one-argument form sets the source type to "inapp".
        this("inapp", jsonSkuDetails);
    }

    public ProductDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.sourceType = itemType;
        this.json = jsonSkuDetails;
        // Malformed JSON throws JSONException. A missing key does not throw: optString turns it
        // into an empty string.
        JSONObject o = new JSONObject(this.json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String toString() {
        return "SkuDetails:" + json;
    }
}
