package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Wraps a single Order under the field named order.
 */
public class OrderParams {
    public Order order;

    public OrderParams(Order order) {
        this.order = order;
    }
}
