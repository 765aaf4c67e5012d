/*
 * Carries a single public boolean flag, set by its constructor.
 */
package com.braneno.patientmaster.events;

public class FollowupChangeEvent {
    public boolean change;

    public FollowupChangeEvent(boolean change) {
        this.change = change;
    }
}
