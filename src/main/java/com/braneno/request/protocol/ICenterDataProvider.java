/*
 * Declares the personal-centre requests for nurse lists, self-evaluations, article groups,
 * recommended articles and component services. Each method returns nothing and reports through a
 * callback type nested in CenterDataProvider. Every method takes a Context and token first and a
 * CacheType before its callback.
 */
package com.braneno.request.protocol;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;
import com.braneno.request.provider.CenterDataProvider;

/**
 * Function: 个人中心--患者信息数据接口定义
 */
public interface ICenterDataProvider {
   void getCenterNurseList(Context context,String token, int departmentId,CacheType cacheType,com.braneno.request.provider.CenterDataProvider.ICenterNurseListResponse response);
   /**
    * Takes a componentId as well as departmentId, unlike getCenterNurseList.
    */
   void getSelfEvaluation(Context context,String token, int departmentId,int componentId,CacheType cacheType,com.braneno.request.provider.CenterDataProvider.ICenterSelfEvaluationResponse response);
   /**
    * Looks content up by an evaluationId string, not by a numeric id.
    */
   void getSelfEvaluationContent(Context context,String token, String evaluationId,CacheType cacheType,com.braneno.request.provider.CenterDataProvider.ICenterSelfEvaluationContentResponse response);
   /**
    * Here cacheType sits between departmentId and componentId, while the neighbouring methods
    * place it after both ids, so positional int arguments must follow this order.
    */
   void getDepartmentArticleGroup(Context context,String token, int departmentId,CacheType cacheType,int componentId,CenterDataProvider.IDepartmentArticleGroupResponse response);
   void getArticleGroupComponent(Context context,String token, int departmentId,int componentId,int articleGroupId,CacheType cacheType,CenterDataProvider.ICenterArtileGroupComponentResponse response);
   void getRecommendArticle(Context context,String token, int departmentId,int componentId,CacheType cacheType,CenterDataProvider.ICenterRecommendArticleResponse response);
   /**
    * Sends the answers in the model together with the string evaluationId and the eventId and
    * orderId ints, all in one call.
    */
   void postSubmitSelvEvaluation(Context context,String token, String evaluationId,int eventId,int orderId,CenterSubmitSelfEvaluationModel model,CacheType cacheType,CenterDataProvider.ICenterSubmitSelfEvalutionResponse response);
   void getArticleGroup(Context context,String token, int departmentId,int componentId,CacheType cacheType,CenterDataProvider.ICenterArticleGroupResponse response);
   void getComponentServices(Context context,String token,  int departmentId,int componentId,CacheType cacheType,CenterDataProvider.ICenterComponentServicesResponse response);
   /**
    * Keyed by a single id, without the departmentId or componentId that the other component
    * requests need.
    */
   void getLoadComponentWith(Context context,String token, int id,CacheType cacheType,CenterDataProvider.ICenterPageResponse response);
}
