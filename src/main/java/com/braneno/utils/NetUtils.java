/*
 * Offers two static checks: whether a string is an http or https address with a host, and whether
 * the active network is connected.
 */
package com.braneno.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

public class NetUtils {

    /**
     * http/https 地址，带主机名，不含空白
     */
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url) || url.matches(".*\\s.*")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
