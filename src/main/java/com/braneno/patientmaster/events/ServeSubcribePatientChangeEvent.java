/*
 * Carries a single public boolean change flag, set by its constructor.
 */
package com.braneno.patientmaster.events;

public class ServeSubcribePatientChangeEvent {
    public boolean change;

    public ServeSubcribePatientChangeEvent(boolean change) {
        this.change = change;
    }
}
