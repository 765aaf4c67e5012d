/*
 * A serializable event whose public boolean flag defaults to false when unset.
 */
package com.braneno.patientmaster.events;

import java.io.Serializable;

public class IllnessFocusChangedEvent implements Serializable {
    private static final long serialVersionUID = 1166424349330709506L;

    public boolean change;
}
