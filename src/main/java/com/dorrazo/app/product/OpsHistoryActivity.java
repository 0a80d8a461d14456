/*
 * Builds a two-tab screen with a sell tab (preselected) and a receive tab above a ViewPager2 that
 * holds a SellHistoryFragment and a ReceiveHistoryFragment in the same order. createContentView
 * inflates the layout and stores the tab view and pager in contentBinding. initView then reads
 * that holder, so it depends on createContentView having run first. Swiping is turned off on the
 * pager, so pages change only when code selects them.
 */
package com.dorrazo.app.product;

import app.page.SellHistoryFragment;
import app.page.ReceiveHistoryFragment;
import app.ui.binding.TabPagerHolder;
import app.home.ActivityPagerAdapter;
import app.common.RefreshListener;
import app.util.DimensUtils;
import status.StatusCallback;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.TabBean;
import com.dorrazo.app.view.CommonWrapTabView;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;

public class OpsHistoryActivity extends BaseActivity<StatusCallback> {

    /**
     * Pages for the pager, in tab order. Each initView call appends the two fragments, so the list
     * holds two entries after one call.
     */
    public final ArrayList fragments = new ArrayList<>();

    @Override
    public final void initView() {
        MyFontTextView tv_title = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        tv_title.setText(getString(R.string.act_ops_history_title));

        // Only the first TabBean is marked selected, so the sell tab starts as the selected one.
        ArrayList<TabBean> tabs = new ArrayList<>();
        TabBean tab1 = new TabBean();
        tab1.setTypeName(getString(R.string.act_ops_history_sell));
        tab1.setSelect(true);
        TabBean tab2 = new TabBean();
        tab2.setTypeName(getString(R.string.act_ops_history_receive));
        tabs.add(tab1);
        tabs.add(tab2);
        // Sizes are given in dp and converted to pixels, so they scale with screen density.
        contentBinding.tabView.setWidthLine(DimensUtils.dpToPx(20));
        contentBinding.tabView.setLineHeight(DimensUtils.dpToPx(0));
        contentBinding.tabView.setItemPadding(DimensUtils.dpToPx(12), DimensUtils.dpToPx(6), false);
        contentBinding.tabView.setDataNew(tabs);
        contentBinding.tabView.setLine();
        contentBinding.tabView.setOnClickListener(new RefreshListener(10, this));

        SellHistoryFragment sell = new SellHistoryFragment();
        fragments.add(sell);
        fragments.add(new ReceiveHistoryFragment());
        contentBinding.pager.setUserInputEnabled(false);
        // The offscreen limit equals the fragment count, 2. Both pages are therefore retained once
        // created rather than rebuilt when the other tab is shown.
        contentBinding.pager.setOffscreenPageLimit(fragments.size());
        contentBinding.pager.setAdapter(new ActivityPagerAdapter(this, this, 7));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StatusCallback(3);
    }

    public TabPagerHolder contentBinding;

    @Override
    public final View createContentView() {
        // Inflated with no parent and not attached. The cast further down requires the layout's
        // top element to be a LinearLayout, or it throws ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.act_ops_history, null, false);
        // Look up each required child view; a missing one is reported by its resource name
        int id = R.id.tab;
        CommonWrapTabView tabView = (CommonWrapTabView) ViewUtils.findView(id, root);
        if (tabView != null) {
            id = R.id.view_page;
            ViewPager2 viewPager = (ViewPager2) ViewUtils.findView(id, root);
            if (viewPager != null) {
                LinearLayout rootLayout = (LinearLayout) root;
                contentBinding = new TabPagerHolder(rootLayout, tabView, viewPager, 4);
                return rootLayout;
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's resource: for
        // example, if the tab view is found but the pager is not, the message names
        // R.id.view_page.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
