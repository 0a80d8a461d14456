/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that the caller must
 * enqueue or execute. Until then, no request is sent. Paths have no leading slash, so Retrofit
 * resolves them against the base URL's path rather than its host root. Retrofit leaves out a null
 * Query or Field argument, so a null String parameter is not sent at all. An int size is
 * primitive, so it is always sent.
 */
package com.dorrazo.app.constant;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.bean.AppVersionBean;
import com.dorrazo.app.bean.BankListBean;
import com.dorrazo.app.bean.BannerBean;
import com.dorrazo.app.bean.BenefitsBean;
import com.dorrazo.app.bean.BetResultBean;
import com.dorrazo.app.bean.SolviVioDetailBean;
import com.dorrazo.app.bean.CallMeBean;
import com.dorrazo.app.bean.ConfigBean;
import com.dorrazo.app.bean.CountryBean;
import com.dorrazo.app.bean.DepositChannelBean;
import com.dorrazo.app.bean.DepositConfirmSuccessBean;
import com.dorrazo.app.bean.DepositHistoryBean;
import com.dorrazo.app.bean.DepositInfoBean;
import com.dorrazo.app.bean.DepositScanBean;
import com.dorrazo.app.bean.GuessDataBean;
import com.dorrazo.app.bean.HomeDataBean;
import com.dorrazo.app.bean.HomeHistoryOrderBean;
import com.dorrazo.app.bean.HomeNoticesBean;
import com.dorrazo.app.bean.HomePopBean;
import com.dorrazo.app.bean.LanguageBean;
import com.dorrazo.app.bean.LoginBean;
import com.dorrazo.app.bean.MemberBean;
import com.dorrazo.app.bean.MessageBean;
import com.dorrazo.app.bean.MessageContentBean;
import com.dorrazo.app.bean.MyBankBean;
import com.dorrazo.app.bean.MyProductDetailBean;
import com.dorrazo.app.bean.MyProductHistory;
import com.dorrazo.app.bean.MyProductOwnBean;
import com.dorrazo.app.bean.OpsMarketBean;
import com.dorrazo.app.bean.OrderBean;
import com.dorrazo.app.bean.ProductDataBean;
import com.dorrazo.app.bean.ReceiveHistoryBean;
import com.dorrazo.app.bean.SellHistoryBean;
import com.dorrazo.app.bean.ShareUrlBean;
import com.dorrazo.app.bean.TeamBean;
import com.dorrazo.app.bean.UserInfoBean;
import com.dorrazo.app.bean.WithdrawHistoryBean;
import com.dorrazo.app.bean.WithdrawInfoBean;
import com.dorrazo.app.bean.WithdrawPopBean;

import java.util.List;

import retrofit2.Call;

/**
 * Each method names a path and wraps its payload in BaseBean. POST methods are also
 * FormUrlEncoded and take Field parameters, while GET methods take Query parameters; keep that
 * pairing when adding one. The request keys are the annotation strings, not the Java parameter names, and
 * several of those differ below.
 */
public interface ApiConstants {
    /**
     * 获取APP的BANNER
     *
     * @return bannerBeans
     */
    @GET("api/act/banner")
    Call<BaseBean<List<BannerBean>>> getBanner(@Query("location") String location);

    @GET("api/sms/notices/pop")
    Call<BaseBean<HomeNoticesBean>> getHomeNotices();


    @GET("api/act/pop")
    Call<BaseBean<HomePopBean>> getHomePop();

    /**
     * mcc and timezone go out under query keys of the same names. If either is null, that key is
     * left out of the URL.
     */
    @GET("api/c/boot/config")
    Call<BaseBean<ConfigBean>> getConfig(@Query("mcc") String mcc, @Query("timezone") String timezone);

    @GET("api/c/getCountry")
    Call<BaseBean<List<CountryBean>>> getCountryList();

