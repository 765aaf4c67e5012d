/*
 * Declares the home-page requests: the page itself, disease lists, followed departments, self-test
 * tools, disease articles and recovery services, plus actions on one article. Each method takes a
 * Context and token first and a CacheType just before its callback. Each returns nothing, so
 * results come back only through the callback type nested in FirstPageDataProvider.
 */
package com.braneno.request.protocol;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.provider.FirstPageDataProvider;

/**
 * Function: 首页数据网络请求接口定义
 */
public interface IFirstPageDataProvider {
    void getFirstPageData(
            Context context,
            String token,
            CacheType cacheType,
            FirstPageDataProvider.IFirstPageResponse response);

    void getDiseaseList(
            Context context,
            String token,
            CacheType cacheType,
            FirstPageDataProvider.IDiseaseListResponse response);

    void getFocusDepartments(
            Context context,
            String token,
            CacheType cacheType,
            FirstPageDataProvider.IFocusDepartmentsResponse response);

    /**
     * Selects by an int type value rather than by an id.
     */
    void getDiseaseOfFocusTypeData(
            Context context,
            String token,
            int type,
            CacheType cacheType,
            FirstPageDataProvider.IDiseaseOfFocusResponse response);

    /**
     * Has the same id-only shape as getSelfEvaluationToolTypeData but answers through
     * ISelfTestToolResponse, so the two cannot share a callback object.
     */
    void getSelfTestTools(
            Context context,
            String token,
            int id,
            CacheType cacheType,
            FirstPageDataProvider.ISelfTestToolResponse response);

    void getSelfEvaluationToolTypeData(
            Context context,
            String token,
            int id,
            CacheType cacheType,
            FirstPageDataProvider.ISelfEvaluationResponse response);

    /**
     * Selects articles by disease_id, using the snake_case naming also found in getArticleContent
     * and collectionArticle.
     */
    void getArticleOfDisease(
            Context context,
            String token,
            int disease_id,
            CacheType cacheType,
            FirstPageDataProvider.IArticleDiseaseResponse response);

    /**
     * Needs three ids together: article_id, event_id and order_id.
     */
    void getArticleContent(
            Context context,
            String token,
            int article_id,
            int event_id,
            int order_id,
            CacheType cacheType,
            FirstPageDataProvider.IArticleContentResponse response);

    /**
     * Shares the IArticleCollectionResponse callback type with usefulArticle, so one handler class
     * can serve both actions.
     */
    void collectionArticle(
            Context context,
            String token,
            int article_id,
            CacheType cacheType,
            FirstPageDataProvider.IArticleCollectionResponse response);

    void getRecoveryServiceData(
            Context context,
            String token,
            int id,
            CacheType cacheType,
            FirstPageDataProvider.IRecoveryServiceResponse response);

    /**
     * Like the methods above, the first string is the token.
     */
    void usefulArticle(Context context, String token, int id, CacheType cacheType, FirstPageDataProvider.IArticleCollectionResponse response);

    /**
     * Unlike usefulArticle, answers through its own IArticleRecommendResponse type.
     */
    void recommendArticle(Context context, String token, int id, CacheType cacheType, FirstPageDataProvider.IArticleRecommendResponse response);

}
