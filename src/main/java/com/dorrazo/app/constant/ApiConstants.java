package com.dorrazo.app.constant;

import b7.c_2;
import b7.e_2;
import b7.f_2;
import b7.o_2;
import b7.t_2;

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
 * Each method names a path and wraps its payload in BaseBean. Methods marked o_2 also carry e_2
 * and take c_2 parameters, while methods marked f_2 take t_2 parameters; keep that pairing when
 * adding one. The request keys are the annotation strings, not the Java parameter names, and
 * several of those differ below.
 */
public interface ApiConstants {
    /**
     * 获取APP的BANNER
     *
     * @return bannerBeans
     */
    @f_2("api/act/banner")
    Call<BaseBean<List<BannerBean>>> getBanner(@t_2("location") String location);

    @f_2("api/sms/notices/pop")
    Call<BaseBean<HomeNoticesBean>> getHomeNotices();


    @f_2("api/act/pop")
    Call<BaseBean<HomePopBean>> getHomePop();

    @f_2("api/c/boot/config")
    Call<BaseBean<ConfigBean>> getConfig(@t_2("mcc") String mcc, @t_2("timezone") String timezone);

    @f_2("api/c/getCountry")
    Call<BaseBean<List<CountryBean>>> getCountryList();

    @f_2("api/c/contcat/us")
    Call<BaseBean<List<CallMeBean>>> getCallMe();

    @f_2("api/c/language")
    Call<BaseBean<List<LanguageBean>>> getLanguage();

    @f_2("api/c/upgrade/pop")
    Call<BaseBean<AppVersionBean>> getAppVersion();

    @f_2("api/u/info")
    Call<BaseBean<UserInfoBean>> getUserInfo();

    /**
     * The value named userId goes out under the key cursorId, together with a size.
     */
    @f_2("api/sms/smsRead/list")
    Call<BaseBean<List<MessageBean>>> getMyMessage(@t_2("cursorId") String userId, @t_2("size") int size);

    @f_2("api/sms/system/notices")
    Call<BaseBean<List<MessageBean>>> getSystemMessage(@t_2("cursorId") String cursorId, @t_2("size") int size);

    @f_2("api/sms/system/notices/detail")
    Call<BaseBean<MessageContentBean>> getMessageContent(@t_2("id") String id);

    @f_2("api/u/bank/card")
    Call<BaseBean<List<MyBankBean>>> getMyBankCard();

    @f_2("api/b/list")
    Call<BaseBean<List<BankListBean>>> getBankCardList();

    @f_2("api/pay/deposit/channel")
    Call<BaseBean<List<DepositChannelBean>>> getDepositMoneyInfo();

    /**
     * Takes a channel id and an amount. postDeposit instead takes count and network.
     */
    @e_2
    @o_2("api/pay/deposit/apply/amount")
    Call<BaseBean<DepositConfirmSuccessBean>> getDeposit(@c_2("id") String id, @c_2("amount") String amount, @c_2("origin") String origin);

    @e_2
    @o_2("api/pay/deposit/apply")
    Call<BaseBean<DepositConfirmSuccessBean>> postDeposit(@c_2("count") String count, @c_2("network") String network, @c_2("origin") String origin);

    /**
     * userId is sent under the key maxId, as in getWithdrawHistory.
     */
    @f_2("api/pay/deposit/order")
    Call<BaseBean<List<DepositHistoryBean>>> getDepositHistory(@t_2("maxId") String userId, @t_2("size") int size);

    @f_2("api/pay/deposit/pay/data")
    Call<BaseBean<DepositScanBean>> getDepositScan(@t_2("code") String code);

    @f_2("api/guess/last/data")
    Call<BaseBean<GuessDataBean>> getGuessData();

    @f_2("api/guess/profit/data")
    Call<BaseBean<List<String>>> getHomeNotice();

    @f_2("api/guess/home/data")
    Call<BaseBean<HomeDataBean>> getHomeNum();

    @f_2("api/guess/inst/his")
    Call<BaseBean<List<HomeHistoryOrderBean>>> getHomeHistoryOrder();

