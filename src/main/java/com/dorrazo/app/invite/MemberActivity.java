/*
 * Sets up a three-tab screen over a three-page ViewPager2. createContentView inflates act_member
 * and wraps its CommonWrapTabView and ViewPager2 in a TabPagerHolder. initView builds three
 * TabBean entries from string resources, styles the tab view and feeds it those entries, and
 * attaches a TaggedHolder click listener. It then fills fragments with three MemberFragment pages
 * and attaches an ActivityPagerAdapter with swiping turned off. No presenter is made.
 */
package com.dorrazo.app.invite;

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

import app.ui.binding.TabPagerHolder;
import app.invite.ui.MemberFragment;
import app.home.ActivityPagerAdapter;
import app.holder.TaggedHolder;
import app.util.DimensUtils;

public class MemberActivity extends BaseActivity {
    public TabPagerHolder contentBinding;
    /**
     * Pages in tab order, filled in initView with MemberFragment arguments "1", "2" and "3".
     */
    public final ArrayList fragments = new ArrayList<>();

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.frag_invite_team_member));
        ArrayList<TabBean> items = new ArrayList<>();
        TabBean tabBean = new TabBean();
        tabBean.setTypeName(getString(R.string.act_member_tab1));
        // Only the first tab starts selected, which matches the pager opening on page 0.
        tabBean.setSelect(true);
        TabBean tabBean2 = new TabBean();
        tabBean2.setTypeName(getString(R.string.act_member_tab2));
        TabBean tabBean3 = new TabBean();
        tabBean3.setTypeName(getString(R.string.act_member_tab3));
        items.add(tabBean);
        items.add(tabBean2);
        items.add(tabBean3);

        contentBinding.tabView.setWidthLine(DimensUtils.dpToPx(20));
        // dpToPx(0) is 0 pixels at any screen density, so the line is given zero height.
        contentBinding.tabView.setLineHeight(DimensUtils.dpToPx(0));
        // Sizes are converted from dp here so they scale with screen density.
        contentBinding.tabView.setItemPadding(DimensUtils.dpToPx(12), DimensUtils.dpToPx(6), false);
        contentBinding.tabView.setDataNew(items);
        contentBinding.tabView.setLine();
        contentBinding.tabView.setOnClickListener(new TaggedHolder(16, this));

        // Three pages with an offscreen limit of fragments.size(), that is 3, keep every page
        // alive whichever one is shown.
        fragments.add(new MemberFragment("1"));
        fragments.add(new MemberFragment("2"));
        fragments.add(new MemberFragment("3"));
        contentBinding.pager.setUserInputEnabled(false);
        contentBinding.pager.setOffscreenPageLimit(fragments.size());
        contentBinding.pager.setAdapter(new ActivityPagerAdapter(this, this, 1));
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.act_member, null, false);
        int i = R.id.tab;
        CommonWrapTabView commonWrapTabView = (CommonWrapTabView) ViewUtils.findView(i, inflate);
        if (commonWrapTabView != null) {
            i = R.id.view_page;
            ViewPager2 viewPager2 = (ViewPager2) ViewUtils.findView(i, inflate);
            if (viewPager2 != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout root = (LinearLayout) inflate;
                contentBinding = new TabPagerHolder(root, commonWrapTabView, viewPager2, 0);
                return root;
            }
        }
        // i names the first id not found, for example R.id.view_page if the tab view exists but
        // the pager does not.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
