/*
 * Builds and runs a set of overlay popups, picked by an int type: bet result, home notice, home
 * pop-up image, rule page, share sheet, app version prompt and OPS sell form. Each show method
 * puts its payload in data before calling super.show, because onViewCreate casts data to the
 * payload class for the type and reads it. onCreateView inflates the type's layout, checks every
 * required child and wraps them in a holder kept in binding. onViewCreate casts binding back,
 * fills the views and attaches listeners that carry this dialog and an index. The static helpers
 * act on a dialog's binding, data and mActivity, and most of them end by calling removeView.
 */
package app.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import retrofit2.Call;

import app.ui.binding.FiveViewHolder;
import app.ui.binding.ThreeViewHolder;

import api.ApiClientHolder;
import app.solvivio.ResponseCallback;
import app.html.HtmlTagHandler;
import app.page.SellOpsCallback;
import app.page.SellOpsClickListener;
import app.profile.EditTextUtils;
import app.setting.handlers.ActionClickListener;
import app.setting.handlers.FieldTextWatcher;
import app.invite.ui.ShareClickListener;
import app.text.HtmlTagState;
import app.ui.binding.FormHolder;
import app.ui.binding.MultiPanelHolder;
import app.ui.binding.SearchBarBinding;
import app.update.UpdateClickListener;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.Navigator;
import app.util.Prefs;
import app.util.ToastUtil;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BaseOverlay;
import com.dorrazo.app.bean.AppVersionBean;
import com.dorrazo.app.bean.BetResultBean;
import com.dorrazo.app.bean.HomeNoticesBean;
import com.dorrazo.app.bean.HomePopBean;
import com.dorrazo.app.bean.SellOpsBean;
import com.dorrazo.app.mine.MessageDetailActivity;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * BaseOverlay supplies mActivity, isVisible, mRemoveType, isBackPressHandled, show and removeView,
 * which are used here without being declared. One instance keeps a single type for its whole life.
 */
public final class PopupDialog extends BaseOverlay {
    /**
     * These are static references shared across the process. What each dialog shows depends on the
     * type it was built with, not on the slot that holds it.
     */
    public static PopupDialog sInstance, noticeDialog, homePopDialog, ruleDialog, shareDialog, appVersionDialog, sellOpsDialog;

    /**
     * Fixed at construction. It picks the layout in onCreateView and the branch in onViewCreate,
     * removeView and show(BaseActivity, String). Any value other than 0 to 5 falls to the
     * sell-form branch.
     */
    public final int type;
    /**
     * Assigned inside every onCreateView branch. onViewCreate and the static helpers cast it to
     * the holder class for this type, so a cast that does not match the type throws
     * ClassCastException.
     */
    public viewbinding.ViewBinding binding;
    /**
     * Payload cast by type in onViewCreate: BetResultBean for 0, HomeNoticesBean for 1,
     * HomePopBean for 2, String for 3 and 4, AppVersionBean for 5, SellOpsBean otherwise. For type
     * 4 removeView resets it to an empty string.
     */
    public Object data;

    public PopupDialog(int type) {
        this.type = type;
    }

