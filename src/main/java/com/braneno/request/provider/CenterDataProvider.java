/*
 * Builds REST request descriptions for department "center" content and hands each one to the
 * inherited request method with a result class and a typed callback. Every public method follows
 * the same path: create a fresh RequestModel, set its cache policy, HTTP verb and URL, tag it with
 * the method's own name, then call request. Most calls are GETs with no body and the caller's
 * cache policy. The self-evaluation submit is a POST that always goes to the network and carries a
 * JSON body. The nested interfaces bind ICommonResponse to the result type each call is given.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.braneno.cache.CacheType;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.center.CenterArticleGroupComponentResult;
import com.braneno.request.mode.center.CenterArticleGroupResult;
import com.braneno.request.mode.center.CenterComponentServicesResult;
import com.braneno.request.mode.center.CenterListInfoResult;
import com.braneno.request.mode.center.CenterNurseListResult;
import com.braneno.request.mode.center.CenterRecommendArticleResult;
import com.braneno.request.mode.center.CenterSelfEvaluationContentResult;
import com.braneno.request.mode.center.CenterSelfEvaluationResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;
import com.braneno.request.mode.center.DepartmentArticleGroupResult;
import com.braneno.request.mode.user.UserSelfEvaluationResult;
import com.braneno.request.protocol.ICenterDataProvider;
import com.braneno.request.response.ICommonResponse;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Holds no state of its own beyond what it inherits, so calls are independent of each other; each
 * one differs only in URL path, sensor tag and result/callback type.
 */
public class CenterDataProvider extends BaseDataProvider implements ICenterDataProvider {

    /**
     * 获取部门组件内容,在一个完整的请求，返回namelist跟对应的内容
     * @param context
     * @param token
     * @param departmentId
     * @param cacheType
     * @param centerPageResponse 回调接口
     */
    @Override
    public void getLoadComponentWith(Context context, String token, int departmentId, CacheType cacheType, final ICenterPageResponse centerPageResponse) {
        // A new RequestModel per call keeps concurrent requests from sharing or overwriting each
        // other's cache type, URL or tag.
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // With departmentId 5 the path becomes
        // /api/shooter/v1/component/departments/5/load-list-and-department-info after serverUrl.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/" + departmentId + "/load-list-and-department-info";
        requestModel.sensorTag = "getLoadComponentWith";
        // GET requests pass null as the body; the result class CenterListInfoResult matches the
        // type argument of ICenterPageResponse, and the two must stay paired when either changes.
        request(context, token, requestModel, null, CenterListInfoResult.class, centerPageResponse);
    }

    /**
     * 获取部门详情，文章列表,主要是知识文章
     * @param context
     * @param token
     * @param departmentsId
     * @param cacheType
     * @param centerGroupResponse
     */
    @Override
    public void getArticleGroup(Context context, String token, int departmentsId, int componentId, CacheType cacheType, final ICenterArticleGroupResponse centerGroupResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Both ids go into the path, e.g. departmentsId 5 and componentId 12 give
        // .../departments/5/article-group/12.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/" + departmentsId + "/article-group/" + componentId;
        requestModel.sensorTag = "getArticleGroup";
        request(context, token, requestModel, null, CenterArticleGroupResult.class, centerGroupResponse);
    }


    /**
     * 获取知识-自助评估
     * @param context
     * @param token
     * @param cacheType
     * @param centerSelfEvaluationResponse
     */
    @Override
    public void getSelfEvaluation(Context context, String token, int departmentsId, int componentId, CacheType cacheType, final ICenterSelfEvaluationResponse centerSelfEvaluationResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Same shape as the article-group URL but under the self-evaluation segment, so one
        // component id can address different content kinds.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/" + departmentsId + "/self-evaluation/" + componentId;
        requestModel.sensorTag = "getSelfEvaluation";
        request(context, token, requestModel, null, CenterSelfEvaluationResult.class, centerSelfEvaluationResponse);
    }

