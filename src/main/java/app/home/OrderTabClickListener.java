/*
 * Switches between the two pages of the order screen when a tab is tapped: mode 0 selects the
 * first tab view, clears the second and moves the pager to page 0, and any other mode does the
 * reverse and shows page 1.
 */
package app.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorrazo.app.home.OrderActivity;
import com.dorrazo.app.view.MyFontTextView;

public final class OrderTabClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderActivity activity;

    /**
     * One instance per tab, with its mode fixed at construction.
     */
    public OrderTabClickListener(OrderActivity orderActivity, int mode) {
        this.mode = mode;
        this.activity = orderActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderActivity orderActivity;
        MyFontTextView tab;
        switch (this.mode) {
            case 0 -> {
                orderActivity = this.activity;
                tab = (MyFontTextView) orderActivity.contentBinding.i;
                tab.setSelected(true);
                ((MyFontTextView) orderActivity.contentBinding.j).setSelected(false);
                ((ViewPager2) orderActivity.contentBinding.k).setCurrentItem(0, false);
            }
            default -> {
                orderActivity = this.activity;
                tab = (MyFontTextView) orderActivity.contentBinding.i;
                tab.setSelected(false);
                ((MyFontTextView) orderActivity.contentBinding.j).setSelected(true);
                ((ViewPager2) orderActivity.contentBinding.k).setCurrentItem(1, false);
            }
        }

    }
}
