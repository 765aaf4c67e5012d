/*
 * Carries a single public boolean update flag, set by its constructor.
 */
package com.braneno.patientmaster.events;

public class UpdateHomePageAllEvent {
    public boolean update;

    public UpdateHomePageAllEvent(boolean update) {
        this.update = update;
    }
}
