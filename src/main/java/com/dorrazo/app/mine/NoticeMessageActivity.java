/*
 * Shows messages as two pages under a two-tab strip, each page a MessageFragment built with 1 or
 * 2. createContentView wraps the tab view and ViewPager2 in a TabPagerHolder; initView sets the
 * labels, adds the two fragments in tab order to the fragments list and attaches an
 * ActivityPagerAdapter built with this activity. Tab clicks go to a RefreshListener and swiping is
 * off, so only code changes the page. No Intent extra is read, so nothing here moves the pager off
 * its first page.
 */
package com.dorrazo.app.mine;

import app.presenter.HistoryPresenter;
import app.ui.account.MessageFragment;
import app.common.RefreshListener;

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

public class NoticeMessageActivity extends BaseActivity<HistoryPresenter> {

    public TabPagerHolder contentBinding;


    public final ArrayList fragments = new ArrayList<>();

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_notice_message, null, false);
        // id tracks the view being looked up, so the throw below names whichever of tab or
        // view_page was missing.
        int id = R.id.tab;
        CommonWrapTabView tabView = (CommonWrapTabView) ViewUtils.findView(id, view);
        if (tabView != null) {
            id = R.id.view_page;
            ViewPager2 pager = (ViewPager2) ViewUtils.findView(id, view);
            if (pager != null) {
                LinearLayout root = (LinearLayout) view;
                contentBinding = new TabPagerHolder(root, tabView, pager, 3);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.app_name));

        ArrayList<TabBean> typeList = new ArrayList<>();
        TabBean tabBean1 = new TabBean();
        tabBean1.setTypeName(getString(R.string.act_notice_message_mine));
        // Only the first tab starts selected, in line with the pager's initial page 0.
        tabBean1.setSelect(true);
        TabBean tabBean2 = new TabBean();
        tabBean2.setTypeName(getString(R.string.act_notice_message_system));
        typeList.add(tabBean1);
        typeList.add(tabBean2);

        contentBinding.tabView.setWidthLine(DimensUtils.dpToPx(20));
        contentBinding.tabView.setLineHeight(DimensUtils.dpToPx(0));
        contentBinding.tabView.setItemPadding(DimensUtils.dpToPx(12), DimensUtils.dpToPx(6), false);
        contentBinding.tabView.setDataNew(typeList);
        contentBinding.tabView.setLine();
        contentBinding.tabView.setOnClickListener(new RefreshListener(5, this));

        fragments.add(new MessageFragment(1));

        fragments.add(new MessageFragment(2));

        contentBinding.pager.setUserInputEnabled(false);
        // Two fragments give a limit of 2, so neither page is torn down while the other shows; the
        // list must be filled before this call because a size of 0 is rejected by ViewPager2.
        contentBinding.pager.setOffscreenPageLimit(fragments.size());
        contentBinding.pager.setAdapter(new ActivityPagerAdapter(this, this, 5));

    }

    @Override
    public final BasePresenter createPresenter() {
        return new HistoryPresenter(7);
    }
}
