/*
 * Builds and sends the HTTP calls behind the order flow: service catalogue lookups, contact
 * address create, read, edit and delete, order placement, listing, refund, review, cancel,
 * complain and payment. Each method fills a new RequestModel with a cache policy, an HTTP verb, a
 * URL under the inherited serverUrl and a tag. Methods that send a model turn it into a UTF-8 JSON
 * StringEntity with Gson. Each then hands the model, entity, result class and callback to the
 * inherited request. Every POST and PATCH method here sets CacheType.MUST_NET whatever cacheType
 * it is given, while the GET methods and deleteUser pass the caller's cacheType through.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.braneno.cache.CacheType;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.order.HospitalServicesResult;
import com.braneno.request.mode.order.OrderAddUserResult;
import com.braneno.request.mode.order.OrderCancelRefundResult;
import com.braneno.request.mode.order.OrderCancelResult;
import com.braneno.request.mode.order.OrderComplainResult;
import com.braneno.request.mode.order.OrderDeleteUserResult;
import com.braneno.request.mode.order.OrderDescResult;
import com.braneno.request.mode.order.OrderEditUserModel;
import com.braneno.request.mode.order.OrderEditUserResult;
import com.braneno.request.mode.order.OrderListResult;
import com.braneno.request.mode.order.OrderPatientRelationResult;
import com.braneno.request.mode.order.OrderPayResult;
import com.braneno.request.mode.order.OrderPlaceItemResult;
import com.braneno.request.mode.order.OrderRequestRefundModel;
import com.braneno.request.mode.order.OrderRequestRefundResult;
import com.braneno.request.mode.order.OrderReviewModel;
import com.braneno.request.mode.order.OrderReviewResult;
import com.braneno.request.mode.order.OrderSubmitModel;
import com.braneno.request.mode.order.OrderSubmitResult;
import com.braneno.request.mode.order.ProtocolResult;
import com.braneno.request.mode.order.ServicesDescResult;
import com.braneno.request.mode.order.UserInfoModel;
import com.braneno.request.protocol.IOrderDataProvider;
import com.braneno.request.response.ICommonResponse;

import cz.msebera.android.httpclient.entity.StringEntity;

public class OrderDataProvider extends BaseDataProvider implements IOrderDataProvider {

    /**
     * The protocol string is appended as the last path segment exactly as given, with no encoding,
     * so a value containing '/' or '?' changes the path or starts a query string.
     */
    @Override
    public void getProtocol(Context context, String userToken, String protocol, CacheType cacheType, IProtocolResponse protocolResponse) {
        // A new RequestModel is built on every call and nothing is stored on the provider, so two
        // calls in flight never share or overwrite each other's settings.
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/protocol/" + protocol;
        // In every method of this class the sensorTag is the method's own name.
        requestModel.sensorTag = "getProtocol";
        // A null entity means the GET carries no body, and ProtocolResult.class is passed next to
        // a callback typed on the same result class.
        request(context, userToken, requestModel, null, ProtocolResult.class, protocolResponse);
    }


    /**
     * departmentNum is an int here but a String in getServicesDesc, so a caller holding one form
     * must convert it before calling the other; department 5 gives '/users/department/5/items'.
     */
    @Override
    public void getHospitalServices(Context context, String userToken, int departmentNum, CacheType cacheType, IHospitalServicesReponse hospitalServicesResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/department/" + departmentNum + "/items";
        requestModel.sensorTag = "getHospitalServices";
        request(context, userToken, requestModel, null, HospitalServicesResult.class, hospitalServicesResponse);
    }

    @Override
    public void getServicesDesc(Context context, String userToken, String departmentNum, int itemId, CacheType cacheType, IServicesDescResponse servicesDesc) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // itemId is sent twice, once in the path and once as a query parameter. For example,
        // departmentNum "d" and itemId 12 give "/users/department/d/items/12?itemId=12".
        // departmentNum is inserted into the path without encoding.
        requestModel.url = serverUrl + "/api/shooter/v1/users/department/" + departmentNum + "/items/" + itemId + "?itemId=" + itemId;
        requestModel.sensorTag = "getServicesDesc";
        request(context, userToken, requestModel, null, ServicesDescResult.class, servicesDesc);
    }

    /**
     * The URL has no id or query parameters, so userToken is the only per-user value in this
     * request.
     */
    @Override
    public void getPatientRelation(Context context, String userToken, CacheType cacheType, IOrderPatientRelationResponse relation) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/patient-relation";
        requestModel.sensorTag = "getPatientRelation";
        request(context, userToken, requestModel, null, OrderPatientRelationResult.class, relation);
    }

    /**
     * The cacheType argument is never read here.
     */
    @Override
    public void postAddUser(Context context, String userToken, UserInfoModel addUserModel, CacheType cacheType, IOrderAddUserResponse addUser) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.POST;
        requestModel.url = serverUrl + "/api/shooter/v1/users/user-addresses";
        requestModel.sensorTag = "postAddUser";
        // Gson serializes against the declared UserInfoModel type, so only that type's fields are
        // written even if a subclass instance is passed.
        // The charset is given explicitly so non-ASCII text in the model goes out as UTF-8 rather
        // than in the entity's default charset.
        StringEntity entity = new StringEntity(new Gson().toJson(addUserModel, UserInfoModel.class), "UTF-8");
        request(context, userToken, requestModel, entity, OrderAddUserResult.class, addUser);
    }

    /**
     * Fetches one address by userId with the same result class and callback type as postAddUser,
     * so one IOrderAddUserResponse implementation can handle both the create reply and the lookup
     * reply.
     */
    @Override
    public void getLookUser(Context context, String userToken, int userId, CacheType cacheType, IOrderAddUserResponse addUser) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/user-addresses/" + userId;
        requestModel.sensorTag = "getLookUser";
        request(context, userToken, requestModel, null, OrderAddUserResult.class, addUser);
    }

    /**
     * The id travels only in the '/update/user-addresses/{userId}' path, not the bare
     * '/user-addresses/{userId}' path that getLookUser reads, and editUserModel becomes the JSON
     * body as in postAddUser.
     */
    @Override
    public void patchEditUser(Context context, String userToken, int userId, OrderEditUserModel editUserModel, CacheType cacheType, IOrderEditUserResponse editUser) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.PATCH;
        requestModel.url = serverUrl + "/api/shooter/v1/users/update/user-addresses/" + userId;
        requestModel.sensorTag = "patchEditUser";
        String userJson = new Gson().toJson(editUserModel, OrderEditUserModel.class);
        StringEntity entity = new StringEntity(userJson, "UTF-8");
        request(context, userToken, requestModel, entity, OrderEditUserResult.class, editUser);
    }

    /**
     * Unlike the POST and PATCH methods, this DELETE passes the caller's cacheType through
     * unchanged and sends no body; userId 9 gives '/users/delete/user-addresses/9'.
     */
    @Override
    public void deleteUser(Context context, String userToken, int userId, CacheType cacheType, IOrderDeleteUserResponse deleteUser) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.DELETE;
        requestModel.url = serverUrl + "/api/shooter/v1/users/delete/user-addresses/" + userId;
        requestModel.sensorTag = "deleteUser";
        request(context, userToken, requestModel, null, OrderDeleteUserResult.class, deleteUser);
    }

    @Override
    public void getOrderPlaceItem(Context context, String userToken, int itemId, CacheType cacheType, IOrderPlaceItemResponse orderPlaceItem) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // As in getServicesDesc, itemId is both a path segment and the itemId query parameter, so
        // 12 gives '/place-order/items/12?itemId=12'.
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/place-order/items/" + itemId + "?itemId=" + itemId;
        requestModel.sensorTag = "getOrderPlaceItem";
        request(context, userToken, requestModel, null, OrderPlaceItemResult.class, orderPlaceItem);
    }

    @Override
    public void postOrderSubmit(Context context, String userToken, OrderSubmitModel submitModel, CacheType cacheType, IOrderSubmitResponse orderSubmit) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.POST;
        // submitModel.item.itemId is read before anything is built or sent, so a null submitModel
        // or a null item throws NullPointerException here and no request is made.
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/place-order?itemId=" + submitModel.item.itemId;
        requestModel.sensorTag = "postOrderSubmit";
        String jsonOrder = new Gson().toJson(submitModel, OrderSubmitModel.class);
        StringEntity entity = new StringEntity(jsonOrder, "UTF-8");
        request(context, userToken, requestModel, entity, OrderSubmitResult.class, orderSubmit);
    }

    /**
     * orderId is the whole last path segment, so 42 gives '/users/orders/42', the same base that
     * the refund, cancel, complain and pay paths extend.
     */
    @Override
    public void getOrderDesc(Context context, String userToken, int orderId, CacheType cacheType, IOrderDescResponse desc) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/" + orderId;
        requestModel.sensorTag = "getOrderDesc";
        request(context, userToken, requestModel, null, OrderDescResult.class, desc);
    }

    @Override
    public void getOrderList(Context context, String userToken, String orderType, int page, int size, CacheType cacheType, IOrderListResponse listResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        // Values are joined without URL encoding, and page is sent under the name index; orderType
        // 'A', page 2 and size 20 give '?status=A&index=2&size=20'.
        // UserDataProvider.getUserOrderList builds this same URL but takes a different result
        // class.
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders?status=" + orderType + "&index=" + page + "&size=" + size;
        requestModel.sensorTag = "getOrderList";
        request(context, userToken, requestModel, null, OrderListResult.class, listResponse);
    }

    /**
     * Reads refund page data for one order with a GET, and shares IOrderRequestRefundResponse and
     * OrderRequestRefundResult with postOrderRefund, so the page data and the submit reply come
     * back through the same callback type.
     */
    @Override
    public void getOrderRefund(Context context, String userToken, int orderId, CacheType cacheType, IOrderRequestRefundResponse refundResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = cacheType;
        requestModel.requestType = RequestType.GET;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/" + orderId + "/request-refund/page-info";
        requestModel.sensorTag = "getOrderRefund";
        request(context, userToken, requestModel, null, OrderRequestRefundResult.class, refundResponse);
    }

    @Override
    public void postOrderRefund(Context context, String userToken, OrderRequestRefundModel refundModel, CacheType cacheType, IOrderRequestRefundResponse orderRefundResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.POST;
        // No id appears in this path; the body is the whole refundModel as Gson writes it for the
        // declared OrderRequestRefundModel type.
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/request-refund";
        requestModel.sensorTag = "postOrderRefund";
        StringEntity entity = new StringEntity(new Gson().toJson(refundModel, OrderRequestRefundModel.class), "UTF-8");
        request(context, userToken, requestModel, entity, OrderRequestRefundResult.class, orderRefundResponse);
    }

    /**
     * Like postOrderRefund, this posts to a fixed path with no id, forces MUST_NET and sends the
     * whole reviewModel as the body.
     */
    @Override
    public void postOrderReview(Context context, String userToken, OrderReviewModel reviewModel, CacheType cacheType, IOrderReviewResponse orderReviewResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.POST;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/review";
        requestModel.sensorTag = "postOrderReview";
        StringEntity entity = new StringEntity(new Gson().toJson(reviewModel, OrderReviewModel.class), "UTF-8");
        request(context, userToken, requestModel, entity, OrderReviewResult.class, orderReviewResponse);
    }

    /**
     * The three order-state PATCH calls that follow send no body, and the action is chosen only by
     * the path segments after the order id: refund/cancel, cancel or complain.
     */
    @Override
    public void patchOrderCancelRefund(Context context, String userToken, int orderId, CacheType cacheType, IOrderCancelRefundResponse orderCancelRefundResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.PATCH;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/" + orderId + "/refund/cancel";
        requestModel.sensorTag = "patchOrderCancelRefund";
        request(context, userToken, requestModel, null, OrderCancelRefundResult.class, orderCancelRefundResponse);
    }

    @Override
    public void patchOrderCancel(Context context, String userToken, int orderId, CacheType cacheType, IOrderCancelResponse orderCancelResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.PATCH;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/" + orderId + "/cancel";
        requestModel.sensorTag = "patchOrderCancel";
        request(context, userToken, requestModel, null, OrderCancelResult.class, orderCancelResponse);
    }


    @Override
    public void patchOrderComplain(Context context, String userToken, int orderId, CacheType cacheType, IOrderComplainResponse orderComplainResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.PATCH;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/" + orderId + "/complain";
        requestModel.sensorTag = "patchOrderComplain";
        request(context, userToken, requestModel, null, OrderComplainResult.class, orderComplainResponse);
    }

    /**
     * There is no cacheType parameter and MUST_NET is fixed. method goes unencoded into the
     * channel query value and app is a fixed constant, so orderId 7 with method 'm' gives
     * '/orders/7/pay?channel=m&app=' followed by that constant.
     */
    @Override
    public void patchOrderPay(Context context, String userToken, int orderId, String method, IOrderPayResponse orderPayResponse) {
        RequestModel requestModel = new RequestModel();
        requestModel.cacheType = CacheType.MUST_NET;
        requestModel.requestType = RequestType.PATCH;
        requestModel.url = serverUrl + "/api/shooter/v1/users/orders/" + orderId + "/pay?channel="+method+"&app=YHJCApp";
        requestModel.sensorTag = "patchOrderPay";
        request(context, userToken, requestModel, null, OrderPayResult.class, orderPayResponse);
    }


    /**
     * Each nested interface fixes ICommonResponse's type argument to one result class, so the
     * callback a method receives matches the class literal passed beside it to request; keep the
     * two in step when a method is added or changed.
     */
    public interface IProtocolResponse extends ICommonResponse<ProtocolResult> {
    }

    public interface IOrderPatientRelationResponse extends ICommonResponse<OrderPatientRelationResult> {
    }

    public interface IHospitalServicesReponse extends ICommonResponse<HospitalServicesResult> {
    }

    public interface IServicesDescResponse extends ICommonResponse<ServicesDescResult> {
    }

    public interface IOrderAddUserResponse extends ICommonResponse<OrderAddUserResult> {
    }

    public interface IOrderEditUserResponse extends ICommonResponse<OrderEditUserResult> {
    }

    public interface IOrderDeleteUserResponse extends ICommonResponse<OrderDeleteUserResult> {
    }

    public interface IOrderPlaceItemResponse extends ICommonResponse<OrderPlaceItemResult> {
    }

    public interface IOrderSubmitResponse extends ICommonResponse<OrderSubmitResult> {
    }

    public interface IOrderDescResponse extends ICommonResponse<OrderDescResult> {
    }

    public interface IOrderListResponse extends ICommonResponse<OrderListResult> {
    }

    public interface IOrderRequestRefundResponse extends ICommonResponse<OrderRequestRefundResult> {
    }

    public interface IOrderReviewResponse extends ICommonResponse<OrderReviewResult> {
    }

    public interface IOrderCancelRefundResponse extends ICommonResponse<OrderCancelRefundResult> {
    }

    public interface IOrderCancelResponse extends ICommonResponse<OrderCancelResult> {
    }


    public interface IOrderComplainResponse extends ICommonResponse<OrderComplainResult> {
    }

    public interface IOrderPayResponse extends ICommonResponse<OrderPayResult> {
    }
}
