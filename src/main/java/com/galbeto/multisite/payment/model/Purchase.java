/*
 * Holds one store purchase. The raw purchase JSON and its signature are kept as received, and the
 * constructor parses the JSON once into fields exposed through getters. getSku and getProductId
 * return the same value.
 */
package com.galbeto.multisite.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store purchase as the billing service reports it: the signed JSON and its signature.
 */
public class Purchase {
    String itemType;
    String orderId;
    String packageName;
    String productId;
    long purchaseTime;
    int purchaseState;
    String developerPayload;
    String purchaseToken;
    /**
     * Kept as received, since a signature check needs the exact signed text, not a re-serialised
     * object.
     */
    String purchaseData;
    String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.purchaseData = jsonPurchaseInfo;
        this.signature = signature;
        // Only malformed JSON throws. Missing fields read as empty strings or 0 through the opt
        // getters. So a purchase without purchaseToken has an empty token, which consume rejects
        // with -1007 before any remote call.
        JSONObject o = new JSONObject(purchaseData);
        this.orderId = o.optString("orderId");
        this.packageName = o.optString("packageName");
        this.productId = o.optString("productId");
        this.purchaseTime = o.optLong("purchaseTime");
        this.purchaseState = o.optInt("purchaseState");
        this.developerPayload = o.optString("developerPayload");
        this.purchaseToken = o.optString("purchaseToken");
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getSku() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Prints the whole purchase JSON, including its token.
     */
    public String toString() {
        return "Purchase " + itemType + ": " + purchaseData;
    }
}
