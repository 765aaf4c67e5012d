/*
 * Declares the order module requests: agreement text, hospital services, patient records, and
 * placing, paying, reviewing, refunding, cancelling and complaining about orders. Methods take a
 * Context and token first and return nothing; results come back through callback types nested in
 * OrderDataProvider. Submit, review, refund, add-user and edit-user calls pass their data as model
 * objects.
 */
package com.braneno.request.protocol;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.mode.order.OrderEditUserModel;
import com.braneno.request.mode.order.OrderRequestRefundModel;
import com.braneno.request.mode.order.OrderReviewModel;
import com.braneno.request.mode.order.OrderSubmitModel;
import com.braneno.request.mode.order.UserInfoModel;
import com.braneno.request.provider.OrderDataProvider;

/**
 * Function: 订单模块数据请求接口
 */
public interface IOrderDataProvider {

    /**
     * Selects by a string key rather than a numeric id.
     */
    void getProtocol(Context context, String token, String key, CacheType cacheType, OrderDataProvider.IProtocolResponse response);

    void getHospitalServices(Context context, String token, int departmentNum, CacheType cacheType, OrderDataProvider.IHospitalServicesReponse response);

    /**
     * departmentNum is a String here, while it is an int above.
     */
    void getServicesDesc(Context context, String token, String departmentNum, int itemId, CacheType cacheType, OrderDataProvider.IServicesDescResponse response);

    /**
     * Takes no id beyond the token.
     */
    void getPatientRelation(Context context, String token, CacheType cacheType, OrderDataProvider.IOrderPatientRelationResponse response);

    /**
     * Shares IOrderAddUserResponse with postAddUser, so fetching and adding a user report through
     * the same callback type.
     */
    void getLookUser(Context context, String token, int id, CacheType cacheType, OrderDataProvider.IOrderAddUserResponse response);

    void postAddUser(Context context,String token, UserInfoModel model, CacheType cacheType, OrderDataProvider.IOrderAddUserResponse response);

    void deleteUser(Context context,String token,int userId,CacheType cacheType, OrderDataProvider.IOrderDeleteUserResponse response);

    void patchEditUser(Context context,String token,int userId, OrderEditUserModel model,CacheType cacheType, OrderDataProvider.IOrderEditUserResponse response);

    void getOrderPlaceItem(Context context,String token,int id,CacheType cacheType,OrderDataProvider.IOrderPlaceItemResponse response);

    void postOrderSubmit(Context context,String token,OrderSubmitModel requestModel,CacheType cacheType,OrderDataProvider.IOrderSubmitResponse response);

    void postOrderReview(Context context,String token,OrderReviewModel requestModel,CacheType cacheType,OrderDataProvider.IOrderReviewResponse response);

    /**
     * Shares IOrderRequestRefundResponse with getOrderRefund, so posting and reading a refund use
     * the same callback type.
     */
    void postOrderRefund(Context context,String token,OrderRequestRefundModel requestModel,CacheType cacheType,OrderDataProvider.IOrderRequestRefundResponse response);

    /**
     * Same parameter shape as getUserOrderList in IUserDataProvider: orderType string,
     * page and size ints.
     */
    void getOrderList(Context context,String token,String orderType,int page,int size,CacheType cacheType,OrderDataProvider.IOrderListResponse response);

    /**
     * getOrderDesc and getOrderRefund each select one order by an int id.
     */
    void getOrderDesc(Context context,String token,int  id,CacheType cacheType,OrderDataProvider.IOrderDescResponse response);

    void getOrderRefund(Context context,String token,int id,CacheType cacheType,OrderDataProvider.IOrderRequestRefundResponse response);

    /**
     * The only method here without a CacheType; payType is passed as a String.
     */
    void patchOrderPay(Context context,String token,int id,String payType,OrderDataProvider.IOrderPayResponse response);

    /**
     * Cancel, cancel-refund and complain each take just the order id beside the common arguments,
     * with their own callback types.
     */
    void patchOrderCancel(Context context,String token,int  id,CacheType cacheType,OrderDataProvider.IOrderCancelResponse response);

    void patchOrderCancelRefund(Context context,String token,int  id,CacheType cacheType,OrderDataProvider.IOrderCancelRefundResponse response);

    void patchOrderComplain(Context context,String token,int  id,CacheType cacheType,OrderDataProvider.IOrderComplainResponse response);

}
