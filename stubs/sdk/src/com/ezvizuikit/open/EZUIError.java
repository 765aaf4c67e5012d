// Stand-in for the EZVIZ UIKit player SDK (a device): the error EZUIPlayer reports.
package com.ezvizuikit.open;

public class EZUIError {
    private final String errorString;

    EZUIError(String errorString) {
        this.errorString = errorString;
    }

    @Override
    public String toString() {
        return "EZUIError{" + errorString + "}";
    }
}
