/*
 * Routes the result of one API request to the screen that asked for it. The integer kind picks a
 * switch case, and that case casts owner to one presenter, dialog or activity type and casts the
 * payload to the bean, string or list that screen expects. Before touching a screen, the cases
 * generally check that the payload and the view reference kept by the presenter are non-null. They
 * then write into the screen's view binding, list adapters or WebViews, and some of them also
 * write preferences. onFinish uses the same kind to hide the loading indicator on screens that
 * show one. The kind and the owner's runtime type must agree, or the casts throw
 * ClassCastException.
 */
package app.solvivio;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import app.setting.handlers.BankCardSuccessListener;
import app.setting.handlers.EmailSuccessListener;
import app.setting.handlers.NicknameSuccessListener;
import app.setting.handlers.PasswordSuccessListener;
import app.network.ApiCallback;
import app.settings.AddBankCardPresenter;
import app.settings.LanguagePresenter;
import app.settings.ModifyEmailPresenter;
import app.settings.ModifyLoginPasswordPresenter;
import app.settings.NicknamePresenter;
import app.settings.SelectBankCardPresenter;
import app.settings.SettingBankCardPresenter;
import app.util.ImageLoader;
import app.util.Prefs;
import contract.AddBankCardView;
import contract.LanguageView;
import contract.ModifyEmailView;
import contract.ModifyLoginPasswordView;
import contract.NicknameView;
import contract.SelectBankCardView;
import contract.SettingBankCardView;
import contract.SplashView;
import presenter.SplashPresenter;
import app.mine.contract.CallMeView;
import app.mine.contract.MessageDetailView;
import app.product.contract.MyProductDetailView;
import market.OpsMarketView;
import app.callback.ResultListener;
import app.util.AppUtils;
import app.util.DimensUtils;
import app.util.ToastUtil;
import app.invite.ui.InviteFragment;
import app.invite.ui.TeamItemClickListener;
import presenter.InvitePresenter;
import loginpresenter.CountryPresenter;
import app.ui.view.TradeView;
import app.home.PopupDialog;
import api.ApiClientHolder;
import timer.CountdownTimer;
import app.withdrawal.TradeDialog;
import app.ui.binding.FormHolder;
import app.wallet.ui.CallMePresenter;
import app.wallet.ui.MessageDetailPresenter;
import deposit.WithdrawHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.CommonNoButTipsLayout;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.ConfigBean;
import com.dorrazo.app.bean.DepositScanBean;
import com.dorrazo.app.bean.InviteItemBean;
import com.dorrazo.app.bean.KlineListBean;
import com.dorrazo.app.bean.LanguageBean;
import com.dorrazo.app.bean.MessageContentBean;
import com.dorrazo.app.bean.MyProductDetailBean;
import com.dorrazo.app.bean.OpsMarketBean;
import com.dorrazo.app.bean.ShareUrlBean;
import com.dorrazo.app.bean.TeamBean;
import com.dorrazo.app.deposit.DepositScanActivity;
import com.dorrazo.app.login.CountryActivity;
import com.dorrazo.app.mine.CallMeActivity;
import com.dorrazo.app.mine.MessageDetailActivity;
import com.dorrazo.app.product.MyProductDetailActivity;
import com.dorrazo.app.product.OpsMarketActivity;
import com.dorrazo.app.setting.AddBankCardActivity;
import com.dorrazo.app.setting.LanguageActivity;
import com.dorrazo.app.setting.ModifyEmailActivity;
import com.dorrazo.app.setting.ModifyLoginPasswordActivity;
import com.dorrazo.app.setting.ModifyNicknameActivity;
import com.dorrazo.app.setting.SelectBankCardActivity;
import com.dorrazo.app.setting.SettingBankCardActivity;
import com.dorrazo.app.splash.SplashActivity;
import com.dorrazo.app.view.EmptyView;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;
import com.dorrazo.app.view.OpsMarketLineView;
import com.dorrazo.app.web.WebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.List;

