/*
 * Sends the account calls: phone captcha, profile completion, login, QR-code scan, IM account
 * lookup, client id report and logout. Every method fills a RequestModel with CacheType.MUST_NET
 * and POST or GET, builds a UTF-8 JSON body where one is needed, and hands it with a result class
 * and callback to the inherited request method. getCaptcha, register and login pass null as the
 * token, while the other four forward the caller's userToken. No fields are kept, so no call
 * depends on an earlier one within this class.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.login.ChatAccountResult;
import com.braneno.request.mode.login.LoginResult;
import com.braneno.request.mode.login.QRCodeResult;
import com.braneno.request.mode.login.RegisterResult;
import com.braneno.request.protocol.ILoginDataProvider;
import com.braneno.request.response.ICommonResponse;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataProvider extends BaseDataProvider implements ILoginDataProvider {

    public LoginDataProvider() {
    }

    /**
     * commonResponse is a raw ICommonResponse, paired here with BaseResult.class; the cache policy
     * is fixed to MUST_NET, not taken from the caller.
     */
    public void getCaptcha(Context context, String phone, ICommonResponse commonResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.POST;
        model.url = this.serverUrl + "/api/nurses/signup/phone-captcha";

        model.sensorTag = "getCaptcha";
        // Left null if building the JSON fails, in which case request still runs with a null
        // entity.
        StringEntity entity = null;
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("phone", phone);
            entity = new StringEntity(sendData.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context, null, model, entity, BaseResult.class, commonResponse);
    }

    public interface IRegisterResponse extends ICommonResponse<RegisterResult> {
    }

    /**
     * user.userId goes into the path and name, birthday, gender and phone into the body; a null
     * user throws NullPointerException before any request is made.
     */
    public void register(Context context, User user, String captcha, IRegisterResponse registerResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.POST;
        model.url = this.serverUrl + "/api/shooter/v1/users/complete-user-info/" + user.userId;

        model.sensorTag = "register";
        StringEntity entity = null;
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("name", user.name);
            sendData.put("birthday", user.birthday);
            sendData.put("gender", user.gender);
            sendData.put("phone", user.phone);
            entity = new StringEntity(sendData.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context, null, model, entity, RegisterResult.class, registerResponse);
    }

    public interface ILoginResponse extends ICommonResponse<LoginResult> {
    }

    /**
     * Both phone and captcha travel in the body, and the token argument is null because the caller
     * has none yet.
     */
    public void login(Context context, String phone, String captcha, ILoginResponse loginResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.POST;
        model.url = this.serverUrl + "/api/shooter/v1/users/login";

        model.sensorTag = "login";
        StringEntity entity = null;
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("phone", phone);
            sendData.put("captcha", captcha);
            entity = new StringEntity(sendData.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context, null, model, entity, LoginResult.class, loginResponse);
    }

    public interface IQRCodeResponse extends ICommonResponse<QRCodeResult> {
    }

    public void scanQRCode(Context context, String userToken, String qrCode, IQRCodeResponse qrCodeResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.POST;
        model.url = this.serverUrl + "/api/shooter/v1/users/scan-qrcode";

        model.sensorTag = "scanQRCode";
        // JSONObject.quote adds the surrounding quotes and escapes the value, e.g. qrCode ab"c
        // gives {"qrcode":"ab\"c"}; no JSONException can arise here, so the entity is always
        // built.
        String sendData = "{\"qrcode\":" + JSONObject.quote(qrCode) + "}";
        StringEntity entity = new StringEntity(sendData, "UTF-8");
        request(context, userToken, model, entity, QRCodeResult.class, qrCodeResponse);
    }

    public interface IChatAccountResponse extends ICommonResponse<ChatAccountResult> {
    }

    /**
     * Plain GET with no body; only userToken identifies which account's IM details are requested.
     */
    public void getImInfo(Context context, String userToken, IChatAccountResponse chatAccountResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/users/im/me";

        model.sensorTag = "getImInfo";
        request(context, userToken, model, null, ChatAccountResult.class, chatAccountResponse);
    }

    /**
     * The cid string is the only body field, wrapped as {"cid": ...}, and the reply is parsed
     * against BaseResult.
     */
    public void reportCid(Context context, String userToken, String cid, ICommonResponse<BaseResult> reportCidResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.POST;
        model.url = this.serverUrl + "/api/shooter/v1/users/client-infos";

        model.sensorTag = "reportCid";
        StringEntity entity = null;
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("cid", cid);
            entity = new StringEntity(sendData.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context, userToken, model, entity, BaseResult.class, reportCidResponse);
    }

    public void logout(Context context, String userToken, int id, ICommonResponse<BaseResult> logoutResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.POST;
        model.url = this.serverUrl + "/api/yolar/v3/logout";

        model.sensorTag = "logout";
        // id is an int, so concatenation needs no escaping, e.g. id 42 gives {
        // "id":42,"loginRole":1} with loginRole always 1.
        String sendData = "{ \"id\":" + id + ",\"loginRole\":1}";
        StringEntity entity = new StringEntity(sendData, "UTF-8");
        request(context, userToken, model, entity, BaseResult.class, logoutResponse);
    }

}
