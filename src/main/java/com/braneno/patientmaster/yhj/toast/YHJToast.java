/*
 * Wraps Toast so that at most one is shown at a time: show cancels the previously shown toast,
 * held statically, before showing its own.
 */
package com.braneno.patientmaster.yhj.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用的提示：同一时间只显示一条，新的提示替换还在显示的旧提示
 */
public class YHJToast {

    private static Toast current;

    private final Toast toast;

    private YHJToast(Toast toast) {
        this.toast = toast;
    }

    public static YHJToast makeText(Context context, CharSequence text, int duration) {
        return new YHJToast(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public void show() {
        if (current != null) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }
}