    @GET("api/c/contcat/us")
    Call<BaseBean<List<CallMeBean>>> getCallMe();

    @GET("api/c/language")
    Call<BaseBean<List<LanguageBean>>> getLanguage();

    @GET("api/c/upgrade/pop")
    Call<BaseBean<AppVersionBean>> getAppVersion();

    @GET("api/u/info")
    Call<BaseBean<UserInfoBean>> getUserInfo();

    /**
     * The Java parameter userId is sent under the key cursorId.
     */
    @GET("api/sms/smsRead/list")
    Call<BaseBean<List<MessageBean>>> getMyMessage(@Query("cursorId") String userId, @Query("size") int size);

    @GET("api/sms/system/notices")
    Call<BaseBean<List<MessageBean>>> getSystemMessage(@Query("cursorId") String cursorId, @Query("size") int size);

    @GET("api/sms/system/notices/detail")
    Call<BaseBean<MessageContentBean>> getMessageContent(@Query("id") String id);

    @GET("api/u/bank/card")
    Call<BaseBean<List<MyBankBean>>> getMyBankCard();

    @GET("api/b/list")
    Call<BaseBean<List<BankListBean>>> getBankCardList();

    @GET("api/pay/deposit/channel")
    Call<BaseBean<List<DepositChannelBean>>> getDepositMoneyInfo();

    /**
     * A POST despite its get prefix. It sends id, amount and origin as form fields, whereas
     * postDeposit sends count and network with the same origin key.
     */
    @FormUrlEncoded
    @POST("api/pay/deposit/apply/amount")
    Call<BaseBean<DepositConfirmSuccessBean>> getDeposit(@Field("id") String id, @Field("amount") String amount, @Field("origin") String origin);

    @FormUrlEncoded
    @POST("api/pay/deposit/apply")
    Call<BaseBean<DepositConfirmSuccessBean>> postDeposit(@Field("count") String count, @Field("network") String network, @Field("origin") String origin);

    /**
     * userId is sent under the key maxId.
     */
    @GET("api/pay/deposit/order")
    Call<BaseBean<List<DepositHistoryBean>>> getDepositHistory(@Query("maxId") String userId, @Query("size") int size);

    @GET("api/pay/deposit/pay/data")
    Call<BaseBean<DepositScanBean>> getDepositScan(@Query("code") String code);

    @GET("api/guess/last/data")
    Call<BaseBean<GuessDataBean>> getGuessData();

    /**
     * The payload is a list of plain strings, not beans.
     */
    @GET("api/guess/profit/data")
    Call<BaseBean<List<String>>> getHomeNotice();

    @GET("api/guess/home/data")
    Call<BaseBean<HomeDataBean>> getHomeNum();

    @GET("api/guess/inst/his")
    Call<BaseBean<List<HomeHistoryOrderBean>>> getHomeHistoryOrder();

    /**
     * Returns a list of results. Each id in that list is what postBetResultConfirm takes.
     */
    @GET("api/guess/result/pop")
    Call<BaseBean<List<BetResultBean>>> getBetResult();

    @FormUrlEncoded
    @POST("api/guess/confirm/pop")
    Call<BaseBean<String>> postBetResultConfirm(@Field("id") String id);

    /**
     * locationCode is sent under the key placeNumber, and the other two keys match their
     * parameters.
     */
    @FormUrlEncoded
    @POST("api/guess/place")
    Call<BaseBean<String>> postBet(@Field("instId") String instId, @Field("placeNumber") String locationCode, @Field("amount") String amount);

    /**
     * userId is sent under the key id, together with size. The same renaming applies to
     * getHistoryOrder and to the api/pt and api/t list calls below.
     */
    @GET("api/guess/curr/order")
    Call<BaseBean<List<OrderBean>>> getCurrentOrder(@Query("id") String userId, @Query("size") int size);

