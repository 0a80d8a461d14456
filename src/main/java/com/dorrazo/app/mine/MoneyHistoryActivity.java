/*
 * Shows deposit and withdrawal history as two pages under a two-tab strip. createContentView finds
 * the tab view and ViewPager2 and wraps them in a TabPagerHolder; initView sets the labels, adds
 * one fragment per tab in tab order, and attaches an ActivityPagerAdapter built with this
 * activity. Tab clicks go to an ActionDispatcher and swiping is off, so the page changes only
 * through code. An "index" extra equal to "withdraw" opens the second tab.
 */
package com.dorrazo.app.mine;

import app.presenter.HistoryPresenter;
import app.profile.ActionDispatcher;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import app.home.ActivityPagerAdapter;
import app.ui.account.DepositHistoryFragment;
import app.ui.account.WithdrawHistoryFragment;
import app.ui.binding.TabPagerHolder;
import app.util.DimensUtils;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.TabBean;
import com.dorrazo.app.view.CommonWrapTabView;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;

public class MoneyHistoryActivity extends BaseActivity<HistoryPresenter> {

    public TabPagerHolder contentBinding;


    /**
     * Index 0 is the deposit page and index 1 the withdraw page, matching the tab order and the
     * index 1 used for "withdraw" below.
     */
    public final ArrayList fragments = new ArrayList<>();

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_money_history, null, false);
        int id = R.id.tab;
        CommonWrapTabView tabView = (CommonWrapTabView) ViewUtils.findView(id, view);
        if (tabView != null) {
            id = R.id.view_page;
            ViewPager2 pager = (ViewPager2) ViewUtils.findView(id, view);
            if (pager != null) {
                LinearLayout root = (LinearLayout) view;
                contentBinding = new TabPagerHolder(root, tabView, pager, 1);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_money_history_title));

        ArrayList<TabBean> typeList = new ArrayList<>();
        TabBean tabBean1 = new TabBean();
        tabBean1.setTypeName(getString(R.string.act_money_history_deposit));
        // Only the first tab starts selected, matching the pager's initial page 0.
        tabBean1.setSelect(true);
        TabBean tabBean2 = new TabBean();
        tabBean2.setTypeName(getString(R.string.act_money_history_withdraw));
        typeList.add(tabBean1);
        typeList.add(tabBean2);

        contentBinding.tabView.setWidthLine(DimensUtils.dpToPx(20));
        contentBinding.tabView.setLineHeight(DimensUtils.dpToPx(0));
        contentBinding.tabView.setItemPadding(DimensUtils.dpToPx(12), DimensUtils.dpToPx(6), false);
        contentBinding.tabView.setDataNew(typeList);
        contentBinding.tabView.setLine();
        contentBinding.tabView.setOnClickListener(new ActionDispatcher(27, this));

        fragments.add(new DepositHistoryFragment());

        fragments.add(new WithdrawHistoryFragment());

        contentBinding.pager.setUserInputEnabled(false);
        // fragments must be filled first: its size, 2 here, becomes the limit, which keeps both
        // pages alive, and an empty list would pass 0, which ViewPager2 rejects with
        // IllegalArgumentException.
        contentBinding.pager.setOffscreenPageLimit(fragments.size());
        contentBinding.pager.setAdapter(new ActivityPagerAdapter(this, this, 4));

        // TextUtils.equals accepts null, so a missing "index" extra just leaves the first tab
        // showing.
        String index = getIntent().getStringExtra("index");
        if (TextUtils.equals(index, "withdraw")) {
            // Tab strip and pager are both moved to index 1 so they stay in step; false skips the
            // scroll animation.
            contentBinding.tabView.setCurrentItem(1);
            contentBinding.pager.setCurrentItem(1, false);
        }

    }

    @Override
    public final BasePresenter createPresenter() {
        return new HistoryPresenter(6);
    }
}
