/*
 * Declares the requests for the user's own section: profile, orders, follow-ups, followed
 * diseases, records, read and collected articles, nurse contact and self-evaluation results. Every
 * method takes a Context, token and CacheType and returns nothing, answering through callback
 * types nested in UserDataProvider.
 */
package com.braneno.request.protocol;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;

/**
 * Function: 我的模块数据接口定义
 */
public interface IUserDataProvider {
    void getUserInfo(Context context, String token, CacheType cacheType, UserDataProvider.IUserInfoResponse response);

    void getUserOrderList(Context context, String token, String orderType, int page, int size, CacheType cacheType, UserDataProvider.IUserOrderListResponse response);

    /**
     * Selects one follow-up by followUpId; getUserSelfEvaluation likewise selects by recordId.
     */
    void getUserFollowUp(Context context, String token, int followUpId, CacheType cacheType, UserDataProvider.IUserFollowUpResponse response);

    void getUserFollowDisease(Context context, String token, CacheType cacheType, UserDataProvider.IUserFollowDiseaseResponse response);

    void getUserRecord(Context context, String token, CacheType cacheType, UserDataProvider.IUserRecordResponse response);

    /**
     * Sends the whole list of followed disease ids at once as an ArrayList<Integer>, rather than
     * one id per call.
     */
    void patchUserEditFollowDisease(Context context, String token, ArrayList<Integer> disease_ids, CacheType cacheType, UserDataProvider.IUserEditFollowDeseaseResponse response);

    /**
     * Takes both a user id and a nurse id.
     */
    void getUserConnentNurse(Context context, String token, int fromUserId, int toNurseId, CacheType cacheType, UserDataProvider.IUserConnentNurseResponse response);

    /**
     * Takes no id, like getUserCollectionArticleList just below.
     */
    void getUserReadArticle(Context context, String token, CacheType cacheType, UserDataProvider.IUserReadArticleResponese response);

    void getUserCollectionArticleList(Context context, String token, CacheType cacheType, UserDataProvider.IUserCollectionArticleListResponse response);

    void getUserSelfEvaluation(Context context, String token, int recordId, CacheType cacheType, UserDataProvider.IUserSelfEvaluationResponse response);
}