    /**
     * 获取全部服务
     * @param context
     * @param token
     * @param cacheType
     * @param centerComponentServicesReponse
     */
    @Override
    public void getComponentServices(Context context, String token, int departmentsId, int componentId, CacheType cacheType, final ICenterComponentServicesResponse centerComponentServicesReponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // The services list lives under the "item" segment, e.g. .../departments/5/item/12.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/" + departmentsId +"/item/" + componentId;
        requestModel.sensorTag = "getComponentServices";
        request(context, token, requestModel, null, CenterComponentServicesResult.class, centerComponentServicesReponse);
    }

    /**
     * 获取推荐的知识文章
     * @param context
     * @param token
     * @param cacheType
     * @param centerRecommendArticleResponse
     */
    @Override
    public void getRecommendArticle(Context context, String token, int departmentsId, int componentId, CacheType cacheType, final ICenterRecommendArticleResponse centerRecommendArticleResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Recommended articles use the "recommended" segment with the same two-id layout.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/" + departmentsId + "/recommended/" + componentId;
        requestModel.sensorTag = "getRecommendArticle";
        request(context, token, requestModel, null, CenterRecommendArticleResult.class, centerRecommendArticleResponse);
    }

    /**
     * 获取部门下面的文章组的区块内容
     * @param context
     * @param token
     * @param cacheType
     * @param centerArtileGroupComponentResponse
     */
    @Override
    public void getArticleGroupComponent(Context context, String token, int departmentsId, int componentId, int articleGroupId, CacheType cacheType, final ICenterArtileGroupComponentResponse centerArtileGroupComponentResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Three ids form the path, e.g. 5, 12 and 40 give .../departments/5/article-group/12/40,
        // so the order of componentId and articleGroupId in the arguments matters.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/" + departmentsId + "/article-group/" + componentId + "/" + articleGroupId;
        requestModel.sensorTag = "getArticleGroupComponent";
        request(context, token, requestModel, null, CenterArticleGroupComponentResult.class, centerArtileGroupComponentResponse);
    }

    /**
     * 获取自助评估具体内容
     * @param context
     * @param token
     * @param cacheType
     * @param centerSelfEvaluationContentResponse
     */
    @Override
    public void getSelfEvaluationContent(Context context, String token, String evaluationId, CacheType cacheType, final ICenterSelfEvaluationContentResponse centerSelfEvaluationContentResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // This path is not under the component/departments prefix; the string evaluationId is
        // appended exactly as passed.
        requestModel.url = serverUrl + "/api/shooter/v1/self-evaluation/" + evaluationId;
        requestModel.sensorTag = "getSelfEvaluationContent";
        request(context, token, requestModel, null, CenterSelfEvaluationContentResult.class, centerSelfEvaluationContentResponse);
    }

    /**
     * 提交自助评估内容
     * @param context
     * @param token
     * @param eventId
     * @param orderId
     * @param cacheType
     * @param centerSubmitSelfEvalutionResponse
     */
    @Override
    public void postSubmitSelvEvaluation(Context context, String token, String evaluationId, int eventId, int orderId, CenterSubmitSelfEvaluationModel smodel, CacheType cacheType, final ICenterSubmitSelfEvalutionResponse centerSubmitSelfEvalutionResponse) {
        RequestModel requestModel = new RequestModel();
        // Always fetches from the network for this submit, whatever cacheType the caller passed
        // in.
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.POST;
        requestModel.url = serverUrl + "/api/shooter/v1/self-evaluation/submit/" + evaluationId;
        // A value of -1 means the event id is left out of the query string entirely.
        if (eventId != -1) {
            requestModel.url += "?eventId=" + eventId;
        }
        if (orderId != -1) {
            // The separator depends on whether eventId was added: eventId -1 and orderId 7 give
            // "?orderId=7", while eventId 3 and orderId 7 give "?eventId=3&orderId=7".
            requestModel.url += (eventId != -1 ? "&" : "?") + "orderId=" + orderId;
        }
        // The sensor tag keeps the method's own spelling, so any lookup by tag has to use
        // "postSubmitSelvEvaluation" exactly.
        requestModel.sensorTag = "postSubmitSelvEvaluation";
        // Gson serializes the submitted model into JSON, and the string is wrapped as an entity
        // with UTF-8 encoding so non-ASCII answer text is encoded as UTF-8.
        StringEntity stringEntity = new StringEntity(new Gson().toJson(smodel, CenterSubmitSelfEvaluationModel.class), "UTF-8");
        // The response is typed as UserSelfEvaluationResult, not a center result class, matching
        // ICenterSubmitSelfEvalutionResponse.
        request(context, token, requestModel, stringEntity, UserSelfEvaluationResult.class, centerSubmitSelfEvalutionResponse);
    }

