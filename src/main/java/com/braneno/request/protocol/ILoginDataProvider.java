/*
 * Declares sign-in, captcha, registration, push-id reporting, QR scanning, chat-account lookup and
 * logout requests, each answering through a callback instead of a return value.
 */
package com.braneno.request.protocol;

import android.content.Context;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.User;
import com.braneno.request.provider.LoginDataProvider;

/**
 * Function: 用户登录、注册、验证码 数据接口定义
 */
public interface ILoginDataProvider {

    /**
     * login, getCaptcha and register take no token, unlike every later method here, and no method
     * in this interface takes a CacheType.
     */
    void login(
            Context context,
            String phone,
            String captcha,
            LoginDataProvider.ILoginResponse response);

    /**
     * Uses the raw ICommonResponse type, with no result type argument.
     */
    void getCaptcha(
            Context context,
            String phone,
            com.braneno.request.response.ICommonResponse response);

    void register(
            Context context,
            User user,
            String code,
            LoginDataProvider.IRegisterResponse response);

    public  void reportCid(Context context,String token,String cid,com.braneno.request.response.ICommonResponse<BaseResult> response);

    void scanQRCode(Context context,String token,String qrCode,LoginDataProvider.IQRCodeResponse response);

    void getImInfo(Context context,String token,LoginDataProvider.IChatAccountResponse response);

    void logout(Context context,String token,int id,com.braneno.request.response.ICommonResponse<BaseResult> response);
}
