/*
 * Serves the pages of a ViewPager2 from a fragment list held by one of eight activity classes,
 * chosen by type. getItemCount and createFragment cast the stored activity with the same type
 * switch and read its fragments field. That list must be filled before the pager asks for items.
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.home.OrderActivity;
import com.dorrazo.app.invite.MemberActivity;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.mine.MoneyHistoryActivity;
import com.dorrazo.app.mine.NoticeMessageActivity;
import com.dorrazo.app.product.MyProductActivity;
import com.dorrazo.app.product.OpsHistoryActivity;
import com.dorrazo.app.withdrawal.WithdrawalActivity;

public final class ActivityPagerAdapter extends FragmentStateAdapter {
    /**
     * Values 0 to 6 pick OrderActivity through MyProductActivity in switch order, and any other
     * value falls to OpsHistoryActivity; a type that does not match the real class of activity
     * throws ClassCastException on the first call.
     */
    public final int type;
    public final BaseActivity activity;

    /**
     * activity2 goes to FragmentStateAdapter as the host of the pages, while activity is only the
     * source of the fragment list, so the two may be the same object.
     */
    public ActivityPagerAdapter(BaseActivity activity, FragmentActivity activity2, int type) {
        super(activity2);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return switch (this.type) {
            case 0 -> ((OrderActivity) this.activity).fragments.size();
            case 1 -> ((MemberActivity) this.activity).fragments.size();
            case 2 -> ((WithdrawalActivity) this.activity).fragments.size();
            case 3 -> ((MainActivity) this.activity).fragments.size();
            case 4 -> ((MoneyHistoryActivity) this.activity).fragments.size();
            case 5 -> ((NoticeMessageActivity) this.activity).fragments.size();
            case 6 -> ((MyProductActivity) this.activity).fragments.size();
            default -> ((OpsHistoryActivity) this.activity).fragments.size();
        };
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return switch (this.type) {
            case 0 -> (Fragment) ((OrderActivity) this.activity).fragments.get(position);
            case 1 -> (Fragment) ((MemberActivity) this.activity).fragments.get(position);
            case 2 -> (Fragment) ((WithdrawalActivity) this.activity).fragments.get(position);
            case 3 -> (Fragment) ((MainActivity) this.activity).fragments.get(position);
            case 4 -> (Fragment) ((MoneyHistoryActivity) this.activity).fragments.get(position);
            case 5 -> (Fragment) ((NoticeMessageActivity) this.activity).fragments.get(position);
            case 6 -> (Fragment) ((MyProductActivity) this.activity).fragments.get(position);
            default -> (Fragment) ((OpsHistoryActivity) this.activity).fragments.get(position);
        };
    }
}
