/*
 * Carries a single public boolean finish flag, set by its constructor.
 */
package com.braneno.patientmaster.events;

public class RegisterFinishEvent {
    public boolean finish;

    public RegisterFinishEvent(boolean finish) {
        this.finish = finish;
    }
}