    @Override
    public final viewbinding.ViewBinding onCreateView() {
        View view;
        // The switch expression yields the new holder, and each branch also stores it in binding.
        // A lookup that returns null ends the branch with a NullPointerException instead of a
        // holder.
        return switch (type) {
            case 0 -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_bet_result,
                                                             null, false);
                // i always holds the id currently being looked up. When the nested ifs fall
                // through, it names the first view that was not found.
                int i = R.id.iv_image_result;
                ImageView ivImageResult = ViewUtils.findView(i, view);
                if (ivImageResult != null) {
                    i = R.id.ll_content;
                    RelativeLayout llContent = ViewUtils.findView(i, view);
                    if (llContent != null) {
                        // The inflated root must be a RelativeLayout, or this cast throws
                        // ClassCastException. The same root is passed twice to FormHolder.
                        RelativeLayout rootView = (RelativeLayout) view;
                        i = R.id.tv_bet_money;
                        MyFontTextView tvBetMoney = ViewUtils.findView(i, view);
                        if (tvBetMoney != null) {
                            i = R.id.tv_confirm;
                            MyFontTextView tvConfirm = ViewUtils.findView(i, view);
                            if (tvConfirm != null) {
                                i = R.id.tv_num;
                                MyFontTextView tvNum = ViewUtils.findView(i, view);
                                if (tvNum != null) {
                                    i = R.id.tv_profit;
                                    MyFontTextView tvProfit = ViewUtils.findView(i, view);
                                    if (tvProfit != null) {
                                        i = R.id.tv_select_num;
                                        MyFontTextView tvSelectNum = ViewUtils.findView(i, view);
                                        if (tvSelectNum != null) {
                                            i = R.id.tv_time;
                                            MyFontTextView tvTime = ViewUtils.findView(i, view);
                                            if (tvTime != null) {
                                                i = R.id.tv_win;
                                                MyFontTextView tvWin = ViewUtils.findView(i, view);
                                                if (tvWin != null) {
                                                    i = R.id.tv_win_ops_tips;
                                                    MyFontTextView tvWinOpsTips = ViewUtils.findView(i, view);
                                                    if (tvWinOpsTips != null) {
                                                        binding = new FormHolder(rootView, ivImageResult,
                                                                                           llContent,
                                                                                           rootView,
                                                                                           tvBetMoney,
                                                                                           tvConfirm,
                                                                                           tvNum,
                                                                                           tvProfit,
                                                                                           tvSelectNum,
                                                                                           tvTime,
                                                                                           tvWin,
                                                                                           tvWinOpsTips);
                                                        yield this.binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. For example, if tv_profit is
                // absent, i still holds R.id.tv_profit, and getResourceName turns it into its full
                // resource name for the message.
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 1 -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_home_notice, null,
                                                             false);
                // This branch checks each view in turn and throws at the first one missing,
                // instead of nesting. Either way the exception type and message are the same.
                int i = R.id.ll_content;
                LinearLayout llContent = ViewUtils.findView(i, view);
                if (llContent == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                RelativeLayout rootView = (RelativeLayout) view;
                i = R.id.tv_cancel;
                MyFontTextView tvCancel = ViewUtils.findView(i, view);
                if (tvCancel == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_confirm;
                MyFontTextView tvConfirm = ViewUtils.findView(i, view);
                if (tvConfirm == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_title;
                MyFontTextView tvTitle = ViewUtils.findView(i, view);
                if (tvTitle == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.web;
                WebView web = ViewUtils.findView(i, view);
                if (web != null) {
                    yield this.binding = new FiveViewHolder(rootView,
                                                             rootView,
                                                             tvCancel,
                                                             tvConfirm,
                                                             tvTitle,
                                                             web,
                                                             5);
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // The root is passed twice to ThreeViewHolder. The holder's trailing number comes from
            // the call and is not used elsewhere in this class.
            case 2 -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_home_pop, null,
                                                             false);
                int i = R.id.iv_close;
                ImageView ivClose = ViewUtils.findView(i, view);
                if (ivClose != null) {
                    i = R.id.iv_image;
                    ImageView ivImage = ViewUtils.findView(i, view);
                    if (ivImage != null) {
                        i = R.id.ll_content;
                        LinearLayout llContent = ViewUtils.findView(i, view);
                        if (llContent != null) {
                            RelativeLayout rootView = (RelativeLayout) view;
                            yield this.binding = new ThreeViewHolder(rootView, ivClose,
                                                                        ivImage, rootView, 7);
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Only ll_content and web are required. The WebView goes into the holder, and
            // onViewCreate later loads the rule page into it.
            case 3 -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_rule, null, false);
                int i = R.id.ll_content;
                LinearLayout llContent = ViewUtils.findView(i, view);
                if (llContent != null) {
                    RelativeLayout rootView = (RelativeLayout) view;
                    i = R.id.web;
                    WebView web = ViewUtils.findView(i, view);
                    if (web != null) {
                        yield this.binding = new ThreeViewHolder(rootView,
                                                                    llContent,
                                                                    rootView,
                                                                    web,
                                                                    8);
                    }
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Every share target row (ll_facebook, ll_telegram, ll_whatsapp, other) and tv_cancel
            // must exist. onViewCreate wires six click targets on the resulting MultiPanelHolder.
            case 4 -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_share, null, false);
                int i = R.id.ll_content;
                LinearLayout llContent = ViewUtils.findView(i, view);
                if (llContent == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.ll_facebook;
                LinearLayout llFacebook = ViewUtils.findView(i, view);
                if (llFacebook == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.ll_telegram;
                LinearLayout llTelegram = ViewUtils.findView(i, view);
                if (llTelegram == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.ll_whatsapp;
                LinearLayout llWhatsapp = ViewUtils.findView(i, view);
                if (llWhatsapp == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.other;
                LinearLayout other = ViewUtils.findView(i, view);
                if (other == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                RelativeLayout rootView = (RelativeLayout) view;
                i = R.id.tv_cancel;
                MyFontTextView tvCancel = ViewUtils.findView(i, view);
                if (tvCancel != null) {
                    yield this.binding = new MultiPanelHolder(rootView,
                                                                          llContent,
                                                                          llFacebook,
                                                                          llTelegram,
                                                                          llWhatsapp,
                                                                          other,
                                                                          rootView,
                                                                          tvCancel);
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // This uses the same FiveViewHolder class as type 1 but with other views in its slots.
            // onViewCreate casts m to a WebView for type 1 and to a text view for type 5, so the
            // two branches must stay in step with their builders.
            case 5 -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_app_version, null,
                                                             false);
                int i = R.id.ll_content;
                LinearLayout llContent = ViewUtils.findView(i, view);
                if (llContent == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                RelativeLayout rootView = (RelativeLayout) view;
                i = R.id.tv_cancel;
                MyFontTextView tvCancel = ViewUtils.findView(i, view);
                if (tvCancel == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_confirm;
                MyFontTextView tvConfirm = ViewUtils.findView(i, view);
                if (tvConfirm == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_content;
                MyFontTextView tvContent = ViewUtils.findView(i, view);
                if (tvContent == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_title;
                MyFontTextView tvTitle = ViewUtils.findView(i, view);
                if (tvTitle != null) {
                    yield this.binding = new FiveViewHolder(rootView,
                                                             rootView,
                                                             tvCancel,
                                                             tvConfirm,
                                                             tvContent,
                                                             tvTitle,
                                                             4);
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Any type outside 0 to 5 inflates the sell form, which has the most required views
            // (nine besides the root).
            default -> {
                view = mActivity.getLayoutInflater().inflate(R.layout.layout_sell_ops, null,
                                                             false);
                int i = R.id.et_input_num;
                MyFontEditView etInputNum = ViewUtils.findView(i, view);
                if (etInputNum == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.ll_content;
                LinearLayout llContent = ViewUtils.findView(i, view);
                if (llContent == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                RelativeLayout rootView = (RelativeLayout) view;
                i = R.id.tv_cancel;
                MyFontTextView tvCancel = ViewUtils.findView(i, view);
                if (tvCancel == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_confirm;
                MyFontTextView tvConfirm = ViewUtils.findView(i, view);
                if (tvConfirm == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_fee;
                MyFontTextView tvFee = ViewUtils.findView(i, view);
                if (tvFee == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_input_num_error;
                MyFontTextView tvInputNumError = ViewUtils.findView(i, view);
                if (tvInputNumError == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_ops;
                MyFontTextView tvOps = ViewUtils.findView(i, view);
                if (tvOps == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_ops_market;
                MyFontTextView tvOpsMarket = ViewUtils.findView(i, view);
                if (tvOpsMarket == null) {
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                i = R.id.tv_profit;
                MyFontTextView tvProfit = ViewUtils.findView(i, view);
                if (tvProfit != null) {
                    yield this.binding = new SearchBarBinding(rootView,
                                                                           etInputNum,
                                                                           llContent,
                                                                           rootView,
                                                                           tvCancel,
                                                                           tvConfirm,
                                                                           tvFee,
                                                                           tvInputNumError,
                                                                           tvOps,
                                                                           tvOpsMarket,
                                                                           tvProfit);
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        };
    }

    @Override
    public final void onViewCreate() {
        // The case labels must match those in onCreateView, because each branch casts binding to
        // the holder class that onCreateView built for the same type.
        switch (type) {
            // TipsClickListener(0) is attached here and in each other branch. The two
            // RemoveViewListener indices separate the bet-result dialog's close targets.
            case 0:
                ((FormHolder) binding).rightPanel.setOnClickListener(
                    new RemoveViewListener(this, 0));
                ((FormHolder) binding).leftPanel.setOnClickListener(
                    new TipsClickListener(0));
                ((FormHolder) binding).subtitleText.setOnClickListener(
                    new RemoveViewListener(this, 1));
                //投注结果
                if (!TextUtils.isEmpty(((BetResultBean) data).getId())) {
                    // The confirm request is sent only for a non-empty id. Objects.requireNonNull
                    // throws if the dialog has no activity yet, before anything is enqueued.
                    String betId = ((BetResultBean) data).getId();
                    ApiClientHolder.getApi().postBetResultConfirm(betId)
                        .enqueue(new ResponseCallback(this, Objects.requireNonNull(mActivity), 3));
                }

                ((FormHolder) binding).firstLabel.setText(
                    ApiClientHolder.formatTime("HH:mm",
                                                         ((BetResultBean) data).getStartTime()) + " - "
                        + ApiClientHolder.formatTime("HH:mm",
                                                           ((BetResultBean) data).getEndTime()));

                ((FormHolder) binding).valueText.setText(
                    ((BetResultBean) data).getNumber());
                ((FormHolder) binding).hintText.setText(
                    ((BetResultBean) data).getProfit() + " " + ((BetResultBean) data).getProfitCurrency());
                ((FormHolder) binding).titleText.setText(
                    AppUtils.formatCurrencyWithScale("$", ((BetResultBean) data).getAmount(), " USDT"));

                // TextUtils.equals handles null, so a missing result falls into the last branch,
                // like any value other than "1" or "3". Only the "3" branch makes icon visible.
                if (TextUtils.equals(((BetResultBean) data).getResult(), "1")) {
                    //赢了
                    ((FormHolder) binding).secondLabel.setText(
                        mActivity.getText(R.string.layout_bet_result_profit));
                    ((ImageView) ((FormHolder) binding).image).setImageResource(
                        R.drawable.bet_profit);
                    ((FormHolder) binding).icon.setVisibility(View.GONE);
                } else if (TextUtils.equals(((BetResultBean) data).getResult(), "3")) {
                    //赢了Ops
                    ((ImageView) ((FormHolder) binding).image).setImageResource(
                        R.drawable.bet_ops);
                    ((FormHolder) binding).secondLabel.setText(
                        mActivity.getText(R.string.layout_bet_result_ops_profit));
                    ((FormHolder) binding).icon.setVisibility(View.VISIBLE);
                } else {
                    //输了
                    ((ImageView) ((FormHolder) binding).image).setImageResource(
                        R.drawable.bet_lose);
                    ((FormHolder) binding).secondLabel.setText(
                        mActivity.getText(R.string.layout_bet_result_profit));
                    ((FormHolder) binding).icon.setVisibility(View.GONE);
                }
                ((FormHolder) binding).actionText.setText(
                    ((BetResultBean) data).getPlaceNumber());
                break;
            // The notice WebView's background is cleared three ways (resource, color and drawable
            // alpha), so the page is drawn over the overlay with no backdrop of its own.
            case 1:
                ((FiveViewHolder) binding).i.setOnClickListener(
                    new TipsClickListener(0));

                ((FiveViewHolder) binding).m.setBackgroundResource(R.color.transparent);
                ((FiveViewHolder) binding).m.setBackgroundColor(Color.TRANSPARENT);
                ((FiveViewHolder) binding).m.getBackground().setAlpha(0);
                // Empty or null content leaves the WebView blank. Text starting with "http", which
                // includes "https", is loaded as a URL. Anything else is loaded as inline HTML
                // with no base URL and no history URL.
                String content = ((HomeNoticesBean) data).getContent();
                if (!TextUtils.isEmpty(content)) {
                    if (content.startsWith("http")) {
                        ((WebView) ((FiveViewHolder) binding).m).loadUrl(content);
                    } else {
                        ((WebView) ((FiveViewHolder) binding).m).loadDataWithBaseURL(null,
                                                           content,
                                                           "text/html",
                                                           "UTF-8",
                                                           null);
                    }
                }

                ((FiveViewHolder) binding).j.setOnClickListener(
                    new NoticeClickListener(this, 0));
                ((MyFontTextView) ((FiveViewHolder) binding).l).setText(
                    ((HomeNoticesBean) data).getTitle());
                ((FiveViewHolder) binding).k.setOnClickListener(
                    new NoticeClickListener(this, 1));
                break;
            // ImageLoader draws the HomePopBean image into j, cast to ImageView. Indices 0 and 1
            // separate the two HomePopClickListener targets.
            case 2:
                ((ThreeViewHolder) binding).k.setOnClickListener(
                    new TipsClickListener(0));

                ImageLoader.load(mActivity,
                                           ((HomePopBean) data).getImage(),
                                           ((ImageView) ((ThreeViewHolder) binding).j));
                ((ThreeViewHolder) binding).j.setOnClickListener(
                    new HomePopClickListener(this, 0));
                ((ThreeViewHolder) binding).i.setOnClickListener(
                    new HomePopClickListener(this, 1));
                break;
            case 3:
                ((ThreeViewHolder) binding).i.setOnClickListener(
                    new TipsClickListener(0));
                ((ThreeViewHolder) binding).j.setOnClickListener(
                    new ActionClickListener(1, this));

                // This uses the same URL-or-HTML rule as the notice branch, applied to the String
                // that show(BaseActivity, String) stored. A null data here throws
                // NullPointerException on startsWith.
                if (((String) data).startsWith("http")) {
                    ((WebView) ((ThreeViewHolder) binding).k).loadUrl(((String) data));
                } else {
                    ((WebView) ((ThreeViewHolder) binding).k).loadDataWithBaseURL(null, (String) data,
                                                       "text/html", "UTF-8", null);
                }
                break;
            // The share dialog wires six click targets, indexed 0 to 5 in the same
            // ShareClickListener. The share methods below then read the URL from data.
            case 4:
                ((MultiPanelHolder) binding).footer.setOnClickListener(
                    new ShareClickListener(this, 0));
                ((MultiPanelHolder) binding).root.setOnClickListener(
                    new TipsClickListener(0));
                ((MultiPanelHolder) binding).titleText.setOnClickListener(
                    new ShareClickListener(this, 1));
                ((MultiPanelHolder) binding).leftPanel.setOnClickListener(
                    new ShareClickListener(this, 2));
                ((MultiPanelHolder) binding).subtitleText.setOnClickListener(
                    new ShareClickListener(this, 3));
                ((MultiPanelHolder) binding).rightPanel.setOnClickListener(
                    new ShareClickListener(this, 4));
                ((MultiPanelHolder) binding).bottomDivider.setOnClickListener(
                    new ShareClickListener(this, 5));
                break;
            case 5:
                //版本更新
                ((FiveViewHolder) binding).i.setOnClickListener(
                    new TipsClickListener(0));

                // Only the exact string "1" counts as a forced update. It hides the j view and
                // clears isBackPressHandled. Any other value, null included, shows the view and
                // sets the flag.
                if (TextUtils.equals(
                    ((AppVersionBean) data).getForceUpdate(),
                    "1")) {
                    ((FiveViewHolder) binding).j.setVisibility(View.GONE);
                    isBackPressHandled = false;
                } else {
                    ((FiveViewHolder) binding).j.setVisibility(View.VISIBLE);
                    isBackPressHandled = true;
                }

                ((FiveViewHolder) binding).j.setOnClickListener(
                    new UpdateClickListener(this, 0));
                ((MyFontTextView) ((FiveViewHolder) binding).m).setText(
                    ((AppVersionBean) data).getVersionName());
                // l is cast to a text view here, matching the FiveViewHolder slots that
                // onCreateView fills for type 5.
                TextView contentView = (MyFontTextView) ((FiveViewHolder) binding).l;
                String updateContent = ((AppVersionBean) data).getUpdateContent();
                HtmlTagState tagState = new HtmlTagState(12, false);
                // Html.fromHtml hands tags it does not know to the supplied TagHandler. The
                // "<inject/>" prefix therefore gives HtmlTagHandler a custom tag at the very start
                // of the text, ahead of the update content.
                contentView.setText(Html.fromHtml(EditTextUtils.concat("<inject/>", updateContent), null,
                                                  new HtmlTagHandler(tagState)));
                ((FiveViewHolder) binding).k.setOnClickListener(
                    new UpdateClickListener(this, 1));

                break;
            // The fee and profit labels are worked out once here from whatever the input field
            // holds. With an empty field both helpers return "0", so the labels start at zero.
            default:
                ((SearchBarBinding) binding).tipText.setText(
                    AppUtils.formatCurrencyWithScale("$", ((SellOpsBean) data).getOps(), "OPS"));

                ((SearchBarBinding) binding).labelText.setText(
                    AppUtils.formatCurrencyWithScale("$", ((SellOpsBean) data).getOpsMarket(),
                                                  "USDT"));

                ((SearchBarBinding) binding).clearText.setText(
                    AppUtils.truncateToScale(2, getFeeAmount()) + " OPS");

                ((SearchBarBinding) binding).extraText.setText(
                    AppUtils.formatDollar(getProfit()));

                ((SearchBarBinding) binding).searchLayout.setOnClickListener(
                    new SellOpsClickListener(this, 0));
                ((SearchBarBinding) binding).iconLayout.setOnClickListener(
                    new TipsClickListener(0));
                ((SearchBarBinding) binding).cancelText.setOnClickListener(
                    new SellOpsClickListener(this, 1));

                ((SearchBarBinding) binding).searchInput.addTextChangedListener(
                    new FieldTextWatcher(3, this));
                ((SearchBarBinding) binding).hintText.setOnClickListener(
                    new SellOpsClickListener(this, 2));

                break;
        }
    }

    /**
     * Returns the typed amount times the SellOpsBean fee as a plain string. For example, input
     * "10" with fee "0.05" gives "0.50". Empty input returns "0" early. Unparseable input, or a
     * null or invalid fee, throws inside the try and also gives "0".
     */
    public String getFeeAmount() {
        String feeTotal = "0";
        try {
            String amount = ((SearchBarBinding) binding).searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                return "0";
            }
            BigDecimal bd = new BigDecimal(amount);
            bd = bd.multiply(new BigDecimal(((SellOpsBean) data).getFee()));
            feeTotal = bd.toPlainString();
        } catch (Exception e) {
        }
        return feeTotal;
    }

    /**
     * Returns amount times market price times fee. For example, 10 × 2 × 0.05 gives "1.00". Blank
     * or unparseable values give "0" in the same way as getFeeAmount.
     */
    public String getMarketFeeTotal() {
        String feeTotal = "0";
        try {
            String amount = ((SearchBarBinding) binding).searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                return "0";
            }
            BigDecimal bd = new BigDecimal(amount);
            bd = bd.multiply(new BigDecimal(((SellOpsBean) data).getOpsMarket()));
            bd = bd.multiply(new BigDecimal(((SellOpsBean) data).getFee()));
            feeTotal = bd.toPlainString();
        } catch (Exception ignored) {
        }
        return feeTotal;
    }

    /**
     * Returns amount times market price, minus getMarketFeeTotal, and never less than "0". For
     * example, 10 × 2 = 20, minus 1.00, gives "19.00". If only the fee cannot be parsed,
     * getMarketFeeTotal returns "0" and nothing is subtracted.
     */
    public String getProfit() {
        String profit1 = "0";
        try {
            String amount = ((SearchBarBinding) binding).searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                return "0";
            }
            BigDecimal bd = new BigDecimal(amount);
            bd = bd.multiply(new BigDecimal(((SellOpsBean) data).getOpsMarket()));
            bd = bd.subtract(new BigDecimal(getMarketFeeTotal()));
            if (bd.compareTo(BigDecimal.ZERO) < 0) {
                return "0";
            }
            profit1 = bd.toPlainString();
        } catch (Exception ignored) {
        }
        return profit1;
    }

    /**
     * 显示APP升级dialog
     */
    public void showAppVersion(BaseActivity activity, AppVersionBean bean) {
        // While the dialog is visible the call does nothing, so the bean already on screen stays
        // in data.
        if (!isVisible) {
            data = bean;
            super.show(activity);
        }
    }

    /**
     * Opens the download URL, then removes the dialog after 2000 ms. The no-argument Handler posts
     * to the looper of the calling thread, so this must be called on a thread that has one.
     */
    public static void downloadUpdate(PopupDialog appVersionDialog) {
        Navigator.openUrl(appVersionDialog.mActivity, ((AppVersionBean) appVersionDialog.data).getDownloadUrl());
        new Handler().postDelayed(() -> appVersionDialog.removeView(), 2 * 1000);
    }

    @Override
    public void removeView() {
        // For type 4 the stored URL is dropped after the base removal. The share helpers then find
        // data empty and do nothing until show supplies or fetches a new URL.
        switch (type) {
            case 4:
                super.removeView();
                data = "";
                break;
            default:
                super.removeView();
                break;
        }
    }

    /**
     * 显示首页于通知
     */
    public void showHomeNotice(BaseActivity activity, HomeNoticesBean bean) {
        // Like the other guarded show methods, this ignores the call while visible, so a second
        // notice does not replace the one on screen.
        if (!isVisible) {
            data = bean;
            super.show(activity);
        }
    }

    /**
     * 显示首页跳转
     */
    public void showHomePop(BaseActivity activity, HomePopBean bean) {
        // The HomePopBean must stay in data while the dialog is open, because openTargetUrl reads
        // its target URL when clicked.
        if (!isVisible) {
            data = bean;
            super.show(activity);
        }
    }

    /**
     * Unlike the other show methods this one has no isVisible guard, so data is replaced and
     * super.show is called even when a result is already showing. mRemoveType is set to 2 on every
     * call.
     */
    public void showBetResult(BaseActivity activity, BetResultBean bean) {
        data = bean;
        mRemoveType = 2;
        super.show(activity);
    }

    /**
     * 显示卖ops dialog
     */
    public void showSellOps(BaseActivity activity, SellOpsBean bean) {
        // With no stored token, control goes to Navigator.openLogin and the form is never shown. This check runs
        // before the null-bean check, so a null bean with no token still takes that path.
        if (TextUtils.isEmpty(Prefs.getString("token"))) {
            Navigator.openLogin(activity, null);
            return;
        }

        if (bean == null) {
            return;
        }

        // A valid bean while the dialog is visible is ignored, so the form keeps its current
        // rates.
        if (!isVisible) {
            data = bean;
            super.show(activity);
        }
    }

    public static void submitSellOps(PopupDialog sellOpsDialog) {
        // The keyboard is hidden first on both paths, so it closes whether or not the input is
        // accepted.
        ViewUtils.hideKeyboard(((SearchBarBinding) sellOpsDialog.binding).searchInput);

        // With an empty field the error text is shown and the input background switched, and the
        // dialog stays open so the user can retry.
        if (EditTextUtils.isEmpty(((SearchBarBinding) sellOpsDialog.binding).searchInput)) {
            ((SearchBarBinding) sellOpsDialog.binding).okText.setVisibility(View.VISIBLE);
            ((SearchBarBinding) sellOpsDialog.binding).searchInput.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_d3dee8_r100);
        } else {
            // The request is sent with the trimmed input and the loading indicator is shown. The
            // dialog is then removed at once, without waiting for SellOpsCallback to get the
            // reply.
            String amount = EditTextUtils.getText(((SearchBarBinding) sellOpsDialog.binding).searchInput);
            Call<BaseBean<String>> sellCall = ApiClientHolder.getApi()
                .postSellOps(amount);
            sellOpsDialog.mActivity.showLoading();
            sellCall.enqueue(new SellOpsCallback(sellOpsDialog, Objects.requireNonNull(sellOpsDialog.mActivity)));
            sellOpsDialog.removeView();
        }
    }

    /**
     * 显示分享dialog
     */
    public void show(BaseActivity activity, String url) {
        // Type 3 (rule page) only stores the URL or HTML. Every other type stores it and, when it
        // is empty, requests a share URL.
        switch (type) {
            case 3:
                if (!isVisible) {
                    data = url;
                    super.show(activity);
                }
                break;
            default:
                if (!isVisible) {
                    data = url;
                    super.show(activity);
                }
                // This runs even when the dialog was already visible and the stored data was left
                // unchanged. Objects.requireNonNull throws if mActivity is still null at this
                // point.
                if (TextUtils.isEmpty(url)) {
                    ApiClientHolder.getApi().getShareUrl()
                        .enqueue(new ResponseCallback(this, Objects.requireNonNull(mActivity), 11));
                }
                break;
        }
    }

    /**
     * ACTION_VIEW is replaced by setAction(ACTION_SEND). setPackage limits the share to one
     * installed app. When no app matches, startActivity throws ActivityNotFoundException, which
     * the catch turns into a toast. The dialog is removed either way, but only when there was a
     * URL to share.
     */
    public static void shareToFacebook(PopupDialog shareDialog) {
        if (!TextUtils.isEmpty(((String) shareDialog.data))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, ((String) shareDialog.data));
                intent.setPackage("com.facebook.katana");
                shareDialog.mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(shareDialog.mActivity.getString(R.string.tips_facebook));
            }
            shareDialog.removeView();
        }
    }

    /**
     * Two component names are tried in order. Only if both launches throw does the toast appear,
     * and the dialog is then removed whatever the outcome.
     */
    public static void shareToTelegram(PopupDialog shareDialog) {
        if (!TextUtils.isEmpty(((String) shareDialog.data))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, ((String) shareDialog.data));
                intent.setComponent(new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity"));
                shareDialog.mActivity.startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("text/plain");
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, ((String) shareDialog.data));
                    intent.setComponent(new ComponentName("org.telegram.messenger.web", "org.telegram.ui.LaunchActivity"));
                    shareDialog.mActivity.startActivity(intent);
                } catch (Exception e1) {
                    ToastUtil.show(shareDialog.mActivity.getString(R.string.tips_telegram));
                }
            }
            shareDialog.removeView();
        }
    }

    /**
     * This follows the same pattern as shareToFacebook with a different target package. The
     * failure toast uses its own string resource.
     */
    public static void shareToWhatsapp(PopupDialog shareDialog) {
        if (!TextUtils.isEmpty(((String) shareDialog.data))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, ((String) shareDialog.data));
                intent.setPackage("com.whatsapp");
                shareDialog.mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(shareDialog.mActivity.getString(R.string.tips_whatsapp));
            }
            shareDialog.removeView();
        }
    }

    /**
     * With no package or component set, any app that accepts ACTION_SEND with text/plain can take
     * the share. Unlike the other share helpers, this one leaves the dialog open.
     */
    public static void shareToOthers(PopupDialog shareDialog) {
        if (!TextUtils.isEmpty(((String) shareDialog.data))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, ((String) shareDialog.data));
                shareDialog.mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(shareDialog.mActivity.getString(R.string.failed));
            }
        }
    }

    /**
     * An empty id returns before anything happens, so the notice stays open. A null context skips
     * the launch but still removes the dialog.
     */
    public static void openNoticeDetail(PopupDialog homeNoticeDialog) {
        if (TextUtils.isEmpty(((HomeNoticesBean) homeNoticeDialog.data).getId())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", ((HomeNoticesBean) homeNoticeDialog.data).getId());
        Context context = homeNoticeDialog.mActivity;
        if (context != null) {
            intent.setClass(context, MessageDetailActivity.class);
            context.startActivity(intent);
        }
        homeNoticeDialog.removeView();
    }

    public static void openTargetUrl(PopupDialog homeDialog) {
        // The dialog closes only when there is a target URL. A click with an empty target leaves
        // the pop-up on screen.
        if (!TextUtils.isEmpty(((HomePopBean) homeDialog.data).getTargetUrl())) {
            Navigator.openUrl(homeDialog.mActivity, ((HomePopBean) homeDialog.data).getTargetUrl());
            homeDialog.removeView();
        }
    }

    /**
     * This and the next accessors, apart from resetActivity, all return the same mActivity, so any
     * of them can give callers outside the class the hosting activity.
     */
    public static BaseActivity getParentActivity(PopupDialog dialog) {
        return dialog.mActivity;
    }

    public static void resetActivity(PopupDialog dialog) {
        BaseActivity activity = dialog.mActivity;
    }

    public static BaseActivity getBaseActivity(PopupDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity getOwnerActivity(PopupDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity getContextActivity(PopupDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity currentActivityOf(PopupDialog dialog) {
        return dialog.mActivity;
    }

}
