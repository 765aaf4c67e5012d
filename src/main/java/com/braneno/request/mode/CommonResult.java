/*
 * Status block carried in BaseResult.result, made of a numeric code, a success flag and two
 * message texts.
 */
package com.braneno.request.mode;

import android.text.TextUtils;

import java.io.Serializable;

public class CommonResult implements Serializable{
    private static final long serialVersionUID = 5900335272381475292L;

    public int code;
    public boolean success;
    public String msg;
    public String displaymsg;

    /**
     * 弹出信息 优先展示displaymsg
     *
     * @return displaymsg -> msg -> 网络超时
     */
    public String getToastInfo() {
        // A null or empty displaymsg falls through to msg, and if both are empty the fixed
        // fallback text is returned; e.g. displaymsg "" and msg "busy" gives "busy".
        return !TextUtils.isEmpty(displaymsg) ?
                displaymsg :
                !TextUtils.isEmpty(msg) ?
                        msg : "网络超时";
    }
}
