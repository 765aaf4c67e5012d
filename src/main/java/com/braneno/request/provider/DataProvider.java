/*
 * Routes every data request from the app's screens to one of six area delegates: login, first
 * page, center, user, order and monitor. The class implements all six area interfaces, and each
 * override only forwards its arguments, unchanged and in the same order, to the delegate field for
 * that interface. getInstance lazily builds the single instance with double-checked locking and
 * assigns the six delegates exactly once, before anyone can see the object. Callers must obtain
 * the object through getInstance before making any request, because that is the only place the
 * delegate fields are set. Every method returns void, so results reach the caller only through the
 * response callback it passes in.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.order.OrderEditUserModel;
import com.braneno.request.mode.order.OrderRequestRefundModel;
import com.braneno.request.mode.order.OrderReviewModel;
import com.braneno.request.mode.order.OrderSubmitModel;
import com.braneno.request.mode.order.UserInfoModel;
import com.braneno.request.protocol.ICenterDataProvider;
import com.braneno.request.protocol.IFirstPageDataProvider;
import com.braneno.request.protocol.ILoginDataProvider;
import com.braneno.request.protocol.IMonitorDataProvider;
import com.braneno.request.protocol.IOrderDataProvider;
import com.braneno.request.protocol.IUserDataProvider;
import com.braneno.request.response.ICommonResponse;

import java.util.ArrayList;

/**
 * 数据引导器。
 * 本类只做数据请求的 引导，不提供任何实现。
 * 本类被声明成  单例  模式。
 * <p>
 * 1.则若要 改造框架，只需要更改本类 每个方法内具体的实现方法即可，而无需从底层开始，也无需修改其他的部分（如 View 页面）
 * <p>
 * 2. 为了便于维护和管理，本类不直接实现数据请求，我们创建了 六个引导器，用来承载具体的业务，此处只做分发。如若有新的业务需要扩展，只要创建一个新的 DataProvider 类，继承自 BaseDataProvider，
 * 然后在 持有该类引用，即可调用该类的实现方法。
 */
