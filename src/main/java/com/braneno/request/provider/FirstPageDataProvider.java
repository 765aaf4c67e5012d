/*
 * Builds and sends the home-page, disease, self-test and article requests against the serverUrl
 * inherited from BaseDataProvider. Each public method fills a fresh RequestModel with the caller's
 * cacheType, an HTTP verb, a fixed path plus any numeric id, and a sensor tag. It then hands that
 * model, an optional JSON body, a result class and a typed callback to the inherited request
 * method. Each nested interface extends ICommonResponse bound to one result class, and the
 * matching method passes that same class to request. The class has no fields of its own, so the
 * methods can be called in any order.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.first.ArticleCollectionResult;
import com.braneno.request.mode.first.ArticleContentResult;
import com.braneno.request.mode.first.ArticleOfDiseaseResult;
import com.braneno.request.mode.first.ArticleRecommendResult;
import com.braneno.request.mode.first.DiseaseListResult;
import com.braneno.request.mode.first.DiseaseOfFocusResult;
import com.braneno.request.mode.first.FirstPageDataResult;
import com.braneno.request.mode.first.FocusDepartmentsResult;
import com.braneno.request.mode.first.RecoveryServiceResult;
import com.braneno.request.mode.first.SelfEvaluationToolTypeResult;
import com.braneno.request.mode.first.SelfTestToolsResult;
import com.braneno.request.protocol.IFirstPageDataProvider;
import com.braneno.request.response.ICommonResponse;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here returns nothing; results reach the caller only through the callback argument,
 * and the cache policy is always taken from the caller rather than fixed, unlike the login calls.
 */
public class FirstPageDataProvider extends BaseDataProvider implements IFirstPageDataProvider {


    public FirstPageDataProvider() {
    }

    /**
     * Callback bound to FirstPageDataResult, the same class getFirstPageData passes to request
     * next to it.
     */
    public interface IFirstPageResponse extends ICommonResponse<FirstPageDataResult> {
    }


    /**
     * Path has no parameter and the GET carries no body, so null is passed as the entity, as in
     * every GET in this class.
     */
    public void getFirstPageData(Context context, String userToken, CacheType cacheType, IFirstPageResponse firstPageResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/component/home/load-list-and-banner";
        model.sensorTag = "getFirstPageData";
        request(context, userToken, model, null, FirstPageDataResult.class, firstPageResponse);
    }

    public interface IDiseaseOfFocusResponse extends ICommonResponse<DiseaseOfFocusResult> {
    }

    /**
     * typeId is appended to the path unchecked, e.g. typeId 3 gives
     * /api/shooter/v1/component/home/followed-disease/3.
     */
    public void getDiseaseOfFocusTypeData(Context context, String userToken, int typeId, CacheType cacheType, IDiseaseOfFocusResponse diseaseOfFocusResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/component/home/followed-disease/" + typeId;
        model.sensorTag = "getDiseaseOfFocusTypeData";
        request(context,userToken, model, null, DiseaseOfFocusResult.class, diseaseOfFocusResponse);
    }

    /**
     * 自测工具
     */
    public interface ISelfEvaluationResponse extends ICommonResponse<SelfEvaluationToolTypeResult> {
    }

    /**
     * Same shape as getDiseaseOfFocusTypeData with the /self-evaluation/ segment, e.g. typeId 2
     * gives .../component/home/self-evaluation/2.
     */
    public void getSelfEvaluationToolTypeData(Context context, String userToken, int typeId, CacheType cacheType, ISelfEvaluationResponse selfEvaluationResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/component/home/self-evaluation/" + typeId;
        model.sensorTag = "getSelfEvaluationToolTypeData";
        request(context,userToken, model, null, SelfEvaluationToolTypeResult.class, selfEvaluationResponse);
    }

    /**
     * 康复服务
     */
    public interface IRecoveryServiceResponse extends ICommonResponse<RecoveryServiceResult> {
    }

    /**
     * typeId selects the entry under /component/home/item/, e.g. 4 gives
     * .../component/home/item/4.
     */
    public void getRecoveryServiceData(Context context, String userToken, int typeId, CacheType cacheType, IRecoveryServiceResponse recoveryServiceResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/component/home/item/" + typeId;
        model.sensorTag = "getRecoveryServiceData";
        request(context,userToken, model, null, RecoveryServiceResult.class, recoveryServiceResponse);
    }

    /**
     * 疾病栏目下对应的干货文章列表
     */
    public interface IArticleDiseaseResponse extends ICommonResponse<ArticleOfDiseaseResult> {

    }

    /**
     * diseaseId goes straight into the path, e.g. 9 gives /api/shooter/v1/articles/diseases/9.
     */
    public void getArticleOfDisease(Context context, String userToken, int diseaseId, CacheType cacheType, IArticleDiseaseResponse articleDiseaseResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/articles/diseases/" + diseaseId;
        model.sensorTag = "getArticleOfDisease";
        request(context,userToken, model, null, ArticleOfDiseaseResult.class, articleDiseaseResponse);
    }

