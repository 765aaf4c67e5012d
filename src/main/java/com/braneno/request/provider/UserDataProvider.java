/*
 * Builds and sends the HTTP calls behind the user's profile screens: account info, followed
 * diseases, read and favourite articles, orders, records, self-evaluation results, follow-ups and
 * a nurse chat link. It follows the same pattern as OrderDataProvider: each method fills a new
 * RequestModel, sets the verb, the URL under serverUrl and a tag, and hands the model, result
 * class and callback to the inherited request. Every method passes the caller's cacheType through.
 * patchUserEditFollowDisease is the only method that sends a body, and it builds that body with
 * org.json rather than Gson.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.user.UserCollectionArticleListResult;
import com.braneno.request.mode.user.UserConnentNurseResult;
import com.braneno.request.mode.user.UserEditFollowDeseaseResult;
import com.braneno.request.mode.user.UserFollowDiseaseResult;
import com.braneno.request.mode.user.UserFollowUpResult;
import com.braneno.request.mode.user.UserInfoResult;
import com.braneno.request.mode.user.UserOrderListResult;
import com.braneno.request.mode.user.UserReadArticleResult;
import com.braneno.request.mode.user.UserRecordResult;
import com.braneno.request.mode.user.UserSelfEvaluationResult;
import com.braneno.request.protocol.IUserDataProvider;
import com.braneno.request.response.ICommonResponse;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataProvider extends BaseDataProvider implements IUserDataProvider {

    /**
     * The URL has no id, so userToken is the only per-user value sent; the followed-diseases,
     * article, record and order list reads below share that property.
     */
    @Override
    public void getUserInfo(Context context, String userToken, CacheType cacheType, IUserInfoResponse getUserInfo) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/info";
        requestModel.sensorTag = "getUserInfo";
        request(context, userToken, requestModel, null, UserInfoResult.class, getUserInfo);
    }

    @Override
    public void getUserFollowDisease(Context context, String userToken, CacheType cacheType, IUserFollowDiseaseResponse userFollowDiseaseReponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/followed-diseases";
        requestModel.sensorTag = "getUserFollowDisease";
        request(context, userToken, requestModel, null, UserFollowDiseaseResult.class, userFollowDiseaseReponse);
    }

    /**
     * Reads and writes share the '/users/followed-diseases' path and differ only in verb, so
     * getUserFollowDisease and this method must change together if the path moves.
     */
    @Override
    public void patchUserEditFollowDisease(Context context, String userToken, ArrayList<Integer> disease, CacheType cacheType, IUserEditFollowDeseaseResponse userEditFollowDeseaseResponse) {
        RequestModel requestModel = new RequestModel();
        // Unlike the write methods in OrderDataProvider, this PATCH keeps the caller's cacheType
        // instead of forcing MUST_NET.
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.PATCH;
        requestModel.url = serverUrl + "/api/shooter/v1/users/followed-diseases";
        requestModel.sensorTag = "patchUserEditFollowDesease";

        StringEntity entity = null;
        JSONObject userObject = new JSONObject();
        try {
            // JSONArray keeps the list's Integer values in order, so a list of 3 and 7 gives the
            // body {"disease":[3,7]}, and an empty list gives {"disease":[]}.
            JSONArray array = new JSONArray(disease);
            userObject.put("disease", array);
            entity = new StringEntity(userObject.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context, userToken, requestModel, entity, UserEditFollowDeseaseResult.class, userEditFollowDeseaseResponse);
    }

    @Override
    public void getUserReadArticle(Context context, String userToken, CacheType cacheType, IUserReadArticleResponese userReadArticleResponese) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/articles/read";
        requestModel.sensorTag = "getUserReadArticle";
        request(context, userToken, requestModel, null, UserReadArticleResult.class, userReadArticleResponese);
    }

    /**
     * This favourites list and the read list of getUserReadArticle differ only in the last path
     * segment, 'favor' versus 'read'.
     */
    @Override
    public void getUserCollectionArticleList(Context context, String userToken, CacheType cacheType, IUserCollectionArticleListResponse userCollectionArticleListResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/articles/favor";
        requestModel.sensorTag = "getUserCollectionArticleList";
        request(context, userToken, requestModel, null, UserCollectionArticleListResult.class, userCollectionArticleListResponse);
    }

    @Override
    public void getUserOrderList(Context context, String userToken,String status ,int index,int size, CacheType cacheType, IUserOrderListResponse userOrderListResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // This is the same URL that OrderDataProvider.getOrderList builds, with status and index
        // joined unencoded, but the reply goes to UserOrderListResult; status 'A', index 0 and
        // size 10 give '?status=A&index=0&size=10'.
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders?status=" + status + "&index="+index+"&size="+size;
        requestModel.sensorTag = "getUserOrderList";
        request(context, userToken, requestModel, null, UserOrderListResult.class, userOrderListResponse);
    }

    @Override
    public void getUserRecord(Context context, String userToken, CacheType cacheType, IUserRecordResponse userRecordResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/records";
        requestModel.sensorTag = "getUserRecord";
        request(context, userToken, requestModel,null,UserRecordResult.class,userRecordResponse);
    }

    @Override
    public void getUserSelfEvaluation(Context context, String userToken, int recordId, CacheType cacheType, IUserSelfEvaluationResponse userSelfEvaluationResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // This path sits under /self-evaluation rather than /users, and recordId is the last segment.
        requestModel.url = serverUrl + "/api/shooter/v1/self-evaluation/result/"+recordId;
        requestModel.sensorTag  = "getUserSelfEvaluation";
        request(context, userToken, requestModel,null,UserSelfEvaluationResult.class,userSelfEvaluationResponse);
    }

    /**
     * followID is the last path segment with no query string, so 5 gives '/users/follow-up/5'.
     */
    @Override
    public void getUserFollowUp(Context context, String userToken, int followID, CacheType cacheType, IUserFollowUpResponse userFollowUpResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/follow-up/"+followID;
        requestModel.sensorTag  = "getUserFollowUp";
        request(context, userToken, requestModel,null,UserFollowUpResult.class,userFollowUpResponse);  
    }

    /**
     * Both ids go into the path, the user before '/to-nurse/' and the nurse after it, so
     * fromUserID 1 and toNurseId 2 give '/users/im/1/to-nurse/2'; it is a GET with no body.
     */
    @Override
    public void getUserConnentNurse(Context context, String userToken, int fromUserID, int toNurseId, CacheType cacheType, IUserConnentNurseResponse userConnentNurseResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url =  serverUrl + "/api/shooter/v1/users/im/"+fromUserID+"/to-nurse/"+toNurseId;
        requestModel.sensorTag  = "getUserConnentNurse";
        request(context, userToken, requestModel,null,UserConnentNurseResult.class,userConnentNurseResponse);
    }

    /**
     * As in OrderDataProvider, each interface pins ICommonResponse to one result class, matching
     * the class literal passed beside the callback in its method.
     */
    public interface IUserInfoResponse extends ICommonResponse<UserInfoResult> {
    }

    public interface IUserFollowDiseaseResponse extends ICommonResponse<UserFollowDiseaseResult> {
    }

    public interface IUserEditFollowDeseaseResponse extends ICommonResponse<UserEditFollowDeseaseResult> {
    }

    public interface IUserReadArticleResponese extends ICommonResponse<UserReadArticleResult> {
    }

    public interface IUserCollectionArticleListResponse extends ICommonResponse<UserCollectionArticleListResult> {
    }

    public interface IUserOrderListResponse extends ICommonResponse<UserOrderListResult> {
    }

    public interface IUserRecordResponse extends ICommonResponse<UserRecordResult> {
    }

    public interface IUserSelfEvaluationResponse extends ICommonResponse<UserSelfEvaluationResult> {
    }

    public interface IUserFollowUpResponse extends ICommonResponse<UserFollowUpResult> {
    }

    public interface IUserConnentNurseResponse extends ICommonResponse<UserConnentNurseResult>{
    }
}