public class DataProvider extends BaseDataProvider implements ILoginDataProvider, IFirstPageDataProvider, ICenterDataProvider,
    IUserDataProvider, IOrderDataProvider, IMonitorDataProvider {

  /**
   * The outer null check in getInstance reads this field without holding the lock. Because the
   * field is volatile, a thread that reads a non-null value also sees the delegate assignments
   * made before the instance was stored.
   */
  private static volatile DataProvider instance;

  /**
   * The six delegates are typed by their interfaces, so the implementation used for an area is
   * decided only by the assignments in getInstance. Nothing else in this class writes these
   * fields, and none is reassigned after the instance is published.
   */
  private ILoginDataProvider loginDataProvider;
  private IFirstPageDataProvider firstPageProvider;
  private ICenterDataProvider centerDataProvider;
  private IUserDataProvider userDataProvider;
  private IOrderDataProvider orderDataProvider;
  private IMonitorDataProvider monitorDataProvider;

  /**
   * The first check skips the lock once the instance exists. The second check, inside the lock,
   * stops two threads that both saw null from each building a provider. For example, threads A and
   * B both pass the outer check; A takes the lock, builds and stores the provider; B then takes
   * the lock, finds the field set, and builds nothing.
   */
  public static DataProvider getInstance() {
    if (instance == null) {
      synchronized (DataProvider.class) {
        if (instance == null) {
          // Building into a local variable keeps the shared field null until the end of setup. If
          // the field were assigned first, the unlocked outer check could hand out an object whose
          // delegates are still null.
          DataProvider provider = new DataProvider();
          // The concrete delegate for each area is chosen here. Their construction order has no
          // dependency between them, but all six are set before the instance is published, so no
          // other thread sees it without them.
          provider.firstPageProvider = new FirstPageDataProvider();
          provider.centerDataProvider = new CenterDataProvider();
          provider.loginDataProvider = new LoginDataProvider();
          provider.userDataProvider = new UserDataProvider();
          provider.orderDataProvider = new OrderDataProvider();
          provider.monitorDataProvider = new MonitorDataProvider();
          instance = provider;
        }
      }
    }
    // Every call after the first returns this same object, so all screens share one set of
    // delegates.
    return instance;
  }

  /**
   * None of the login-area methods takes a CacheType. getCaptcha takes a raw ICommonResponse, so
   * no result type is fixed here, unlike reportCid and logout, which require
   * ICommonResponse<BaseResult>.
   */
  @Override public void getCaptcha(Context context, String phoneNum, ICommonResponse getCaptchaResponse) {
    loginDataProvider.getCaptcha(context, phoneNum, getCaptchaResponse);
  }

  @Override
  public void login(Context context, String phone, String captcha, LoginDataProvider.ILoginResponse loginResponse) {
    loginDataProvider.login(context, phone, captcha, loginResponse);
  }

  @Override
  public void register(Context context, User user, String captcha, LoginDataProvider.IRegisterResponse registerResponse) {
    loginDataProvider.register(context, user, captcha, registerResponse);
  }

  @Override
  public void scanQRCode(Context context, String token, String qrCode, LoginDataProvider.IQRCodeResponse qrCodeResponse) {
    // The dispatcher keeps no session state of its own. Each call must carry the caller's token,
    // which is forwarded as given, null included.
    loginDataProvider.scanQRCode(context, token, qrCode, qrCodeResponse);
  }

  @Override
  public void getImInfo(Context context, String token, LoginDataProvider.IChatAccountResponse chatAccountResponse) {
    loginDataProvider.getImInfo(context, token, chatAccountResponse);
  }

  @Override
  public void reportCid(Context context, String token, String cid, ICommonResponse<BaseResult> reportCidResponse) {
    loginDataProvider.reportCid(context, token, cid, reportCidResponse);
  }

  @Override
  public void logout(Context context, String token, int id, ICommonResponse<BaseResult> logoutResponse) {
    // The int id is passed through unchanged alongside the token; no check is made here on its
    // value.
    loginDataProvider.logout(context, token, id, logoutResponse);
  }

  @Override
  public void getFirstPageData(Context context, String token, CacheType cacheType, FirstPageDataProvider.IFirstPageResponse firstPageResponse) {
    // Each first-page method passes the caller's CacheType straight to the delegate. This class
    // applies no cache policy itself, so the same request with a different CacheType is dispatched
    // identically.
    firstPageProvider.getFirstPageData(context, token, cacheType, firstPageResponse);
  }

  @Override
  public void getDiseaseOfFocusTypeData(Context context, String token, int componentId, CacheType cacheType,
      FirstPageDataProvider.IDiseaseOfFocusResponse diseaseOfFocusResponse) {
    firstPageProvider.getDiseaseOfFocusTypeData(context, token, componentId, cacheType, diseaseOfFocusResponse);
  }

  @Override
  public void getSelfEvaluationToolTypeData(Context context, String token, int componentId, CacheType cacheType,
      FirstPageDataProvider.ISelfEvaluationResponse selfEvaluationResponse) {
    firstPageProvider.getSelfEvaluationToolTypeData(context, token, componentId, cacheType, selfEvaluationResponse);
  }

  @Override
  public void getRecoveryServiceData(Context context, String token, int componentId, CacheType cacheType,
      FirstPageDataProvider.IRecoveryServiceResponse recoveryServiceResponse) {
    firstPageProvider.getRecoveryServiceData(context, token, componentId, cacheType, recoveryServiceResponse);
  }

  @Override
  public void getArticleOfDisease(Context context, String token, int diseaseId, CacheType cacheType,
      FirstPageDataProvider.IArticleDiseaseResponse articleDiseaseResponse) {
    firstPageProvider.getArticleOfDisease(context, token, diseaseId, cacheType, articleDiseaseResponse);
  }

  @Override
  public void getArticleContent(Context context, String token, int articleId, int eventId, int orderId, CacheType cacheType,
      FirstPageDataProvider.IArticleContentResponse articleContentResponse) {
    // articleId, eventId and orderId are all ints in sequence, so the compiler will not catch
    // callers that swap them; they are forwarded in exactly this order.
    firstPageProvider.getArticleContent(context, token, articleId, eventId, orderId, cacheType, articleContentResponse);
  }

  @Override
  public void recommendArticle(Context context, String token, int articleId, CacheType cacheType,
      FirstPageDataProvider.IArticleRecommendResponse articleRecommendResponse) {
    firstPageProvider.recommendArticle(context, token, articleId, cacheType, articleRecommendResponse);
  }

  @Override
  public void collectionArticle(Context context, String token, int articleId, CacheType cacheType,
      FirstPageDataProvider.IArticleCollectionResponse articleCollectionResponse) {
    // collectionArticle and usefulArticle share the IArticleCollectionResponse callback type, so
    // one handler can serve both requests.
    firstPageProvider.collectionArticle(context, token, articleId, cacheType, articleCollectionResponse);
  }

  @Override
  public void usefulArticle(Context context, String token, int articleId, CacheType cacheType,
      FirstPageDataProvider.IArticleCollectionResponse articleCollectionResponse) {
    firstPageProvider.usefulArticle(context, token, articleId, cacheType, articleCollectionResponse);
  }

  @Override public void getDiseaseList(Context context, String token, CacheType cacheType,
      FirstPageDataProvider.IDiseaseListResponse diseaseListResponse) {
    // Unlike most first-page requests, the disease list and focus departments take no component or
    // article id, only the token and CacheType.
    firstPageProvider.getDiseaseList(context, token, cacheType, diseaseListResponse);
  }

  @Override public void getSelfTestTools(Context context, String token, int componentId, CacheType cacheType,
      FirstPageDataProvider.ISelfTestToolResponse selfTestToolResponse) {
    firstPageProvider.getSelfTestTools(context, token, componentId, cacheType, selfTestToolResponse);
  }

  @Override public void getFocusDepartments(Context context, String token, CacheType cacheType,
      FirstPageDataProvider.IFocusDepartmentsResponse focusDepartmentsResponse) {
    firstPageProvider.getFocusDepartments(context, token, cacheType, focusDepartmentsResponse);
  }

  @Override
  public void getLoadComponentWith(Context context, String token, int departmentId, CacheType cacheType,
      CenterDataProvider.ICenterPageResponse centerPageResponse) {
    // The center-area methods key their requests by department id. Most of them also take a
    // component id and forward both as given.
    centerDataProvider.getLoadComponentWith(context, token, departmentId, cacheType, centerPageResponse);
  }

  @Override
  public void getArticleGroup(Context context, String token, int departmentsId, int componentId, CacheType cacheType,
      CenterDataProvider.ICenterArticleGroupResponse centerGroupResponse) {
    centerDataProvider.getArticleGroup(context, token, departmentsId, componentId, cacheType, centerGroupResponse);
  }

  @Override
  public void getSelfEvaluation(Context context, String token, int departmentsId, int componentId, CacheType cacheType,
      CenterDataProvider.ICenterSelfEvaluationResponse centerSelfEvaluationResponse) {
    centerDataProvider.getSelfEvaluation(context, token, departmentsId, componentId, cacheType, centerSelfEvaluationResponse);
  }

  @Override
  public void getComponentServices(Context context, String token, int departmentsId, int componentId, CacheType cacheType,
      CenterDataProvider.ICenterComponentServicesResponse centerComponentServicesReponse) {
    centerDataProvider.getComponentServices(context, token, departmentsId, componentId, cacheType, centerComponentServicesReponse);
  }

  @Override
  public void getRecommendArticle(Context context, String token, int departmentsId, int componentId, CacheType cacheType,
      CenterDataProvider.ICenterRecommendArticleResponse centerRecommendArticleResponse) {
    centerDataProvider.getRecommendArticle(context, token, departmentsId, componentId, cacheType, centerRecommendArticleResponse);
  }

  @Override public void getArticleGroupComponent(Context context, String token, int departmentsId, int componentId, int articleGroupId, CacheType cacheType,
      CenterDataProvider.ICenterArtileGroupComponentResponse centerArtileGroupComponentResponse) {
    // This request adds an articleGroupId after departmentsId and componentId; all three are ints
    // and are forwarded in this same order.
    centerDataProvider.getArticleGroupComponent(context, token, departmentsId, componentId, articleGroupId, cacheType, centerArtileGroupComponentResponse);
  }

  @Override public void getSelfEvaluationContent(Context context, String token, String evaluationId, CacheType cacheType,
      CenterDataProvider.ICenterSelfEvaluationContentResponse centerSelfEvaluationContentResponse) {
    centerDataProvider.getSelfEvaluationContent(context, token, evaluationId, cacheType, centerSelfEvaluationContentResponse);
  }

  @Override public void postSubmitSelvEvaluation(Context context, String token, String evaluationId, int eventId, int orderId,
      CenterSubmitSelfEvaluationModel smodel, CacheType cacheType,
      CenterDataProvider.ICenterSubmitSelfEvalutionResponse centerSubmitSelfEvalutionResponse) {
    // The submission model is handed to the delegate as the same reference the caller passed,
    // together with the string evaluationId and the eventId and orderId ints.
    centerDataProvider.postSubmitSelvEvaluation(context, token, evaluationId, eventId, orderId, smodel, cacheType, centerSubmitSelfEvalutionResponse);
  }

  @Override
  public void getCenterNurseList(Context context, String token, int departmentId, CacheType cacheType,
      CenterDataProvider.ICenterNurseListResponse centerNurseListResponse) {
    centerDataProvider.getCenterNurseList(context, token, departmentId, cacheType, centerNurseListResponse);
  }

  @Override
  public void getDepartmentArticleGroup(Context context, String token, int departmentId, CacheType cacheType, int componentId,
      CenterDataProvider.IDepartmentArticleGroupResponse departmentArticleGroupResponse) {
    // Here cacheType sits between departmentId and componentId rather than at the end as in the
    // sibling center methods. The delegate receives the arguments in this same order, so callers
    // must follow this signature exactly.
    centerDataProvider.getDepartmentArticleGroup(context, token, departmentId, cacheType, componentId, departmentArticleGroupResponse);
  }

  @Override
  public void getUserInfo(Context context, String token, CacheType cacheType, UserDataProvider.IUserInfoResponse userInfoResponse) {
    // The user-area methods mostly read the current user's data and need only the token and
    // CacheType.
    userDataProvider.getUserInfo(context, token, cacheType, userInfoResponse);
  }

  @Override public void getUserFollowDisease(Context context, String token, CacheType cacheType,
      UserDataProvider.IUserFollowDiseaseResponse userFollowDiseaseReponse) {
    userDataProvider.getUserFollowDisease(context, token, cacheType, userFollowDiseaseReponse);
  }

  @Override
  public void patchUserEditFollowDisease(Context context, String token, ArrayList<Integer> list, CacheType cacheType,
      UserDataProvider.IUserEditFollowDeseaseResponse userEditFollowDeseaseResponse) {
    // The list of disease ids is passed by reference without any check here, so an empty list, a
    // null list or duplicate ids reach the delegate as they are.
    userDataProvider.patchUserEditFollowDisease(context, token, list, cacheType, userEditFollowDeseaseResponse);
  }

  @Override
  public void getUserReadArticle(Context context, String token, CacheType cacheType,
      UserDataProvider.IUserReadArticleResponese userReadArticleResponese) {
    userDataProvider.getUserReadArticle(context, token, cacheType, userReadArticleResponese);
  }

  @Override
  public void getUserCollectionArticleList(Context context, String token, CacheType cacheType,
      UserDataProvider.IUserCollectionArticleListResponse userCollectionArticleListResponse) {
    userDataProvider.getUserCollectionArticleList(context, token, cacheType, userCollectionArticleListResponse);
  }

  @Override
  public void getUserOrderList(Context context, String token, String status, int index, int size, CacheType cacheType,
      UserDataProvider.IUserOrderListResponse userOrderListResponse) {
    // status, index and size are forwarded with no range check, so a zero or negative size or
    // index reaches the delegate unchanged. getOrderList in the order area takes the same three
    // paging arguments.
    userDataProvider.getUserOrderList(context, token, status, index, size, cacheType, userOrderListResponse);
  }

  @Override public void getUserRecord(Context context, String token, CacheType cacheType, UserDataProvider.IUserRecordResponse userRecordResponse) {
    userDataProvider.getUserRecord(context, token, cacheType, userRecordResponse);
  }

  @Override public void getUserSelfEvaluation(Context context, String token, int recordId, CacheType cacheType,
      UserDataProvider.IUserSelfEvaluationResponse userSelfEvaluationResponse) {
    // recordId selects which stored self-evaluation the delegate is asked for; it is not validated
    // here.
    userDataProvider.getUserSelfEvaluation(context, token, recordId, cacheType, userSelfEvaluationResponse);
  }

  @Override
  public void getUserFollowUp(Context context, String token, int followUpId, CacheType cacheType, UserDataProvider.IUserFollowUpResponse userFollowUpResponse) {
    userDataProvider.getUserFollowUp(context, token, followUpId, cacheType, userFollowUpResponse);
  }

  @Override
  public void getUserConnentNurse(Context context, String token, int fromUserId, int toNurseId, CacheType cacheType,
      UserDataProvider.IUserConnentNurseResponse userConnentNurseResponse) {
    // fromUserId and toNurseId are both ints and are forwarded in this order, so the compiler will
    // not catch callers that swap them.
    userDataProvider.getUserConnentNurse(context, token, fromUserId, toNurseId, cacheType, userConnentNurseResponse);
  }

  @Override
  public void getProtocol(Context context, String token, String protocolName, CacheType cacheType,
      OrderDataProvider.IProtocolResponse protocolResponse) {
    // Order-area requests start here. protocolName is a String passed through as given.
    orderDataProvider.getProtocol(context, token, protocolName, cacheType, protocolResponse);
  }

  @Override
  public void getHospitalServices(Context context, String token, int departmentNum, CacheType cacheType,
      OrderDataProvider.IHospitalServicesReponse hospitalServicesResponse) {
    // The parameter departmentNum is an int here and is forwarded as the third argument.
    orderDataProvider.getHospitalServices(context, token, departmentNum, cacheType, hospitalServicesResponse);
  }

  @Override
  public void getServicesDesc(Context context, String token, String departmentNum, int itemId, CacheType cacheType,
      OrderDataProvider.IServicesDescResponse servicesDescResponse) {
    // departmentNum is a String in this method, while getHospitalServices takes it as an int.
    // Callers holding an int must convert it themselves before calling.
    orderDataProvider.getServicesDesc(context, token, departmentNum, itemId, cacheType, servicesDescResponse);
  }

  @Override
  public void getPatientRelation(Context context, String token, CacheType cacheType,
      OrderDataProvider.IOrderPatientRelationResponse orderPatientRelationResponse) {
    orderDataProvider.getPatientRelation(context, token, cacheType, orderPatientRelationResponse);
  }

  @Override
  public void postAddUser(Context context, String token, UserInfoModel user, CacheType cacheType,
      OrderDataProvider.IOrderAddUserResponse orderAddUserResponse) {
    // The UserInfoModel is forwarded as the caller's own reference, not copied by this class.
    orderDataProvider.postAddUser(context, token, user, cacheType, orderAddUserResponse);
  }

  @Override
  public void getLookUser(Context context, String token, int userAddressId, CacheType cacheType,
      OrderDataProvider.IOrderAddUserResponse orderLookUserResponse) {
    // getLookUser reuses the IOrderAddUserResponse callback type from postAddUser, so a handler
    // written for adding a user can also receive this lookup's result.
    orderDataProvider.getLookUser(context, token, userAddressId, cacheType, orderLookUserResponse);
  }

  @Override
  public void patchEditUser(Context context, String token, int userAddressId, OrderEditUserModel userModel, CacheType cacheType,
      OrderDataProvider.IOrderEditUserResponse orderEditUserResponse) {
    // userAddressId identifies the entry to change, and the edit model carries the new values.
    // Both are forwarded unchanged.
    orderDataProvider.patchEditUser(context, token, userAddressId, userModel, cacheType, orderEditUserResponse);
  }

  @Override
  public void deleteUser(Context context, String token, int userAddressId, CacheType cacheType,
      OrderDataProvider.IOrderDeleteUserResponse orderDeleteUserResponse) {
    // The delete request identifies its target only by userAddressId.
    orderDataProvider.deleteUser(context, token, userAddressId, cacheType, orderDeleteUserResponse);
  }

  @Override
  public void getOrderPlaceItem(Context context, String token, int itemId, CacheType cacheType,
      OrderDataProvider.IOrderPlaceItemResponse orderPlaceItemResponse) {
    orderDataProvider.getOrderPlaceItem(context, token, itemId, cacheType, orderPlaceItemResponse);
  }

  @Override
  public void postOrderSubmit(Context context, String token, OrderSubmitModel orderModel, CacheType cacheType,
      OrderDataProvider.IOrderSubmitResponse orderSubmitResponse) {
    // The submit model is forwarded as the same reference, so changes the caller makes to it after
    // this call are not isolated by this class.
    orderDataProvider.postOrderSubmit(context, token, orderModel, cacheType, orderSubmitResponse);
  }

  @Override
  public void getOrderDesc(Context context, String token, int orderId, CacheType cacheType,
      OrderDataProvider.IOrderDescResponse orderDescResponse) {
    orderDataProvider.getOrderDesc(context, token, orderId, cacheType, orderDescResponse);
  }

  @Override
  public void getOrderList(Context context, String token, String status, int index, int size, CacheType cacheType,
      OrderDataProvider.IOrderListResponse orderListResponse) {
    orderDataProvider.getOrderList(context, token, status, index, size, cacheType, orderListResponse);
  }

  @Override
  public void getOrderRefund(Context context, String token, int orderId, CacheType cacheType,
      OrderDataProvider.IOrderRequestRefundResponse orderRequestRefundResponse) {
    // getOrderRefund and postOrderRefund share the IOrderRequestRefundResponse callback type. One
    // keys the request by orderId, the other sends a full refund model.
    orderDataProvider.getOrderRefund(context, token, orderId, cacheType, orderRequestRefundResponse);
  }

  @Override
  public void postOrderRefund(Context context, String token, OrderRequestRefundModel omodel, CacheType cacheType,
      OrderDataProvider.IOrderRequestRefundResponse orderRequestRefundResponse) {
    orderDataProvider.postOrderRefund(context, token, omodel, cacheType, orderRequestRefundResponse);
  }

  @Override
  public void postOrderReview(Context context, String token, OrderReviewModel omodel, CacheType cacheType,
      OrderDataProvider.IOrderReviewResponse orderReviewResponse) {
    // The review model is forwarded unchanged, together with the caller's CacheType.
    orderDataProvider.postOrderReview(context, token, omodel, cacheType, orderReviewResponse);
  }

  @Override
  public void patchOrderCancelRefund(Context context, String token, int orderId, CacheType cacheType,
      OrderDataProvider.IOrderCancelRefundResponse orderCancelRefundResponse) {
    // The cancel-refund, cancel and complain requests all key on orderId alone and each has its
    // own callback type.
    orderDataProvider.patchOrderCancelRefund(context, token, orderId, cacheType, orderCancelRefundResponse);
  }

  @Override
  public void patchOrderCancel(Context context, String token, int orderId, CacheType cacheType,
      OrderDataProvider.IOrderCancelResponse orderCancelResponse) {
    orderDataProvider.patchOrderCancel(context, token, orderId, cacheType, orderCancelResponse);
  }

  @Override
  public void patchOrderComplain(Context context, String token, int orderId, CacheType cacheType,
      OrderDataProvider.IOrderComplainResponse orderComplainResponse) {
    orderDataProvider.patchOrderComplain(context, token, orderId, cacheType, orderComplainResponse);
  }

  @Override
  public void patchOrderPay(Context context, String token, int orderId, String channel,
      OrderDataProvider.IOrderPayResponse orderPayResponse) {
    // Payment is one of the few order-area methods without a CacheType. The channel string is
    // forwarded as given and is not checked here.
    orderDataProvider.patchOrderPay(context, token, orderId, channel, orderPayResponse);
  }

  /**
   * This is the only method on the monitor delegate. Like the login requests, it takes no
   * CacheType.
   */
  @Override public void getMonitorUser(Context context, String token, MonitorDataProvider
    .IGetMonitorUserResponse iGetMonitorUserResponse) {
    monitorDataProvider.getMonitorUser(context, token, iGetMonitorUserResponse);
  }
}