    @f_2("api/guess/result/pop")
    Call<BaseBean<List<BetResultBean>>> getBetResult();

    @e_2
    @o_2("api/guess/confirm/pop")
    Call<BaseBean<String>> postBetResultConfirm(@c_2("id") String id);

    /**
     * locationCode is sent under the key placeNumber.
     */
    @e_2
    @o_2("api/guess/place")
    Call<BaseBean<String>> postBet(@c_2("instId") String instId, @c_2("placeNumber") String locationCode, @c_2("amount") String amount);

    /**
     * userId is sent under the key id. The same holds for the other list calls that take id and
     * size.
     */
    @f_2("api/guess/curr/order")
    Call<BaseBean<List<OrderBean>>> getCurrentOrder(@t_2("id") String userId, @t_2("size") int size);

    @f_2("api/guess/order/his")
    Call<BaseBean<List<OrderBean>>> getHistoryOrder(@t_2("id") String userId, @t_2("size") int size);

    @f_2("api/pt/home")
    Call<BaseBean<ProductDataBean>> getProductData();

    @e_2
    @o_2("api/pt/place")
    Call<BaseBean<String>> postBuyProduct(@c_2("id") String machineId);

    @f_2("api/pt/detail")
    Call<BaseBean<SolviVioDetailBean>> getSolviVioDetail(@t_2("id") String machineId);

    @f_2("api/pt/my")
    Call<BaseBean<List<MyProductOwnBean>>> getMyProductOwn(@t_2("id") String userId, @t_2("size") int size);

    @f_2("api/pt/ops/market")
    Call<BaseBean<OpsMarketBean>> getOpsMarket();

    @f_2("api/pt/my/his")
    Call<BaseBean<List<MyProductHistory>>> getMyProductHistory(@t_2("id") String userId, @t_2("size") int size);

    @f_2("api/pt/ops/profit")
    Call<BaseBean<List<ReceiveHistoryBean>>> getReceiveHistory(@t_2("id") String userId, @t_2("size") int size);

    /**
     * Sends a single id and no size, unlike the list calls above.
     */
    @f_2("api/pt/my/detail")
    Call<BaseBean<MyProductDetailBean>> getMyProductDetail(@t_2("id") String userId);

    @f_2("api/pt/ops/sell/order")
    Call<BaseBean<List<SellHistoryBean>>> getSellHistory(@t_2("id") String userId, @t_2("size") int size);

    @f_2("api/t/home")
    Call<BaseBean<TeamBean>> getTeamData();

    @f_2("api/t/members")
    Call<BaseBean<List<MemberBean>>> getTeamMember(@t_2("type") String type, @t_2("id") String userId, @t_2("size") int size);

    @f_2("api/t/profit")
    Call<BaseBean<List<BenefitsBean>>> getTeamProfit(@t_2("id") String userId, @t_2("size") int size);

    /**
     * Shares its path with getWithdrawInfo and differs only by o_2 versus f_2. Changing one path
     * does not move the other.
     */
    @e_2
    @o_2("api/pay/pre/withdraw")
    Call<BaseBean<String>> postWithdraw(@c_2("address") String address, @c_2("password") String password, @c_2("captcha") String captcha, @c_2("network") String network, @c_2("count") String count);

    /**
     * bankCode travels under the key id, accountName as name and accountNumber as number.
     */
    @e_2
    @o_2("api/u/bind/card")
    Call<BaseBean<String>> postAddBankCard(@c_2("id") String bankCode, @c_2("name") String accountName, @c_2("number") String accountNumber);

    /**
     * Takes cardId where postWithdraw takes address and network. password, captcha and count are
     * the same keys in both.
     */
    @e_2
    @o_2("api/pay/pre/withdraw/amount")
    Call<BaseBean<String>> postWithdrawIDR(@c_2("cardId") String cardId, @c_2("password") String password, @c_2("captcha") String captcha, @c_2("count") String count);

    @e_2
    @o_2("api/pt/sell")
    Call<BaseBean<String>> postSellOps(@c_2("amount") String amount);