    @GET("api/guess/order/his")
    Call<BaseBean<List<OrderBean>>> getHistoryOrder(@Query("id") String userId, @Query("size") int size);

    @GET("api/pt/home")
    Call<BaseBean<ProductDataBean>> getProductData();

    /**
     * machineId is sent under the key id.
     */
    @FormUrlEncoded
    @POST("api/pt/place")
    Call<BaseBean<String>> postBuyProduct(@Field("id") String machineId);

    /**
     * Also sends machineId under the key id, but as a query parameter because this is a GET.
     */
    @GET("api/pt/detail")
    Call<BaseBean<SolviVioDetailBean>> getSolviVioDetail(@Query("id") String machineId);

    @GET("api/pt/my")
    Call<BaseBean<List<MyProductOwnBean>>> getMyProductOwn(@Query("id") String userId, @Query("size") int size);

    @GET("api/pt/ops/market")
    Call<BaseBean<OpsMarketBean>> getOpsMarket();

    @GET("api/pt/my/his")
    Call<BaseBean<List<MyProductHistory>>> getMyProductHistory(@Query("id") String userId, @Query("size") int size);

    @GET("api/pt/ops/profit")
    Call<BaseBean<List<ReceiveHistoryBean>>> getReceiveHistory(@Query("id") String userId, @Query("size") int size);

    @GET("api/pt/my/detail")
    Call<BaseBean<MyProductDetailBean>> getMyProductDetail(@Query("id") String userId);

    @GET("api/pt/ops/sell/order")
    Call<BaseBean<List<SellHistoryBean>>> getSellHistory(@Query("id") String userId, @Query("size") int size);

    @GET("api/t/home")
    Call<BaseBean<TeamBean>> getTeamData();

    /**
     * Besides the renamed userId and size, type is sent as its own query key.
     */
    @GET("api/t/members")
    Call<BaseBean<List<MemberBean>>> getTeamMember(@Query("type") String type, @Query("id") String userId, @Query("size") int size);

    @GET("api/t/profit")
    Call<BaseBean<List<BenefitsBean>>> getTeamProfit(@Query("id") String userId, @Query("size") int size);

    /**
     * Shares its path with getWithdrawInfo and differs only by POST versus GET. Changing one path
     * does not move the other.
     */
    @FormUrlEncoded
    @POST("api/pay/pre/withdraw")
    Call<BaseBean<String>> postWithdraw(@Field("address") String address, @Field("password") String password, @Field("captcha") String captcha, @Field("network") String network, @Field("count") String count);

    /**
     * bankCode, accountName and accountNumber are sent as id, name and number.
     */
    @FormUrlEncoded
    @POST("api/u/bind/card")
    Call<BaseBean<String>> postAddBankCard(@Field("id") String bankCode, @Field("name") String accountName, @Field("number") String accountNumber);

    /**
     * Posts to the amount variant of the withdraw path. A card id takes the place of the address
     * and network used by postWithdraw, while password, captcha and count are sent by both.
     */
    @FormUrlEncoded
    @POST("api/pay/pre/withdraw/amount")
    Call<BaseBean<String>> postWithdrawIDR(@Field("cardId") String cardId, @Field("password") String password, @Field("captcha") String captcha, @Field("count") String count);

    @FormUrlEncoded
    @POST("api/pt/sell")
    Call<BaseBean<String>> postSellOps(@Field("amount") String amount);

    /**
     * confirmPassword is sent as confirmPwd, alongside email, password and captcha.
     */
    @FormUrlEncoded
    @POST("api/u/set/fund/pwd")
    Call<BaseBean<String>> postSettingWithdrawPassword(@Field("email") String email, @Field("password") String password,
                                                      @Field("captcha") String captcha, @Field("confirmPwd") String confirmPassword);

    /**
     * Unlike postSettingWithdrawPassword, this request sends no email field.
     */
    @FormUrlEncoded
    @POST("api/u/reset/fund/pwd")
    Call<BaseBean<String>> postModifyWithdrawPassword(@Field("password") String password,
                                                     @Field("captcha") String captcha, @Field("confirmPwd") String confirmPassword);

