package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Describes a purchase receipt whose platform is fixed to android. One constructor targets a city,
 * and the other marks an ads-free purchase.
 */
public class Order {
    public String platform = "android";
    public long city_id;
    public String receipt_data;
    public String receipt_signature;
    public boolean ads_free;

    public Order(long city_id, String receipt_data, String receipt_signature) {
        this.city_id = city_id;
        this.receipt_data = receipt_data;
        this.receipt_signature = receipt_signature;
    }

    /**
     * city_id stays 0 here, and the city constructor leaves ads_free false.
     */
    public Order(String receipt_data, String receipt_signature) {
        this.ads_free = true;
        this.receipt_data = receipt_data;
        this.receipt_signature = receipt_signature;
    }
}
