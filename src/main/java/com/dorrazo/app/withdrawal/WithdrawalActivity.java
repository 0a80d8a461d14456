/*
 * Withdrawal screen with two tabs, each shown only when its flag in the "stargate" preferences is
 * true. createContentView checks every required view in turn and packs them into
 * withdrawalBinding. initView hides the title bar, shows the tabs whose flags are set, highlights
 * the first visible one, builds the fragment list in the same order, and sets up a ViewPager2 that
 * cannot be swiped. Tab clicks and back go to WithdrawalClickListener with codes 0 to 2, and
 * selectTab restyles the tab headers.
 */
package com.dorrazo.app.withdrawal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.binding.ThreeViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewUtils;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.home.ActivityPagerAdapter;

import app.interpolator.LayoutHolder;

import app.withdrawal.WithdrawIdrFragment;
import app.withdrawal.WithdrawalFragment;
import app.withdrawal.WithdrawalClickListener;

public class WithdrawalActivity extends BaseActivity {

    public LayoutHolder withdrawalBinding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Its order follows the visible tabs: the IDR fragment first when pay_f is set, then the other
     * when pay_c is set. With only pay_c set, the list holds one fragment at index 0.
     */
    public final ArrayList fragments = new ArrayList();

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_withdrawal, null, false);
        // Each lookup runs only if the one before it succeeded, and missingId is updated before
        // each, so the exception names the first absent view.
        int missingId = R.id.idr_line;
        View idrLine = ViewUtils.findView(missingId, view);
        if (idrLine != null) {
            missingId = R.id.iv_nav_back;
            ImageView navBack = (ImageView) ViewUtils.findView(missingId, view);
            if (navBack != null) {
                missingId = R.id.rl_tab_left;
                RelativeLayout tabLeft = (RelativeLayout) ViewUtils.findView(missingId, view);
                if (tabLeft != null) {
                    missingId = R.id.rl_tab_right;
                    RelativeLayout tabRight = (RelativeLayout) ViewUtils.findView(missingId, view);
                    if (tabRight != null) {
                        missingId = R.id.tv_idr;
                        MyFontTextView idrText = (MyFontTextView) ViewUtils.findView(missingId, view);
                        if (idrText != null) {
                            missingId = R.id.tv_usdt;
                            MyFontTextView usdtText = (MyFontTextView) ViewUtils.findView(missingId, view);
                            if (usdtText != null) {
                                missingId = R.id.usdt_line;
                                View usdtLine = ViewUtils.findView(missingId, view);
                                if (usdtLine != null) {
                                    missingId = R.id.view_page;
                                    ViewPager2 viewPager = (ViewPager2) ViewUtils.findView(missingId, view);
                                    if (viewPager != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        withdrawalBinding = new LayoutHolder(root, idrLine, navBack, tabLeft, tabRight,
                                                idrText, usdtText, usdtLine, viewPager, 3);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {

        ((ConstraintLayout) ((ThreeViewHolder) binding.titleBar).j).setVisibility(View.GONE);
        ((ImageView) withdrawalBinding.navBack).setOnClickListener(new WithdrawalClickListener(this, 0));

        // Both flags default to false and are read once here, so later changes take effect only
        // when the activity is created again.
        boolean isPayF = MyApplication.appContext.getSharedPreferences("stargate", MODE_PRIVATE).getBoolean("pay_f", false);
        boolean isPayC = MyApplication.appContext.getSharedPreferences("stargate", MODE_PRIVATE).getBoolean("pay_c", false);
        if (isPayF) ((RelativeLayout) withdrawalBinding.tabLeft).setVisibility(View.VISIBLE);
        else ((RelativeLayout) withdrawalBinding.tabLeft).setVisibility(View.GONE);
        if (isPayC) ((RelativeLayout) withdrawalBinding.tabRight).setVisibility(View.VISIBLE);
        else ((RelativeLayout) withdrawalBinding.tabRight).setVisibility(View.GONE);
        // Both flags set selects tab 0, only pay_c selects tab 1, and neither leaves the header
        // colours as the layout defines them.
        if (isPayF) {
            selectTab(0);
        }
        if (!isPayF && isPayC) {
            selectTab(1);
        }

        ((RelativeLayout) withdrawalBinding.tabLeft).setOnClickListener(new WithdrawalClickListener(this, 1));
        ((RelativeLayout) withdrawalBinding.tabRight).setOnClickListener(new WithdrawalClickListener(this, 2));

        if (isPayF) {
            fragments.add(new WithdrawIdrFragment());
        }
        if (isPayC) {
            fragments.add(new WithdrawalFragment());
        }

        // With neither flag set, no adapter is attached and the pager stays empty. Inside this
        // branch the list holds one or two fragments, so the offscreen limit is 1 or 2, and both
        // pages are kept when both tabs exist.
        if (isPayF || isPayC) {
            //禁止滑动
            ((ViewPager2) withdrawalBinding.viewPager).setUserInputEnabled(false);
            //预加载页面个数
            ((ViewPager2) withdrawalBinding.viewPager).setOffscreenPageLimit(fragments.size());
            ((ViewPager2) withdrawalBinding.viewPager).setAdapter(new ActivityPagerAdapter(this, this, 2));
        }
    }

    /**
     * Changes only the header colours and underlines, not the pager page; 0 selects the IDR header
     * and any other value selects the USDT one.
     */
    public final void selectTab(int tab) {
        if (tab == 0) {
            ((MyFontTextView) withdrawalBinding.idrText).setTextColor(ContextCompat.getColor(this, R.color.text_white));
            ((View) withdrawalBinding.idrLine).setVisibility(View.VISIBLE);
            ((MyFontTextView) withdrawalBinding.usdtText).setTextColor(ContextCompat.getColor(this, R.color.text_white_60));
            ((View) withdrawalBinding.usdtLine).setVisibility(View.GONE);
        } else {
            ((MyFontTextView) withdrawalBinding.idrText).setTextColor(ContextCompat.getColor(this, R.color.text_white_60));
            ((View) withdrawalBinding.idrLine).setVisibility(View.GONE);
            ((MyFontTextView) withdrawalBinding.usdtText).setTextColor(ContextCompat.getColor(this, R.color.text_white));
            ((View) withdrawalBinding.usdtLine).setVisibility(View.VISIBLE);
        }
    }
}
