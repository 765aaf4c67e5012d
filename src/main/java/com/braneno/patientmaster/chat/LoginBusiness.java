/*
 * Static helpers around the Tencent IM manager singleton for logging in, logging out and reading
 * the logged-in user; the class cannot be instantiated.
 */
package com.braneno.patientmaster.chat;

import android.text.TextUtils;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.braneno.ConfigInfo;

/**
 * 处理 IM 登录
 */
public class LoginBusiness {
    private static final String TAG = "LoginBusiness";

    private LoginBusiness() {}

    /**
     * 登录IM
     */
    public static void loginIm(String identify, String userSig, TIMCallBack callBack){
        // If either the identifier or the signature is empty, the call returns without calling
        // login, so callBack is never invoked.
        if(!TextUtils.isEmpty(identify) && !TextUtils.isEmpty(userSig)) {
            TIMUser user = new TIMUser();
            // The account type and app id are set on the user as strings, while login also
            // receives the app id in its original form.
            user.setAccountType(String.valueOf(ConfigInfo.getImAccountType()));
            user.setAppIdAt3rd(String.valueOf(ConfigInfo.getImAppId()));
            user.setIdentifier(identify);
            TIMManager.getInstance().login(ConfigInfo.getImAppId(), user, userSig, callBack);
        }
    }

    /**
     * 退出IM此账号
     * @param callBack 回调
     */
    public static void logout(TIMCallBack callBack){
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * 获取当前登录用户
     *
     * @return 当前正在登录的用户
     */
    public static String getLoginUser() {
        return TIMManager.getInstance().getLoginUser();
    }
}
