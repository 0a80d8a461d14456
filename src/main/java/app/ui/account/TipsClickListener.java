/*
 * Shows a one-button tips dialog for the user's balance fields; the type given at construction
 * chooses the title string and the tip text taken from a UserInfoBean. The fragment supplies the
 * host activity and the title strings. Nothing is shown when the user info is null.
 */
package app.ui.account;

import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.bean.CommonOneButTipsLayout;
import com.dorrazo.app.bean.UserInfoBean;

public final class TipsClickListener implements View.OnClickListener {
    /**
     * 0 shows the bonus tip, 1 the getFoBalanceTips text, and any other value the ops balance tip.
     */
    public final int type;
    public final MineFragment fragment;
    /**
     * May be null; the click then does nothing in every branch.
     */
    public final UserInfoBean userInfo;

    public TipsClickListener(MineFragment mineFragment, UserInfoBean userInfoBean, int n) {
        this.type = n;
        this.fragment = mineFragment;
        this.userInfo = userInfoBean;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MineFragment fragment = this.fragment;
                // getClass() only forces a NullPointerException when fragment is null.
                fragment.getClass();
                UserInfoBean userInfo = this.userInfo;
                if (userInfo != null) {
                    // The title comes from the frag_min_bonus string resource, and the body from
                    // getBonusTips() when tapped.
                    CommonOneButTipsLayout.getInstance()
                            .show(fragment.activity,
                                    fragment.getString(R.string.frag_min_bonus),
                                    userInfo.getBonusTips());
                }
                return;
            }
            case 1: {
                MineFragment fragment = this.fragment;
                fragment.getClass();
                UserInfoBean userInfo = this.userInfo;
                if (userInfo != null) {
                    CommonOneButTipsLayout
                            .getInstance()
                            .show(
                                    fragment.activity,
                                    fragment.getString(R.string.frag_product_opsusdt),
                                    userInfo.getFoBalanceTips()
                            );
                }
                return;
            }
            // Every type other than 0 and 1 lands here.
            default: {
                MineFragment fragment = this.fragment;
                fragment.getClass();
                UserInfoBean userInfo = this.userInfo;
                if (userInfo != null) {
                    CommonOneButTipsLayout
                            .getInstance()
                            .show(
                                    fragment.activity,
                                    fragment.getString(R.string.frag_product_ops),
                                    userInfo.getOpsBalanceTips()
                            );
                }
            }
        }
    }
}
