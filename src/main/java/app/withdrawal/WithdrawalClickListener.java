/*
 * Handles clicks for WithdrawalActivity: action 0 finishes the activity, 1 shows the first tab and
 * page, and any other value shows the second.
 */
package app.withdrawal;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorrazo.app.withdrawal.WithdrawalActivity;

public final class WithdrawalClickListener implements View.OnClickListener {
    public final int action;
    public final WithdrawalActivity activity;

    public WithdrawalClickListener(WithdrawalActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WithdrawalActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Tab and pager get the same index, so the selected tab matches the visible page.
                activity.selectTab(0);
                ((ViewPager2) activity.withdrawalBinding.viewPager).setCurrentItem(0);
                break;
            default:
                activity.selectTab(1);
                ((ViewPager2) activity.withdrawalBinding.viewPager).setCurrentItem(1);
                break;
        }
    }
}