    /**
     * password, newPassword and confirmPassword are sent as currPwd, newPwd and confirmPwd.
     */
    @FormUrlEncoded
    @POST("api/u/login/pwd")
    Call<BaseBean<String>> postModifyLoginPassword(@Field("currPwd") String password,
                                                  @Field("newPwd") String newPassword, @Field("confirmPwd") String confirmPassword);

    /**
     * nickname is sent under the key nick.
     */
    @FormUrlEncoded
    @POST("api/u/nick")
    Call<BaseBean<String>> postModifyNick(@Field("nick") String nickname);

    @FormUrlEncoded
    @POST("api/u/change/email")
    Call<BaseBean<String>> postModifyEmail(@Field("captcha") String captcha, @Field("newEmail") String newEmail,
                                          @Field("newCaptcha") String newCaptcha);

    /**
     * The bizType value tells the server which purpose the code is for, and the same email
     * receives it.
     */
    @FormUrlEncoded
    @POST("api/sms/captcha/send")
    Call<BaseBean<String>> postSendCode(@Field("email") String email, @Field("bizType") String bizType);

    @FormUrlEncoded
    @POST("api/u/signIn")
    Call<BaseBean<LoginBean>> postLogin(@Field("loginName") String loginName, @Field("password") String password);

    /**
     * Sends eight form fields. Any of them passed as null is left out of the form body instead of
     * being sent empty.
     */
    @FormUrlEncoded
    @POST("api/u/signUp")
    Call<BaseBean<LoginBean>> postSignUp(@Field("loginName") String loginName, @Field("nick") String nick, @Field("countryCode") String countryCode,
                                        @Field("phone") String phone, @Field("password") String password,
                                        @Field("captcha") String captcha, @Field("whatsapp") String whatsapp, @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("api/u/reset/pwd")
    Call<BaseBean<String>> postResetPassword(@Field("email") String email,
                                            @Field("captcha") String captcha, @Field("newLoginPwd") String newLoginPwd);

    /**
     * Returns a list of WithdrawPopBean. WithdrawTipsLayout shows one of them and sends its id
     * back through postWithdrawPop.
     */
    @GET("api/pay/withdraw/pop")
    Call<BaseBean<List<WithdrawPopBean>>> getWithdrawPop();

    @FormUrlEncoded
    @POST("api/pay/withdraw/pop/confirm")
    Call<BaseBean<String>> postWithdrawPop(@Field("id") String id);

    /**
     * type is the only query key, and the payload is a WithdrawInfoBean.
     */
    @GET("api/pay/pre/withdraw")
    Call<BaseBean<WithdrawInfoBean>> getWithdrawInfo(@Query("type") String type);

    /**
     * userId is sent under the key maxId, as in getDepositHistory.
     */
    @GET("api/pay/withdraw/order")
    Call<BaseBean<List<WithdrawHistoryBean>>> getWithdrawHistory(@Query("maxId") String userId, @Query("size") int size);

    @GET("api/pay/pre/deposit")
    Call<BaseBean<DepositInfoBean>> getDepositInfo();

    @GET("api/c/getMessage")
    Call<BaseBean<String>> getKeyContent(@Query("key") String key);

    @GET("api/u/share/data")
    Call<BaseBean<ShareUrlBean>> getShareUrl();

    /**
     * The parameter named ip is sent under the form key body.
     */
    @FormUrlEncoded
    @POST("api/c/monitor")
    Call<BaseBean<String>> postMonitor(@Field("body") String ip);

    /**
     * mccCode is sent under a query key of the same name.
     */
    @GET("api/c/detail/mcc")
    Call<BaseBean<CountryBean>> getMccCountry(@Query("mccCode") String mccCode);
}