/**
 * Extends ApiCallback and overrides onSuccess and onFinish. Both methods branch on the same kind,
 * so a new request type needs a case in each switch, or it falls into the message-detail default
 * of both.
 */
public final class ResponseCallback extends ApiCallback {
    /**
     * Holder of the target screen. Its runtime type must be the one the case for kind casts to,
     * for example InvitePresenter for 13, WebViewActivity for 14 or CountryPresenter for 16.
     */
    public final Object owner;
    /**
     * Selects the branch in both onSuccess and onFinish. It is final, so one instance always
     * handles its result the same way.
     */
    public final int kind;
    /**
     * kind must match the owner type the switch cases expect, for example 0 with MyProductDetailPresenter,
     * 12 with SplashPresenter, 15 with TradeDialog. Any value without a case, negatives included, is
     * handled as a message detail with a MessageDetailPresenter owner.
     */
    public ResponseCallback(Object owner, Context context, int kind) {
        // The context goes only to ApiCallback; nothing in this class reads it.
        super(context);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Receives the parsed payload; no case reads msg. Each case casts data before any null check,
     * so a payload of the wrong type throws ClassCastException. A null payload passes the cast and
     * is then skipped by that case's null check, where there is one.
     */
    @Override
    public void onSuccess(Object data, String msg) {
        switch (this.kind) {
            case 0: {
                MyProductDetailBean bean = (MyProductDetailBean) data;
                MyProductDetailView target = ((MyProductDetailPresenter) this.owner).view;
                // Nothing is written when the presenter's view or the bean is null. The view is
                // then cast to the concrete activity, so the presenter must hold a
                // MyProductDetailActivity. The casts to ImageView and MyFontTextView fix which
                // widget types the layout must supply for each binding field.
                if (target != null && bean != null) {
                    MyProductDetailActivity act = (MyProductDetailActivity) target;
                    // 图片
                    ImageLoader.load(act, bean.getPic(), (ImageView) act.contentBinding.emailInput);
                    // 设置产品名称
                    act.contentBinding.emailErrorText.setText(bean.getName());
                    // 投币价格
                    act.contentBinding.passwordAgainErrorText.setText(AppUtils.formatDollar(bean.getPrice()));
                    ((MyFontTextView) act.contentBinding.sendText).setText("/" + act.getString(R.string.frag_product_opsusdt));
                    // 收益
                    ((MyFontTextView) act.contentBinding.eyeIcon).setText(AppUtils.formatDollar(bean.getIncome()));
                    ((MyFontTextView) act.contentBinding.passwordInput).setText("/" + act.getString(R.string.frag_product_ops));
                    // 已经过天数 总计天数
                    act.contentBinding.codeErrorText.setText(bean.getDay() + "/");
                    ((MyFontTextView) act.contentBinding.verificationCodeInput).setText(bean.getAllDay());
                    // 编码
                    act.contentBinding.newPasswordErrorText.setText(bean.getCode());
                    // 购买时间
                    ((MyFontTextView) act.contentBinding.passwordAgainInput).setText(ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getBuyTime()));
                    act.contentBinding.confirmText.setText(ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getEndTime()));
                    // 控制背景样式
                    switch (bean.getLevel()) {
                        case 0:
                            act.contentBinding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_266aa5_stock_15a0ff_r12);
                            break;
                        case 1:
                            act.contentBinding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_0a363f_stock_47e4f7_r12);
                            break;
                        case 2:
                            act.contentBinding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_553a19_stock_f4e4a1_r12);
                            break;
                        case 3:
                            act.contentBinding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_121441_stock_8b94f9_r12);
                            break;
                        case 4:
                            act.contentBinding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_320042_stock_d759ff_r12);
                            break;


                    }
                }
                break;
            }
            case 1: {
                OpsMarketBean bean = (OpsMarketBean) data;
                OpsMarketView target = ((OpsMarketPresenter) this.owner).view;
                if (target != null && bean != null) {
                    // The bean is stored in the activity's marketBean before any view is filled,
                    // so it is kept even if a later step throws.
                    OpsMarketActivity act = (OpsMarketActivity) target;
                    // 设置数据
                    act.marketBean = bean;
                    // 当前OPS
                    ((MyFontTextView) act.contentBinding.tvOpsAmount).setText(AppUtils.formatDollar(bean.getOpsAmount()));
                    // estimated U
                    try {
                        // 计算预估U的数量
                        BigDecimal ops = new BigDecimal(bean.getOpsAmount());
                        BigDecimal price = new BigDecimal(bean.getPrice());
                        // BigDecimal keeps the product exact: an amount of 2.5 and a price of 4
                        // give 10.0, which formatUsdt then formats. A value BigDecimal cannot
                        // parse throws inside the try and is ignored, and tvEstimated keeps its
                        // previous text.
                        String usdt = ops.multiply(price).toPlainString();
                        ((MyFontTextView) act.contentBinding.tvEstimated).setText("≈" + AppUtils.formatUsdt(usdt));
                    } catch (Exception ignored) {

                    }
                    // today ops
                    ((MyFontTextView) act.contentBinding.tvOpsToday).setText(AppUtils.formatDollar(bean.getOpsTodayAmount()));
                    // used ops
                    ((MyFontTextView) act.contentBinding.tvOpsUsed).setText(AppUtils.formatDollar(bean.getOpsUsedAmount()));
                    // set kline
                    List<KlineListBean> res = bean.getKlineRes();
                    // A null k-line list leaves the chart untouched. An empty list still reaches
                    // setData, with the current-price line turned on.
                    if (res != null) {
                        ((OpsMarketLineView) act.contentBinding.lineView).setCurrentPriceLine(true);
                        ((OpsMarketLineView) act.contentBinding.lineView).setData(res);
                    }
                    // 设置图文
                    String rule = bean.getRule();
                    // An empty or null rule loads nothing. Text starting with "http" is loaded as
                    // a URL; anything else is loaded as inline HTML in UTF-8 with no base URL.
                    if (!TextUtils.isEmpty(rule)) {
                        if (rule.startsWith("http")) {
                            ((WebView) act.contentBinding.webRule).loadUrl(rule);
                        } else {
                            ((WebView) act.contentBinding.webRule).loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
                        }
                    }
                }
                break;
            }
            case 2: {
                DepositScanBean bean = (DepositScanBean) data;
                ResultListener target = ((WithdrawHolder) this.owner).activity;
                if (target != null && bean != null) {
                    // Deposit screen: builds a QR bitmap from the bean's qrcode string, then shows
                    // the network, count, address and tips.
                    DepositScanActivity act = (DepositScanActivity) target;
                    // 生成二维码
                    Bitmap qrcode = null;
                    // 180dp converted to pixels gives the side of the square QR matrix and of the
                    // bitmap made from it.
                    int size = DimensUtils.dpToPx(180);
                    String address = bean.getQrcode();
                    // With an empty or null qrcode string no bitmap is made, and the image view
                    // below receives null.
                    if (!TextUtils.isEmpty(address)) {
                        try {
                            // -1 is 0xFFFFFFFF, which is opaque white in ARGB. BLACK is opaque
                            // black.
                            int WHITE = -1;
                            int BLACK = 0xFF000000;
                            int IMAGE_WIDTH = size;
                            int IMAGE_HEIGHT = size;
                            int IMAGE_HALFWIDTH = IMAGE_WIDTH / 2;
                            int IMAGE_HALFHEIGHT = IMAGE_HEIGHT / 2;
                            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符集编码类型
                            // Error correction level H is ZXing's highest level. Together with a
                            // margin of 0, the modules fill the whole square with no quiet zone
                            // added by the writer.
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                            hints.put(EncodeHintType.MARGIN, 0);
                            BitMatrix bitMatrix = new QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, IMAGE_WIDTH, IMAGE_HEIGHT, hints);//生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                            int[] pixels = new int[IMAGE_WIDTH * IMAGE_HEIGHT];
                            // Copies the matrix into a flat ARGB array at index y * width + x,
                            // with set modules black and the rest white. For example, with size
                            // 540 the pixel at x=3, y=2 lands at index 1083.
                            for (int y = 0; y < IMAGE_HEIGHT; y++) {
                                for (int x = 0; x < IMAGE_WIDTH; x++) {
                                    // the centre area has no size, so no logo pixel is ever taken
                                    if (x >= IMAGE_HALFWIDTH && x < IMAGE_HALFWIDTH && y >= IMAGE_HALFHEIGHT && y < IMAGE_HALFHEIGHT) {
                                        throw new NullPointerException();
                                    } else {
                                        if (bitMatrix.get(x, y)) {
                                            pixels[y * IMAGE_WIDTH + x] = BLACK;
                                        } else pixels[y * IMAGE_WIDTH + x] = WHITE;
                                    }
                                }
                            }
                            // Width and height are both size, so the bitmap is square. setPixels
                            // uses size as the stride because each row holds exactly size pixels.
                            qrcode = Bitmap.createBitmap(IMAGE_HEIGHT, IMAGE_WIDTH, Bitmap.Config.ARGB_8888);
                            qrcode.setPixels(pixels, 0, size, 0, 0, size, size);

                        } catch (WriterException e) {
                            // Only WriterException is caught here. When it is thrown, qrcode stays
                            // null and the stack trace is printed.
                            e.printStackTrace();
                        }

                    }
                    ((ImageView) act.contentBinding.topDivider).setImageBitmap(qrcode);
                    // network
                    ((MyFontTextView) act.contentBinding.bottomDivider).setText(bean.getNetwork());
                    ((MyFontTextView) act.contentBinding.subtitleText).setText(bean.getCount());
                    act.contentBinding.titleText.setText(bean.getAddress());
                    // html | text
                    String tips = bean.getTips();
                    // A missing tips string loads nothing. As with the rule above, an "http" prefix
                    // means a URL and anything else means inline HTML.
                    if (tips != null && tips.startsWith("http")) {
                        ((WebView) act.contentBinding.footer).loadUrl(tips);
                    } else if (tips != null) {
                        ((WebView) act.contentBinding.footer).loadDataWithBaseURL(null, tips, "text/html", "UTF-8", null);
                    }
                }
                break;
            }
            case 3: {
                // Notice result: a cast that fails only for a non-String payload. The dialog is
                // then reset through PopupDialog.resetActivity whatever the value is, null
                // included.
                String noticeString = (String) data;
                PopupDialog.resetActivity((PopupDialog) this.owner);
                break;
            }
            case 4: {
                String storeId = (String) data;
                AddBankCardView target = ((AddBankCardPresenter) this.owner).target;
                // Any non-null string counts as success. The layout from
                // CommonSuccessLayout.getInstance() is shown with an empty message and a
                // BankCardSuccessListener bound to the activity.
                if (target != null && storeId != null) {
                    AddBankCardActivity addActivity = (AddBankCardActivity) target;
                    CommonSuccessLayout.getInstance().setRemoveListener(new BankCardSuccessListener(addActivity)).show(addActivity, "");
                }
                break;
            }
            case 5: {
                List languageBeans = (List) data;

                if (languageBeans != null) {
                    LanguageView target = ((LanguagePresenter) this.owner).target;
                    if (target != null) {
                        LanguageActivity act = (LanguageActivity) target;
                        // The activity's list is refilled in place, so the adapter that holds the
                        // same list object sees the new items after notifyDataSetChanged.
                        act.languages.clear();
                        act.languages.addAll(languageBeans);

                        // 获取本地数据
                        String lang = Prefs.getString("language");

                        // Marks every entry whose value equals the stored "language" preference.
                        // If several match, all are marked; if none match, this loop marks
                        // nothing.
                        for (int i = 0; i < act.languages.size(); i++) {
                            if (TextUtils.equals(((LanguageBean) act.languages.get(i)).getValue(), lang)) {
                                ((LanguageBean) act.languages.get(i)).setSelect(true);
                            }
                        }
                        // 刷新
                        act.languageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 6: {
                String storeId = (String) data;
                ModifyEmailView target = ((ModifyEmailPresenter) this.owner).activityRef;

                if (target != null && storeId != null) {
                    ModifyEmailActivity activity = (ModifyEmailActivity) target;

                    // The saved email is the trimmed text of the binding's passwordInput edit
                    // view, taken from the screen rather than from the response, and it is stored
                    // before the success layout appears.
                    Prefs.putString("email", ((MyFontEditView) activity.contentBinding.passwordInput).getText().toString().trim());

                    CommonSuccessLayout.getInstance().setRemoveListener(new EmailSuccessListener(activity))
                            .show(activity, activity.getString(R.string.success));
                }
                break;
            }
            case 7:
                // Case 7 has no braces, so reqData lives in the switch's shared scope. Another
                // case declaring a variable named reqData would not compile.
                String reqData = (String) data;
                if (reqData != null) {
                    // Login password: any non-null string result shows the success layout with a
                    // PasswordSuccessListener.
                    ModifyLoginPasswordView target = ((ModifyLoginPasswordPresenter) this.owner).target;

                    if (target != null) {
                        ModifyLoginPasswordActivity act = (ModifyLoginPasswordActivity) target;
                        CommonSuccessLayout.getInstance().setRemoveListener(new PasswordSuccessListener(act))
                                .show(act, act.getString(R.string.success));
                    }
                }
                break;
            case 8: {
                String req = (String) data;
                if (req != null) {
                    NicknameView target = ((NicknamePresenter) this.owner).target;
                    if (target != null) {
                        ModifyNicknameActivity act = (ModifyNicknameActivity) target;
                        // 获取修改后的nickname
                        String nickName = ((MyFontEditView) act.contentBinding.i).getText().toString().trim();
                        // As with the email, the stored nick_name comes from the edit view's
                        // trimmed text. The response only has to be non-null.
                        Prefs.putString("nick_name", nickName);

                        CommonSuccessLayout.getInstance().setRemoveListener(new NicknameSuccessListener(act))
                                .show(act, act.getString(R.string.success));
                    }
                }
                break;
            }
            case 9: {
                List bankCardItems = (List) data;
                SelectBankCardView target = ((SelectBankCardPresenter) this.owner).target;
                if (target != null && bankCardItems != null) {
                    SelectBankCardActivity act = (SelectBankCardActivity) target;

                    // Select bank card: bankCards is refilled from the payload, and the adapter is
                    // notified before the empty view is attached. Case 10 attaches the empty view
                    // first.
                    act.bankCards.clear();
                    act.bankCards.addAll(bankCardItems);

                    act.adapter.notifyDataSetChanged();

                    act.adapter.setEmptyView(new EmptyView(act, R.drawable.my_product_empty, DimensUtils.dpToPx(12)));

                }
                break;
            }
            case 10: {
                List bankCardItems = (List) data;
                SettingBankCardView target = ((SettingBankCardPresenter) this.owner).target;
                if (target != null && bankCardItems != null) {
                    SettingBankCardActivity act = (SettingBankCardActivity) target;

                    // Setting bank card: same refill as case 9, but the empty view is set before
                    // notifyDataSetChanged.
                    act.bankCards.clear();
                    act.bankCards.addAll(bankCardItems);
                    act.adapter.setEmptyView(new EmptyView(act, R.drawable.my_product_empty, DimensUtils.dpToPx(12)));

                    act.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 11: {
                ShareUrlBean bean = (ShareUrlBean) data;
                // Share URL: only the content string is kept, in the dialog's data field. Nothing
                // is displayed here, and a null content is stored as null.
                if (bean != null) {
                    String con = bean.getContent();
                    ((PopupDialog) this.owner).data = con;
                }
                break;
            }
            case 12: {
                ConfigBean configBean = (ConfigBean) data;
                SplashPresenter holder = (SplashPresenter) this.owner;
                if (holder.view != null && configBean != null) {
                    // The three flags are saved before the device check, so they are written even
                    // when the device is refused. The is_google key is filled from isUp().
                    Prefs.putBoolean("pay_f", configBean.isPayF());
                    Prefs.putBoolean("pay_c", configBean.isPayC());
                    Prefs.putBoolean("is_google", configBean.isUp());
                    SplashActivity act = (SplashActivity) holder.view;

                    // 是否合法设备
                    if (!configBean.isAllowVisit()) {
                        // A refused device gets the no-button tips dialog, and booleanFlags[0] is
                        // left as it was.
                        CommonNoButTipsLayout.getInstance().showDevice()
                                .show(act, act.getString(R.string.tips), act.getString(R.string.act_splash_error));
                    } else {
                        // 检查本地设置
                        String language = Prefs.getString("language");
                        // The server language is used only when no language is stored yet, so a
                        // language already saved is kept. userInterCode below follows the same
                        // rule with the country code.
                        if (TextUtils.isEmpty(language)) {
                            // 切换到配置中的语言
                            String lang = configBean.getLang();
                            Prefs.putString("language", lang);
                        }
                        String userCode = Prefs.getString("userInterCode");
                        if (TextUtils.isEmpty(userCode)) {
                            // 切换到配置中的区号
                            String code = configBean.getCountryCode();
                            Prefs.putString("userInterCode", code);
                        }
                        // Set only on the allowed path, after language and userInterCode have been
                        // filled.
                        act.booleanFlags[0] = true;
                    }
                }
                break;
            }
            case 13: {
                TeamBean bean = (TeamBean) data;
                InviteFragment frag = ((InvitePresenter) this.owner).view;
                if (frag != null && bean != null) {
                    // Benefit rows pass the amount first and the label second. The member rows
                    // below pass the label first, so the two lists build InviteItemBean with
                    // opposite argument orders.
                    frag.benefits.clear();
                    frag.benefits.add(new InviteItemBean(bean.getToday(), frag.getString(R.string.frag_invite_today)));
                    frag.benefits.add(new InviteItemBean(bean.getYesterday(), frag.getString(R.string.frag_invite_yesterday)));
                    frag.benefits.add(new InviteItemBean(bean.getAll(), frag.getString(R.string.frag_invite_all)));
                    frag.benefitsAdapter.notifyDataSetChanged();

                    frag.benefitsAdapter.setEmptyView(new EmptyView(frag.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));

                    // set头像
                    ImageLoader.loadAvatar(frag.getContext(), bean.getAvatar(), frag.inviteBinding.ivAvatar);
                    frag.inviteBinding.tvInviteCode.setText(bean.getInviteCode());
                    // 设置会员等级
                    frag.inviteBinding.tvLevelName.setText(bean.getLevelName());
                    // The next level name is formatted into the frag_invite_next_lv_name resource
                    // template.
                    frag.inviteBinding.tvNextLevelName.setText(String.format(frag.getString(R.string.frag_invite_next_lv_name), bean.getNextLevelName()));
                    frag.inviteBinding.tvDeposit.setText(bean.getDeposit());
                    // The "/" prefix makes the current and next values read as "current/next"
                    // across the two text views. The placed-amount pair below works the same way.
                    frag.inviteBinding.tvNextDeposit.setText("/" + bean.getNextDeposit());
                    frag.inviteBinding.tvPlaceAmount.setText(bean.getPlaceAmount());
                    frag.inviteBinding.tvNextPlaceAmount.setText("/" + bean.getNextPlaceAmount());
                    // progress1
                    try {
                        // Percentage of the next level's deposit, rounded down. For example, a
                        // deposit of 50 against a next deposit of 150 gives 5000 / 150 = 33.33,
                        // which becomes 33. A next value of 0 throws ArithmeticException and an
                        // unparsable string throws NumberFormatException. Either is swallowed, and
                        // the bar keeps its old progress.
                        int progress = new BigDecimal(bean.getDeposit())
                                .multiply(new BigDecimal(100))
                                .divide(new BigDecimal(bean.getNextDeposit()), 0, RoundingMode.DOWN)
                                .intValue();
                        frag.inviteBinding.progressDeposit.setProgress(progress);
                    } catch (Exception ignored) {
                    }
                    // progress2
                    try {
                        // Same percentage rule, for the placed amount against the next level's
                        // placed amount.
                        int progress = new BigDecimal(bean.getPlaceAmount())
                                .multiply(new BigDecimal(100))
                                .divide(new BigDecimal(bean.getNextPlaceAmount()), 0, RoundingMode.DOWN)
                                .intValue();
                        frag.inviteBinding.progressPlaceAmount.setProgress(progress);
                    } catch (Exception ignored) {
                    }
                    // 会员等级点击跳转
                    frag.inviteBinding.layoutLevel.setOnClickListener(new TeamItemClickListener(frag, bean, 0));
                    // member all
                    frag.members.clear();
                    frag.members.add(new InviteItemBean(frag.getString(R.string.frag_invite_lv1), bean.getOne()));
                    frag.members.add(new InviteItemBean(frag.getString(R.string.frag_invite_lv2), bean.getTwo()));
                    frag.members.add(new InviteItemBean(frag.getString(R.string.frag_invite_lv3), bean.getThree()));
                    frag.memberAdapter.notifyDataSetChanged();
                    frag.memberAdapter.setEmptyView(new EmptyView(frag.getContext(), R.drawable.my_product_empty, DimensUtils.dpToPx(12)));

                    // 点击跳转详情
                    frag.inviteBinding.btnDetail.setOnClickListener(new TeamItemClickListener(frag, bean, 1));
                }
                break;
            }
            case 14: {
                String router = (String) data;
                // A non-empty router string is passed to the owning WebViewActivity's loadContent.
                // An empty or null string loads nothing.
                if (!TextUtils.isEmpty(router)) {
                    WebViewActivity act = (WebViewActivity) this.owner;
                    act.loadContent(router);
                }
                break;
            }
            case 15: {
                String req = (String) data;
                TradeDialog dialog = (TradeDialog) this.owner;
                // SMS code: runs only while getHostActivity returns non-null and the result is
                // non-null. It shows the sent toast, then passes what Prefs.startCodeCountdown
                // returns for the form's icon text view to the CountdownTimer held in
                // dialog.binding.
                if (TradeDialog.getHostActivity(dialog) != null && req != null) {
                    ToastUtil.show(TradeDialog.getParentActivity(dialog).getString(R.string.smscode_send_success));

                    ((CountdownTimer) dialog.binding).set(Prefs.startCodeCountdown(TradeDialog.getOwnerActivity(dialog), (MyFontTextView) ((FormHolder) dialog.content).icon));
                }
                break;
            }
            case 16: {
                List datas = (List) data;
                TradeView countryTarget = ((CountryPresenter) this.owner).view;

                if (countryTarget != null && datas != null) {
                    CountryActivity target = (CountryActivity) countryTarget;
                    // Country list: the list is refilled and the adapter notified. An empty
                    // payload list leaves the screen with no rows.
                    target.countries.clear();
                    target.countries.addAll(datas);
                    target.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 17: {

                List list = (List) data;

                // Contact list: the same refill pattern, but the null check on the payload comes
                // before the presenter's view is read.
                if (list != null) {

                    CallMeView callMeTarget = ((CallMePresenter) this.owner).view;
                    if (callMeTarget != null) {
                        CallMeActivity target = (CallMeActivity) callMeTarget;
                        target.list.clear();
                        target.list.addAll(list);
                        target.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default: {
                MessageContentBean bean = (MessageContentBean) data;
                if (bean != null) {
                    MessageDetailView target = ((MessageDetailPresenter) this.owner).view;
                    if (target != null) {
                        // Message detail: the body goes to the WebView, then the title and the
                        // send time are set. A null bean or view skips all three.
                        MessageDetailActivity act = (MessageDetailActivity) target;
                        // 设置内容
                        String html = bean.getContent();
                        // A missing content loads nothing. An "http" prefix is loaded as a URL,
                        // anything else as inline HTML.
                        if (html != null && html.startsWith("http")) {
                            ((WebView) act.contentBinding.k).loadUrl(html);
                        } else if (html != null) {
                            ((WebView) act.contentBinding.k).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        }
                        ((MyFontTextView) act.contentBinding.j).setText(bean.getTitle());
                        ((MyFontTextView) act.contentBinding.i).setText(ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getSendTime()));
                    }
                }
            }
        }
    }

    /**
     * Runs with the same kind as onSuccess. Kinds 0, 4 to 8, 12, 13, 15, 17 and the default hide
     * loading, while 1 to 3, 9 to 11, 14 and 16 do nothing. It reads only the owner's view
     * reference, so it does not depend on whether a payload arrived.
     */
    @Override
    public void onFinish() {
        switch (this.kind) {
            case 0: {
                // Each hiding case casts its view to BaseActivity, so a view that is not a
                // BaseActivity throws ClassCastException here.
                MyProductDetailView act = ((MyProductDetailPresenter) this.owner).view;
                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            // No loading indicator is touched for these kinds.
            case 1:
            case 2:
            case 3:
                break;
            case 4: {
                AddBankCardView act = ((AddBankCardPresenter) this.owner).target;
                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            case 5: {
                LanguageView act = ((LanguagePresenter) this.owner).target;
                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            case 6: {
                ModifyEmailView act = ((ModifyEmailPresenter) this.owner).activityRef;
                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            case 7: {
                ModifyLoginPasswordView act = ((ModifyLoginPasswordPresenter) this.owner).target;

                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            case 8: {
                NicknameView act = ((NicknamePresenter) this.owner).target;

                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            case 9:
            case 10:
            case 11:
                break;
            case 12: {
                SplashView act = ((SplashPresenter) this.owner).view;
                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
                break;
            }
            case 13: {
                InviteFragment frag = ((InvitePresenter) this.owner).view;
                // The invite fragment hides loading through BaseFragment.hideLoading.
                if (frag != null) {
                    frag.hideLoading();
                }
                break;
            }
            case 14:
                break;
            case 15: {
                TradeDialog dialog = (TradeDialog) this.owner;
                // Loading is hidden only while getHostActivity returns non-null, the same guard
                // the success branch uses.
                if (TradeDialog.getHostActivity(dialog) != null) {
                    TradeDialog.getRootActivity(dialog).hideLoading();
                }
                break;
            }
            case 16:
                break;
            case 17: {

                CallMeView target = ((CallMePresenter) this.owner).view;
                if (target != null) {
                    ((BaseActivity) target).hideLoading();
                }
                break;
            }
            default: {
                // Pairs with the default in onSuccess, so unlisted kinds hide the message detail
                // screen's loading.
                MessageDetailView act = ((MessageDetailPresenter) this.owner).view;
                if (act != null) {
                    ((BaseActivity) act).hideLoading();
                }
            }
        }
    }
}
