/*
 * Carries a single public boolean success flag, set by its constructor.
 */
package com.braneno.patientmaster.events;

public class OrderRefundEvent {
    public boolean success;

    public OrderRefundEvent(boolean success) {
        this.success = success;
    }
}
