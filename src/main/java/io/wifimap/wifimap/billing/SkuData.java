/*
 * Reads one product's details from a JSON object; getString and getDouble throw JSONException when
 * any of the six fields is missing.
 */
package io.wifimap.wifimap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuData {
    public final String productId;
    public final String title;
    public final String description;
    public final String priceCurrencyCode;
    public final double priceAmountMicros;
    public final String price;

    public SkuData(JSONObject object) throws JSONException {
        this.productId = object.getString("productId");
        this.title = object.getString("title");
        this.description = object.getString("description");
        this.priceCurrencyCode = object.getString("price_currency_code");
        // Divided by one million, so the field holds whole currency units: 1990000 becomes 1.99.
        this.priceAmountMicros = object.getDouble("price_amount_micros") / 1000000.0d;
        this.price = object.getString("price");
    }
}
