/*
 * Review request: an orderId, an int score with no range enforced here, and the review text.
 */
package com.braneno.request.mode.order;

public class OrderReviewModel {

    public int orderId;
    public int score;
    public String evaluateContent;
}
