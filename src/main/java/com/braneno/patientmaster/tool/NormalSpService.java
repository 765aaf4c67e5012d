/*
 * Keeps app-wide settings that are not tied to a user in a private SharedPreferences file named
 * YHJ_NORMAL, opened lazily through AppContext on first use. Writes go through commit and report
 * its success flag.
 */
package com.braneno.patientmaster.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.braneno.patientmaster.AppContext;

/**
 * 存非用户信息的常态存储
 */
public class NormalSpService {

    public static final String YHJ_NORMAL = "YHJ_NORMAL";

    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences(){
        if (preferences == null){
            preferences = AppContext.getInstance().getSharedPreferences(YHJ_NORMAL, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static final String NEED_WELCOME = "NEED_WELCOME";


    public static boolean putValue(String key, String value) {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        sharedata.putString(key, value);
        return sharedata.commit();
    }

    public static String getValue(String key) {
        // Returns null, not an empty string, for a key that was never stored.
        return getPreferences().getString(key, null);
    }
}
