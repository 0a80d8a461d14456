/*
 * Sets up a screen with two tabs over a two-page ViewPager2. createContentView inflates act_order,
 * finds the two MyFontTextView tabs and the pager, and packs them into a ThreeViewHolder. initView
 * then gives each tab an OrderTabClickListener with index 0 or 1, adds a CurrentOrderFragment and
 * a HistoryOrderFragment to fragments, turns off swiping and attaches an ActivityPagerAdapter. No
 * presenter is made.
 */
package com.dorrazo.app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;

import app.home.ActivityPagerAdapter;
import app.home.CurrentOrderFragment;
import app.home.HistoryOrderFragment;
import app.home.OrderTabClickListener;

public class OrderActivity extends BaseActivity {
    public ThreeViewHolder contentBinding;
    /**
     * Raw list of page fragments, filled in initView with current orders at position 0 and history
     * at position 1.
     */
    public final ArrayList fragments = new ArrayList<>();

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reads contentBinding, which only createContentView assigns, so this must run after it.
     */
    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_order_title));
        ((MyFontTextView) contentBinding.i).setSelected(true);
        ((MyFontTextView) contentBinding.i).setOnClickListener(new OrderTabClickListener(this, 0));
        ((MyFontTextView) contentBinding.j).setOnClickListener(new OrderTabClickListener(this, 1));

        fragments.add(new CurrentOrderFragment());
        // Both pages are added before the pager is configured, so the offscreen limit below
        // becomes 2, and with two pages neither is torn down while the other is shown.
        fragments.add(new HistoryOrderFragment());
        ((ViewPager2) contentBinding.k).setUserInputEnabled(false);
        ((ViewPager2) contentBinding.k).setOffscreenPageLimit(fragments.size());
        ((ViewPager2) contentBinding.k).setAdapter(new ActivityPagerAdapter(this, this, 0));
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and not attached; the root is returned for the caller to
        // install.
        View inflate = getLayoutInflater().inflate(R.layout.act_order, null, false);
        // Look up each required child view; the first missing one is reported by its id
        int i = R.id.tv_left;
        MyFontTextView myFontTextView = (MyFontTextView) ViewUtils.findView(i, inflate);
        if (myFontTextView != null) {
            i = R.id.tv_right;
            MyFontTextView myFontTextView2 = (MyFontTextView) ViewUtils.findView(i, inflate);
            if (myFontTextView2 != null) {
                i = R.id.view_page;
                ViewPager2 viewPager2 = (ViewPager2) ViewUtils.findView(i, inflate);
                if (viewPager2 != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) inflate;
                    contentBinding = new ThreeViewHolder(root, myFontTextView, myFontTextView2, viewPager2, 5);
                    return root;
                }
            }
        }
        // i still holds the last id tried, which is the missing one: if tv_left is found but
        // tv_right is absent, the message names R.id.tv_right.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
