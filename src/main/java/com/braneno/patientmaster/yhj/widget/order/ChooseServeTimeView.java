/*
 * An empty class with no fields or methods that extends only Object.
 */
package com.braneno.patientmaster.yhj.widget.order;

public class ChooseServeTimeView  {
}
