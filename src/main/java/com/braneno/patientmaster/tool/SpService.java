/*
 * Stores per-user session data in a private SharedPreferences file that is separate from the
 * NormalSpService one: the token, raw string values, and the User and chat account objects
 * serialized to JSON with Gson. Each put method uses commit and returns its success flag. The
 * clear methods use apply, so they return before the disk write finishes. clearAll wipes every key
 * in this file, including the token and both JSON records.
 */
package com.braneno.patientmaster.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.braneno.patientmaster.AppContext;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.login.ChatAccountResult;

public class SpService {

    private static final String USER_DATA = "USER_DATA";
    public static final String USER_CID = "USER_CID";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String YHJ_USER_INFO = "YHJ_USER_INFO";


    private static SharedPreferences preferences;

    /**
     * Opened on first call and reused afterwards; every accessor goes through here, so
     * AppContext.getInstance() must already return the application before any call.
     */
    private static SharedPreferences getPreferences() {

        if (preferences == null) {
            preferences = AppContext.getInstance().getSharedPreferences(YHJ_USER_INFO, Context.MODE_PRIVATE);
        }

        return preferences;
    }


    public static boolean putValue(String key, String value) {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        sharedata.putString(key, value);
        return sharedata.commit();
    }

    public static String getValue(String key) {
        return getPreferences().getString(key, null);
    }


    public static boolean putUserValue(User values) {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        // The whole User is stored as one JSON string under USER_DATA, so saving replaces the
        // previous user rather than merging fields into it.
        sharedata.putString(USER_DATA, new Gson().toJson(values, User.class));
        return sharedata.commit();
    }

    public static User getUserValue() {
        String userStr = getPreferences().getString(USER_DATA, null);
        // Returns null when nothing was saved, or after clearUserValue or clearAll removed the
        // entry.
        return userStr != null ? new Gson().fromJson(userStr, User.class) : null;
    }

    private static final String IM_ACCOUNT_INFO = "IM_ACCOUNT_INFO";

    public static boolean putIMAccountValue(ChatAccountResult.ChatAccount values) {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        // Kept under its own key, separate from USER_DATA, so clearUserValue leaves the chat
        // account in place; only clearAll removes it.
        sharedata.putString(IM_ACCOUNT_INFO, new Gson().toJson(values, ChatAccountResult.ChatAccount.class));
        return sharedata.commit();
    }


    public static ChatAccountResult.ChatAccount getIMAccountValue() {
        String accountStr = getPreferences().getString(IM_ACCOUNT_INFO, null);
        return accountStr != null ? new Gson().fromJson(accountStr, ChatAccountResult.ChatAccount.class) : null;
    }

    public static boolean putTokenValue(String value) {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        sharedata.putString(USER_TOKEN, value);
        return sharedata.commit();
    }

    public static String getTokenValue() {

        return getPreferences().getString(USER_TOKEN, null);
    }

    public static void clearTokenValue() {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        sharedata.remove(USER_TOKEN);
        // apply updates the in-memory preferences at once, so getTokenValue returns null right
        // after this call even before the disk write completes.
        sharedata.apply();
    }

    public static void clearUserValue() {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        sharedata.remove(USER_DATA);
        sharedata.apply();
    }

    public static void clearAll() {
        SharedPreferences.Editor sharedata = getPreferences().edit();
        sharedata.clear();
        sharedata.apply();
    }

}