    /**
     * Of the fund password calls, only this one sends email. The reset call takes password,
     * captcha and confirmPwd alone.
     */
    @e_2
    @o_2("api/u/set/fund/pwd")
    Call<BaseBean<String>> postSettingWithdrawPassword(@c_2("email") String email, @c_2("password") String password,
                                                      @c_2("captcha") String captcha, @c_2("confirmPwd") String confirmPassword);

    @e_2
    @o_2("api/u/reset/fund/pwd")
    Call<BaseBean<String>> postModifyWithdrawPassword(@c_2("password") String password,
                                                     @c_2("captcha") String captcha, @c_2("confirmPwd") String confirmPassword);

    /**
     * The first argument is sent as currPwd, not password.
     */
    @e_2
    @o_2("api/u/login/pwd")
    Call<BaseBean<String>> postModifyLoginPassword(@c_2("currPwd") String password,
                                                  @c_2("newPwd") String newPassword, @c_2("confirmPwd") String confirmPassword);

    @e_2
    @o_2("api/u/nick")
    Call<BaseBean<String>> postModifyNick(@c_2("nick") String nickname);

    @e_2
    @o_2("api/u/change/email")
    Call<BaseBean<String>> postModifyEmail(@c_2("captcha") String captcha, @c_2("newEmail") String newEmail,
                                          @c_2("newCaptcha") String newCaptcha);

    @e_2
    @o_2("api/sms/captcha/send")
    Call<BaseBean<String>> postSendCode(@c_2("email") String email, @c_2("bizType") String bizType);

    @e_2
    @o_2("api/u/signIn")
    Call<BaseBean<LoginBean>> postLogin(@c_2("loginName") String loginName, @c_2("password") String password);

    /**
     * The server sees only the eight keys, so reordering Java arguments breaks every caller
     * without changing the request format.
     */
    @e_2
    @o_2("api/u/signUp")
    Call<BaseBean<LoginBean>> postSignUp(@c_2("loginName") String loginName, @c_2("nick") String nick, @c_2("countryCode") String countryCode,
                                        @c_2("phone") String phone, @c_2("password") String password,
                                        @c_2("captcha") String captcha, @c_2("whatsapp") String whatsapp, @c_2("inviteCode") String inviteCode);

    @e_2
    @o_2("api/u/reset/pwd")
    Call<BaseBean<String>> postResetPassword(@c_2("email") String email,
                                            @c_2("captcha") String captcha, @c_2("newLoginPwd") String newLoginPwd);

    @f_2("api/pay/withdraw/pop")
    Call<BaseBean<List<WithdrawPopBean>>> getWithdrawPop();

    /**
     * WithdrawTipsLayout calls this with the id of the popup being confirmed.
     */
    @e_2
    @o_2("api/pay/withdraw/pop/confirm")
    Call<BaseBean<String>> postWithdrawPop(@c_2("id") String id);

    @f_2("api/pay/pre/withdraw")
    Call<BaseBean<WithdrawInfoBean>> getWithdrawInfo(@t_2("type") String type);

    @f_2("api/pay/withdraw/order")
    Call<BaseBean<List<WithdrawHistoryBean>>> getWithdrawHistory(@t_2("maxId") String userId, @t_2("size") int size);

    @f_2("api/pay/pre/deposit")
    Call<BaseBean<DepositInfoBean>> getDepositInfo();

    /**
     * Returns a plain string payload for the given key.
     */
    @f_2("api/c/getMessage")
    Call<BaseBean<String>> getKeyContent(@t_2("key") String key);

    @f_2("api/u/share/data")
    Call<BaseBean<ShareUrlBean>> getShareUrl();

    /**
     * The ip argument is sent under the key body.
     */
    @e_2
    @o_2("api/c/monitor")
    Call<BaseBean<String>> postMonitor(@c_2("body") String ip);

    /**
     * Sends mccCode and returns a single CountryBean, unlike getCountryList.
     */
    @f_2("api/c/detail/mcc")
    Call<BaseBean<CountryBean>> getMccCountry(@t_2("mccCode") String mccCode);
}
