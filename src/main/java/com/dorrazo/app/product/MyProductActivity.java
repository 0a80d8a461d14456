/*
 * Shows the user's products as two pages, owned and history, under a two-tab strip.
 * createContentView wraps the tab view and ViewPager2 in a TabPagerHolder; initView sets the
 * labels, adds MyProductOwnFragment then MyProductHistoryFragment to the fragments list, and
 * attaches an ActivityPagerAdapter built with this activity. Tab clicks are handled by a
 * ProductListController built with this activity, and swiping is off, so only code changes the
 * page. The presenter is a StatusCallback made in createPresenter with no view linked to it.
 */
package com.dorrazo.app.product;

import status.StatusCallback;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import app.home.ActivityPagerAdapter;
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

import app.page.MyProductHistoryFragment;
import app.page.MyProductOwnFragment;
import app.page.ProductListController;

public class MyProductActivity extends BaseActivity<StatusCallback> {

    public TabPagerHolder contentBinding;


    /**
     * Index 0 is the owned page and index 1 the history page, the same order as the tab labels.
     */
    public final ArrayList fragments = new ArrayList<>();

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_my_product, null, false);
        int id = R.id.tab;
        CommonWrapTabView tabView = (CommonWrapTabView) ViewUtils.findView(id, view);
        if (tabView != null) {
            id = R.id.view_page;
            ViewPager2 pager = (ViewPager2) ViewUtils.findView(id, view);
            if (pager != null) {
                LinearLayout root = (LinearLayout) view;
                contentBinding = new TabPagerHolder(root, tabView, pager, 2);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_my_product_title));

        ArrayList<TabBean> typeList = new ArrayList<>();
        TabBean tabBean1 = new TabBean();
        tabBean1.setTypeName(getString(R.string.act_my_product_own));
        // Only the first tab starts selected, matching the pager's initial page 0.
        tabBean1.setSelect(true);
        TabBean tabBean2 = new TabBean();
        tabBean2.setTypeName(getString(R.string.act_my_product_history));
        typeList.add(tabBean1);
        typeList.add(tabBean2);

        contentBinding.tabView.setWidthLine(DimensUtils.dpToPx(20));
        contentBinding.tabView.setLineHeight(DimensUtils.dpToPx(0));
        contentBinding.tabView.setItemPadding(DimensUtils.dpToPx(12), DimensUtils.dpToPx(6), false);
        contentBinding.tabView.setDataNew(typeList);
        contentBinding.tabView.setLine();
        contentBinding.tabView.setOnClickListener(new ProductListController(0, this));

        fragments.add(new MyProductOwnFragment());

        fragments.add(new MyProductHistoryFragment());

        contentBinding.pager.setUserInputEnabled(false);
        // Uses the list size, 2, so both pages stay alive; the fragments must be added before this
        // line since ViewPager2 rejects a limit of 0.
        contentBinding.pager.setOffscreenPageLimit(fragments.size());
        contentBinding.pager.setAdapter(new ActivityPagerAdapter(this, this, 6));

    }

    @Override
    public final BasePresenter createPresenter() {
        return new StatusCallback(2);
    }
}