    /**
     * 文章内容
     */
    public interface IArticleContentResponse extends ICommonResponse<ArticleContentResult> {
    }

    /**
     * Examples: articleId 12, eventID 5, orderID 7 gives /articles/12?eventId=5&orderId=7;
     * eventID -1 with orderID 7 gives /articles/12?orderId=7; both -1 gives /articles/12.
     */
    public void getArticleContent(Context context, String userToken, int articleId, int eventID, int orderID, CacheType cacheType, IArticleContentResponse articleContentResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/articles/" + articleId;
        // At this point the URL has no query yet, so eventId, when present, always starts the
        // query with '?'.
        if (eventID != -1) {
            model.url = model.url + "?eventId=" + eventID;
        }
        // -1 means no order; an orderID other than -1 is sent as the orderId parameter.
        if (orderID != -1) {
            // a second query parameter is joined with '&'
            model.url = model.url + (model.url.contains("?") ? "&" : "?") + "orderId=" + orderID;
        }
        // The tag is set after the URL is complete, so it is the same whatever the query
        // parameters.
        model.sensorTag = "getArticleContent";
        request(context,userToken, model, null, ArticleContentResult.class, articleContentResponse);
    }

    /**
     * 推荐文章
     */
    public interface IArticleRecommendResponse extends ICommonResponse<ArticleRecommendResult> {

    }

    /**
     * articleID sits before the /recommended suffix, e.g. 12 gives
     * /api/shooter/v1/articles/12/recommended.
     */
    public void recommendArticle(Context context, String userToken, int articleID, CacheType cacheType, IArticleRecommendResponse articleRecommendResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/articles/" + articleID + "/recommended";
        model.sensorTag = "recommendArticle";
        request(context,userToken, model, null, ArticleRecommendResult.class, articleRecommendResponse);
    }

    /**
     * 收藏文章
     */
    public interface IArticleCollectionResponse extends ICommonResponse<ArticleCollectionResult> {
    }

    /**
     * PATCH with the body {"type":"favor"}; cacheType is still copied from the caller even though
     * this call changes data.
     */
    public void collectionArticle(Context context, String userToken, int articleID, CacheType cacheType, IArticleCollectionResponse articleCollectionResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.PATCH;
        model.url = this.serverUrl + "/api/shooter/v1/articles/favor-or-like/" + articleID;
        model.sensorTag = "collectionArticle";
        // Starts as null so that, if JSONObject.put throws JSONException, request is still called
        // but with a null entity.
        StringEntity stringEntity = null;
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("type", "favor");
            stringEntity = new StringEntity(sendData.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context,userToken, model, stringEntity, ArticleCollectionResult.class, articleCollectionResponse);
    }

    /**
     * 点赞文章
     */
    public void usefulArticle(Context context, String userToken, int articleID, CacheType cacheType, IArticleCollectionResponse articleCollectionResponse) {
        // Same PATCH endpoint, result class and callback as collectionArticle; only the body
        // differs, {"type":"like"} instead of "favor".
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.PATCH;
        model.url = this.serverUrl + "/api/shooter/v1/articles/favor-or-like/" + articleID;
        model.sensorTag = "collectionArticle";
        StringEntity stringEntity = null;
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("type", "like");
            stringEntity = new StringEntity(sendData.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context,userToken, model, stringEntity, ArticleCollectionResult.class, articleCollectionResponse);
    }

    /**
     * 疾病列表
     */
    public interface IDiseaseListResponse extends ICommonResponse<DiseaseListResult> {
    }

    /**
     * Fetches the full list with no id or query, so every call with the same token builds an
     * identical request.
     */
    public void getDiseaseList(Context context, String userToken, CacheType cacheType, IDiseaseListResponse diseaseListResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/diseases";
        model.sensorTag = "getDiseaseList";
        request(context,userToken, model, null, DiseaseListResult.class, diseaseListResponse);
    }

    public interface ISelfTestToolResponse extends ICommonResponse<SelfTestToolsResult> {
    }

    /**
     * Path lies under /component/yhj/ instead of /component/home/ as in
     * getSelfEvaluationToolTypeData, and its result type is SelfTestToolsResult.
     */
    public void getSelfTestTools(Context context, String userToken, int typeId, CacheType cacheType, ISelfTestToolResponse selfTestToolResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/component/yhj/self-evaluation/" + typeId;
        model.sensorTag = "getSelfTestTools";
        request(context,userToken, model, null, SelfTestToolsResult.class, selfTestToolResponse);
    }

    public interface IFocusDepartmentsResponse extends ICommonResponse<FocusDepartmentsResult> {
    }

    /**
     * The path carries no user id, so the token argument is the only per-caller input in this
     * request.
     */
    public void getFocusDepartments(Context context, String userToken, CacheType cacheType, IFocusDepartmentsResponse focusDepartmentsResponse) {
        RequestModel model = new RequestModel();
        model.cacheType = cacheType;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/users/followed-department";
        model.sensorTag = "getFocusDepartments";
        request(context,userToken, model, null, FocusDepartmentsResult.class, focusDepartmentsResponse);
    }

}
