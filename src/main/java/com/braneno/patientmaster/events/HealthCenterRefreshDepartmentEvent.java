/*
 * Event payload whose true flag makes HealthCenterFragment reload followed departments.
 */
package com.braneno.patientmaster.events;

public class HealthCenterRefreshDepartmentEvent {
    public boolean refresh;

    public HealthCenterRefreshDepartmentEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
