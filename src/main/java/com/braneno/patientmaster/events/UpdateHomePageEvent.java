/*
 * Carries a single public boolean update flag, set by its constructor.
 */
package com.braneno.patientmaster.events;

public class UpdateHomePageEvent {
    public boolean update;

    public UpdateHomePageEvent(boolean update) {
        this.update = update;
    }
}
