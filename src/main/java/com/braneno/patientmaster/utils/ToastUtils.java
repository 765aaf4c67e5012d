/*
 * Shows a short toast through YHJToast, and skips it silently when the context is null or the
 * message is null, empty or only whitespace.
 */
package com.braneno.patientmaster.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.braneno.patientmaster.yhj.toast.YHJToast;

public class ToastUtils {
    public static void showToast(Context context,String toastInfo){
        if(toastInfo!=null && !TextUtils.isEmpty(toastInfo.trim()) && context!=null){
            YHJToast.makeText(context,toastInfo,Toast.LENGTH_SHORT).show();
        }
    }
}
