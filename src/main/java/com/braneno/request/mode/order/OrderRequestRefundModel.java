/*
 * Refund request: a long price, an int reason, explanation text and an orderId.
 */
package com.braneno.request.mode.order;

public class OrderRequestRefundModel {

    public long price;
    public int reason;
    public String explain;
    public int orderId;
}
