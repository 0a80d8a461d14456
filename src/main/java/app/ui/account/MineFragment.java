/*
 * Builds the account page: a header that switches between logged-out and logged-in states, balance
 * fields, a horizontally paged banner with a dot row, and shortcut buttons. createContentView
 * looks up every required view and packs them into mineBinding. setupViews wires the banner pager,
 * the dots and the click targets through NavClickListener. onResume redraws the login state from
 * stored preferences and asks the server for user info and banners each time. The touching flag is
 * written by RecyclerTouchListener, and onPause disposes disposable whenever it is set.
 */
package app.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.listener.InsetsAndInstallListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import app.listener.ScrollListener;

import app.util.ImageLoader;
import app.util.ViewUtils;
import app.util.Prefs;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.bean.BannerBean;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.view.MyFontTextView;

import adapters.BannerAdapter;
import api.ApiClientHolder;
import app.ui.binding.ProductFragmentBinding;
import app.wallet.ui.MinePresenter;
import app.wallet.ui.UserInfoCallback;
import app.adapter.MultiLayoutAdapter;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MineFragment
        extends BaseFragment<MinePresenter>
        implements ContextProvider {

    /**
     * Banner data backing bannerAdapter; setupViews adds one empty BannerBean to it before the
     * adapter is built.
     */
    public final ArrayList banners = new ArrayList<>();
    /**
     * Rows for the dot indicator adapter on rv_dot.
     */
    public final ArrayList dots = new ArrayList<>();
    /**
     * Set to true on ACTION_DOWN and to false on ACTION_UP by RecyclerTouchListener while the
     * banner list is touched.
     */
    public boolean touching;
    public BannerAdapter bannerAdapter;
    public LinearLayoutManager bannerLayoutManager;
    /**
     * Disposed in onPause when not null.
     */
    public LambdaObserver disposable;
    public MultiLayoutAdapter dotAdapter;
    /**
     * Holds every view found in createContentView; any method that reads it must run after that
     * one.
     */
    public ProductFragmentBinding mineBinding;

    /**
     * Inflates frag_mine with no parent, so the root's layout_ attributes are not resolved against
     * a parent at inflate time. It then runs one null-checked lookup per required view.
     */
    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(
                R.layout.frag_mine,
                null,
                false
        );
        // Each lookup below first stores its id in ress and stops at the first null, so the
        // exception at the end names exactly that view. For example, if tv_bonus is absent, ress
        // is R.id.tv_bonus and the later ids are never tried.
        int ress = R.id.banner;
        // The horizontally paged banner list; setupViews gives it the PagerSnapHelper plus the
        // scroll and touch listeners.
        RecyclerView bannerList = ViewUtils.findView(ress, inflate);
        if (bannerList != null) {
            ress = R.id.iv_avatar;
            // Avatar; in the logged-out state onResume loads it through ImageLoader with an empty
            // string.
            ImageView ivAvatar = ViewUtils.findView(ress, inflate);
            if (ivAvatar != null) {
                ress = R.id.iv_message;
                // Tapping it opens NoticeMessageActivity through NavClickListener action 9.
                ImageView ivMessage = ViewUtils.findView(ress, inflate);
                if (ivMessage != null) {
                    ress = R.id.iv_setting;
                    // Tapping it opens SettingActivity through action 10.
                    ImageView ivSetting = ViewUtils.findView(ress, inflate);
                    if (ivSetting != null) {
                        ress = R.id.ll_bonus_tips;
                        LinearLayout llBonusTips = ViewUtils.findView(ress, inflate);
                        if (llBonusTips != null) {
                            ress = R.id.ll_call_me;
                            // Tapping it opens CallMeActivity through action 8, provided the
                            // fragment still has a context.
                            LinearLayout llCallMe = ViewUtils.findView(ress, inflate);
                            if (llCallMe != null) {
                                ress = R.id.ll_login_content;
                                // onResume shows it when no token is stored and hides it once one
                                // is.
                                LinearLayout llLoginContent = ViewUtils.findView(ress, inflate);
                                if (llLoginContent != null) {
                                    ress = R.id.ll_money_history;
                                    // Tapping it opens the money history screen through action 7.
                                    LinearLayout llMoneyHistory = ViewUtils.findView(ress, inflate);
                                    if (llMoneyHistory != null) {
                                        ress = R.id.ll_ops;
                                        // Tapping it switches MainActivity to the "product" tab
                                        // through action 4.
                                        LinearLayout llOps = ViewUtils.findView(ress, inflate);
                                        if (llOps != null) {
                                            ress = R.id.ll_opsusdt;
                                            // Action 3 on this view selects the same "product" tab
                                            // as ll_ops.
                                            LinearLayout llOpsUsdt = ViewUtils.findView(ress, inflate);
                                            if (llOpsUsdt != null) {
                                                ress = R.id.ll_unlogin_content;
                                                // Hidden while logged out; once logged in, it shows
                                                // unless the is_google preference is true.
                                                LinearLayout llUnloginContent = ViewUtils.findView(ress, inflate);
                                                if (llUnloginContent != null) {
                                                    ress = R.id.ll_usdt_tips;
                                                    LinearLayout llUsdtTips = ViewUtils.findView(ress, inflate);
                                                    if (llUsdtTips != null) {
                                                        ress = R.id.rl_banner;
                                                        RelativeLayout rlBanner = ViewUtils.findView(ress, inflate);
                                                        if (rlBanner != null) {
                                                            ress = R.id.rl_deposit;
                                                            // Tapping it reaches the default branch of
                                                            // NavClickListener through action 11, which shows
                                                            // the shared DepositDialog.
                                                            RelativeLayout rlDeposit = ViewUtils.findView(ress, inflate);
                                                            if (rlDeposit != null) {
                                                                ress = R.id.rl_name;
                                                                // Shown only when a token is stored, in place of
                                                                // tv_unlogin_name.
                                                                RelativeLayout rlName = ViewUtils.findView(ress, inflate);
                                                                if (rlName != null) {
                                                                    ress = R.id.rl_withdrawal;
                                                                    // Action 1 opens WithdrawalActivity, or the login
                                                                    // screen when UserManager has no token.
                                                                    RelativeLayout rlWithdrawal = ViewUtils.findView(ress, inflate);
                                                                    if (rlWithdrawal != null) {
                                                                        ress = R.id.rv_dot;
                                                                        // Dot indicator list; setupViews gives it a
                                                                        // horizontal layout manager and dotAdapter over
                                                                        // dots.
                                                                        RecyclerView rvDot = ViewUtils.findView(ress, inflate);
                                                                        if (rvDot != null) {
                                                                            ress = R.id.tv_approx;
                                                                            // Visible only while an exchange_rate preference is
                                                                            // stored, together with tv_balance_unit.
                                                                            MyFontTextView tvApprox = ViewUtils.findView(ress, inflate);
                                                                            if (tvApprox != null) {
                                                                                ress = R.id.tv_balance;
                                                                                // When logged out its text becomes "-- ", with a
                                                                                // trailing space.
                                                                                MyFontTextView tvBalance = ViewUtils.findView(
                                                                                        ress,
                                                                                        inflate
                                                                                );
                                                                                if (tvBalance != null) {
                                                                                    ress = R.id.tv_balance_unit;
                                                                                    // When logged out it reads "-- IDR"; its visibility
                                                                                    // still follows the exchange_rate check that runs
                                                                                    // after the login branch.
                                                                                    MyFontTextView tvBalanceUnit = ViewUtils.findView(
                                                                                            ress,
                                                                                            inflate
                                                                                    );
                                                                                    if (tvBalanceUnit != null) {
                                                                                        ress = R.id.tv_bonus;
                                                                                        // One of the balance fields reset to "--" when no
                                                                                        // token is stored.
                                                                                        MyFontTextView tvBonus = ViewUtils.findView(ress, inflate);
                                                                                        if (tvBonus != null) {
                                                                                            ress = R.id.tv_login;
                                                                                            // Action 6 opens the login screen, the same target
                                                                                            // as tapping tv_unlogin_name.
                                                                                            MyFontTextView tvLogin = ViewUtils.findView(
                                                                                                    ress,
                                                                                                    inflate
                                                                                            );
                                                                                            if (tvLogin != null) {
                                                                                                ress = R.id.tv_name;
                                                                                                // NavClickListener action 2 copies this text,
                                                                                                // trimmed, through Prefs.copyText.
                                                                                                MyFontTextView tvName = ViewUtils.findView(
                                                                                                        ress,
                                                                                                        inflate
                                                                                                );
                                                                                                if (tvName != null) {
                                                                                                    ress = R.id.tv_ops;
                                                                                                    // Reset to "--" while logged out.
                                                                                                    MyFontTextView tvOps = ViewUtils.findView(
                                                                                                            ress,
                                                                                                            inflate
                                                                                                    );
                                                                                                    if (tvOps != null) {
                                                                                                        ress = R.id.tv_ops_tips;
                                                                                                        MyFontTextView tvOpsTips = ViewUtils.findView(
                                                                                                                ress,
                                                                                                                inflate
                                                                                                        );
                                                                                                        if (tvOpsTips != null) {
                                                                                                            ress = R.id.tv_ops_usdt;
                                                                                                            // Reset to "--" while logged out.
                                                                                                            MyFontTextView tvOpsUsdt = ViewUtils.findView(
                                                                                                                    ress,
                                                                                                                    inflate
                                                                                                            );
                                                                                                            if (tvOpsUsdt != null) {
                                                                                                                ress = R.id.tv_opsusdt_tips;
                                                                                                                MyFontTextView tvOpsusdtTips = ViewUtils.findView(
                                                                                                                        ress,
                                                                                                                        inflate
                                                                                                                );
                                                                                                                if (tvOpsusdtTips != null) {
                                                                                                                    ress = R.id.tv_sign_up;
                                                                                                                    // Action 5 opens the sign-up screen.
                                                                                                                    MyFontTextView tvSignUp = ViewUtils.findView(
                                                                                                                            ress,
                                                                                                                            inflate
                                                                                                                    );
                                                                                                                    if (tvSignUp != null) {
                                                                                                                        ress = R.id.tv_unlogin_name;
                                                                                                                        // Visible only when logged out; in that state
                                                                                                                        // onResume also makes it open the login screen
                                                                                                                        // through action 0.
                                                                                                                        MyFontTextView tvUnloginName = ViewUtils.findView(
                                                                                                                                ress,
                                                                                                                                inflate
                                                                                                                        );
                                                                                                                        if (tvUnloginName != null) {
                                                                                                                            ress = R.id.tv_usdt;
                                                                                                                            // Reset to "--" while logged out, like the other
                                                                                                                            // balance fields.
                                                                                                                            MyFontTextView tvUsdt = ViewUtils.findView(
                                                                                                                                    ress,
                                                                                                                                    inflate
                                                                                                                            );
                                                                                                                            if (tvUsdt != null) {
                                                                                                                                // Reached only after every lookup succeeded. The
                                                                                                                                // banner RecyclerView, the seventeenth argument, is used
                                                                                                                                // later as mineBinding.bannerList. The argument
                                                                                                                                // order must match the constructor.
                                                                                                                                mineBinding = new ProductFragmentBinding(
                                                                                                                                        (LinearLayout) inflate,
                                                                                                                                        rvDot,
                                                                                                                                        ivAvatar,
                                                                                                                                        ivMessage,
                                                                                                                                        ivSetting,
                                                                                                                                        llBonusTips,
                                                                                                                                        llCallMe,
                                                                                                                                        llLoginContent,
                                                                                                                                        llMoneyHistory,
                                                                                                                                        llOps,
                                                                                                                                        llOpsUsdt,
                                                                                                                                        llUnloginContent,
                                                                                                                                        rlBanner,
                                                                                                                                        rlDeposit,
                                                                                                                                        rlName,
                                                                                                                                        rlWithdrawal,
                                                                                                                                        bannerList,
                                                                                                                                        tvApprox,
                                                                                                                                        tvBalance,
                                                                                                                                        tvBalanceUnit,
                                                                                                                                        tvBonus,
                                                                                                                                        tvLogin,
                                                                                                                                        tvName,
                                                                                                                                        tvOps,
                                                                                                                                        tvOpsTips,
                                                                                                                                        tvOpsUsdt,
                                                                                                                                        tvOpsusdtTips,
                                                                                                                                        tvSignUp,
                                                                                                                                        tvUnloginName,
                                                                                                                                        tvUsdt
                                                                                                                                );
                                                                                                                                // As in the list fragments, the layout root must be
                                                                                                                                // a LinearLayout, or this cast throws.
                                                                                                                                return (LinearLayout) inflate;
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
        // Reached on the first failed lookup; getResourceName turns the stored id into its full
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(inflate.getResources()
                                .getResourceName(ress)));
    }

    @Override
    public final void setupViews() {
        // binding and its rightContainer come from the base fragment; the container must be a
        // FrameLayout, or this cast throws.
        FrameLayout flTop = (FrameLayout) binding.rightContainer;
        InsetsAndInstallListener listener = new InsetsAndInstallListener(10);
        // Window insets for that container go to an InsetsAndInstallListener built with 10, in
        // place of the view's own insets handling.
        ViewCompat.setOnApplyWindowInsetsListener(flTop, listener);
        // The adapter is created over a list that already holds this one empty BannerBean, so the
        // banner starts with a single item.
        banners.add(new BannerBean());
        // Horizontal and not reversed; this manager is kept in a field, unlike the dot list's
        // manager.
        bannerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mineBinding.bannerList.setLayoutManager(bannerLayoutManager);
        bannerAdapter = new BannerAdapter(getContext(), banners);
        // PagerSnapHelper makes each fling or drag settle on a single banner, giving page-by-page
        // movement.
        new PagerSnapHelper().attachToRecyclerView(mineBinding.bannerList);
        mineBinding.bannerList.setAdapter(bannerAdapter);
        mineBinding.rvDot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The dot list uses the generic MultiLayoutAdapter, with item_dot rows backed by dots.
        dotAdapter = new MultiLayoutAdapter(dots, R.layout.item_dot, 18);
        mineBinding.rvDot.setAdapter(dotAdapter);
        // Both this scroll listener and the touch listener below receive this fragment.
        mineBinding.bannerList
                .addOnScrollListener(new ScrollListener(2, this));
        // The touch listener only updates touching and never claims events, so the banner still
        // scrolls normally.
        mineBinding.bannerList
                .addOnItemTouchListener(new RecyclerTouchListener(this));
        // The action number picks the branch in NavClickListener.onClick: 3 and 4 open the product
        // tab, 5 sign-up, 6 login, 7 money history, 8 contact, 9 messages, 10 settings, and 11 the
        // deposit dialog through the default branch.
        mineBinding.llOpsUsdt.setOnClickListener(new NavClickListener(this, 3));
        mineBinding.llOps.setOnClickListener(new NavClickListener(this, 4));
        mineBinding.tvSignUp.setOnClickListener(new NavClickListener(this, 5));
        mineBinding.tvLogin.setOnClickListener(new NavClickListener(this, 6));
        mineBinding.llMoneyHistory.setOnClickListener(new NavClickListener(this, 7));
        mineBinding.llCallMe.setOnClickListener(new NavClickListener(this, 8));
        mineBinding.ivMessage.setOnClickListener(new NavClickListener(this, 9));
        mineBinding.ivSetting.setOnClickListener(new NavClickListener(this, 10));
        mineBinding.rlDeposit.setOnClickListener(new NavClickListener(this, 11));
        // Action 1 checks the token when tapped, not here, so the same listener serves both login
        // states.
        mineBinding.rlWithdrawal.setOnClickListener(new NavClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Copies the field to a local, so the null check and the dispose act on the same
        // reference.
        LambdaObserver observer = this.disposable;
        if (observer != null) {
            // DisposableHelper.dispose marks the observer disposed; calling it again on an already
            // disposed observer has no further effect, so repeated pauses do nothing extra.
            DisposableHelper.dispose(observer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An absent or empty "token" preference counts as logged out, because TextUtils.isEmpty
        // treats null and "" alike.
        if (TextUtils.isEmpty(Prefs.getString("token"))) {
            // Logged-out layout: tv_unlogin_name replaces rl_name, ll_login_content shows and
            // ll_unlogin_content hides.
            mineBinding.tvUnloginName.setVisibility(View.VISIBLE);
            mineBinding.rlName.setVisibility(View.GONE);
            mineBinding.llLoginContent.setVisibility(View.VISIBLE);
            mineBinding.llUnloginContent.setVisibility(View.GONE);
            // Placeholders replace every balance figure, so values drawn on an earlier logged-in
            // resume do not stay on screen.
            mineBinding.tvBalance.setText("-- ");
            mineBinding.tvBalanceUnit.setText("-- IDR");
            mineBinding.tvUsdt.setText("--");
            mineBinding.tvBonus.setText("--");
            mineBinding.tvOpsUsdt.setText("--");
            mineBinding.tvOps.setText("--");
            ImageLoader.loadAvatar(getContext(), "", mineBinding.ivAvatar);
            // A new listener is set on each logged-out resume; action 0 opens the login screen.
            mineBinding.tvUnloginName.setOnClickListener(new NavClickListener(this, 0));
        } else {
            // Logged-in layout: rl_name replaces tv_unlogin_name and ll_login_content hides; the
            // balance texts are left as they are here.
            mineBinding.tvUnloginName.setVisibility(View.GONE);
            mineBinding.rlName.setVisibility(View.VISIBLE);
            mineBinding.llLoginContent.setVisibility(View.GONE);
            // Reads the boolean is_google from a private preferences file of the application
            // context, defaulting to false when it is missing; true keeps ll_unlogin_content
            // hidden even when logged in.
            if (MyApplication.appContext.getSharedPreferences("stargate", Context.MODE_PRIVATE).getBoolean("is_google", false)) {
                mineBinding.llUnloginContent.setVisibility(View.GONE);
            } else {
                mineBinding.llUnloginContent.setVisibility(View.VISIBLE);
            }
        }
        // Runs after either login branch, so even the "-- IDR" text set above stays hidden when no
        // exchange_rate is stored.
        if (TextUtils.isEmpty(Prefs.getString("exchange_rate"))) {
            mineBinding.tvBalanceUnit.setVisibility(View.GONE);
            mineBinding.tvApprox.setVisibility(View.GONE);
        } else {
            mineBinding.tvBalanceUnit.setVisibility(View.VISIBLE);
            mineBinding.tvApprox.setVisibility(View.VISIBLE);
        }
        MinePresenter presenter = (MinePresenter) this.presenter;
        // getClass() here only forces a NullPointerException when presenter is null, before any
        // request is made.
        presenter.getClass();
        // Both requests are sent on every resume, logged in or not. Each response goes to a
        // UserInfoCallback holding the presenter and its view's context, told apart only by the
        // last argument, 0 or 1. presenter.view must already be set, which createPresenter does.
        ApiClientHolder.getApi()
                .getUserInfo()
                .enqueue(new UserInfoCallback(presenter, presenter.view.getContext(), 0));
        // presenter is read and null-checked again the same way before the second request, which
        // asks for banners under the "funds_page" key.
        presenter = (MinePresenter) this.presenter;
        presenter.getClass();
        ApiClientHolder.getApi()
                .getBanner("funds_page")
                .enqueue(new UserInfoCallback(presenter, presenter.view.getContext(), 1));
        // getActivity() is null once the fragment is detached, and instanceof is false for null,
        // so this check also skips a detached fragment.
        FragmentActivity activity = getActivity();
        // Only a MainActivity host is asked for its withdraw pop-up; in any other activity this
        // step is skipped.
        if ((activity instanceof MainActivity)) {
            ((MainActivity) activity)
                    .requestWithdrawPop();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        // The view is set before the presenter is returned, so the callbacks built in onResume can
        // reach this fragment's context.
        MinePresenter minePresenter = new MinePresenter();
        minePresenter.view = this;
        return minePresenter;
    }
}
