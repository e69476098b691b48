package io.wifimap.wifimap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {
    /**
     * Order ID
     */
    public final String orderId;

    /**
     * Application package from which the purchase originated.
     */
    public final String packageName;

    /**
     * SKU.
     */
    public final String sku;

    /**
     * Time the purchase was made.
     */
    public final long purchaseTime;

    /**
     * The purchase state of the order.
     */
    public final int purchaseState;

    /**
     * Developer payload.
     */
    public final String developerPayload;

    /**
     * Purchase token, read from "token" or else "purchaseToken".
     */
    public final String token;

    /**
     * Original JSON data.
     */
    public final String json;

    /**
     * Signature verifying the validity of the purchase data.
     */
    public final String signature;

    /**
     * Creates a new PurchaseData object from its json representation.
     */
    public PurchaseData(String json, String signature) throws JSONException {
        this.json = json;
        JSONObject obj = new JSONObject(json);

        orderId = obj.optString("orderId");
        packageName = obj.optString("packageName");
        sku = obj.optString("productId");
        purchaseTime = obj.optLong("purchaseTime");
        purchaseState = obj.optInt("purchaseState");
        developerPayload = obj.optString("developerPayload");
        token = obj.optString("token", obj.optString("purchaseToken"));
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseData{" +
                "json='" + json + '\'' +
                ", orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", sku='" + sku + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseState=" + purchaseState +
                ", developerPayload='" + developerPayload + '\'' +
                ", token='" + token + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