    /**
     * 获取部门下面的护士数据
     * @param context
     * @param token
     * @param departmentId
     * @param cacheType
     * @param centerNurseListResponse
     */
    @Override
    public void getCenterNurseList(Context context, String token, int departmentId, CacheType cacheType,final ICenterNurseListResponse centerNurseListResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Nurse data sits under /departments/{id}/nurse without the component segment, e.g.
        // departmentId 5 gives /api/shooter/v1/departments/5/nurse.
        requestModel.url = serverUrl + "/api/shooter/v1/departments/" + departmentId + "/nurse";
        requestModel.sensorTag = "getCenterNurseList";
        request(context, token, requestModel, null, CenterNurseListResult.class, centerNurseListResponse);
    }


    /**
     * 获取部门文章列表
     * @param context
     * @param token
     * @param departmentId
     * @param cacheType
     * @param componentId
     * @param departmentArticleGroupResponse
     */
    @Override
    public void getDepartmentArticleGroup(Context context, String token, int departmentId, CacheType cacheType,int componentId, final IDepartmentArticleGroupResponse departmentArticleGroupResponse) {
        // Unlike the other methods, cacheType comes before componentId in this signature, so
        // callers must pass them in that order.
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Uses the "article-list" segment, e.g. departmentId 5 and componentId 12 give
        // .../departments/5/article-list/12.
        requestModel.url = serverUrl + "/api/shooter/v1/component/departments/"  + departmentId +"/article-list/" + componentId;
        requestModel.sensorTag = "getDepartmentArticleGroup";
        request(context, token, requestModel, null, DepartmentArticleGroupResult.class, departmentArticleGroupResponse);
    }

    /**
     * Each nested interface only fixes the generic type of ICommonResponse, so callers get a
     * callback typed to the result class that the matching method passes to request.
     */
    public interface IDepartmentArticleGroupResponse extends ICommonResponse<DepartmentArticleGroupResult> {

    }

    public interface ICenterNurseListResponse extends ICommonResponse<CenterNurseListResult> {

    }

    /**
     * Bound to UserSelfEvaluationResult because the submit call parses its reply with that class
     * rather than a center model.
     */
    public interface ICenterSubmitSelfEvalutionResponse extends ICommonResponse<UserSelfEvaluationResult> {

    }

    public interface ICenterSelfEvaluationContentResponse extends ICommonResponse<CenterSelfEvaluationContentResult> {

    }

    public interface ICenterArtileGroupComponentResponse extends ICommonResponse<CenterArticleGroupComponentResult> {

    }

    public interface ICenterRecommendArticleResponse extends ICommonResponse<CenterRecommendArticleResult> {

    }


    public interface ICenterComponentServicesResponse extends ICommonResponse<CenterComponentServicesResult> {

    }

    public interface ICenterSelfEvaluationResponse extends ICommonResponse<CenterSelfEvaluationResult> {

    }


    public interface ICenterArticleGroupResponse extends ICommonResponse<CenterArticleGroupResult> {

    }


    /**
     * Callback type for getLoadComponentWith, typed to CenterListInfoResult, which carries the
     * combined component list and department info.
     */
    public interface ICenterPageResponse extends ICommonResponse<CenterListInfoResult> {

    }

}
