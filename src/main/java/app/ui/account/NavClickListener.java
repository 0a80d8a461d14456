/*
 * Turns taps on the account page into navigation, with one class serving many views: the action
 * number given at construction picks a branch in onClick. Every branch reads the fragment's
 * context or activity only when tapped, so it follows the fragment's state at that moment.
 * Branches 1 and 8 to 10 do nothing once the fragment has no context.
 */
package app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.mine.CallMeActivity;
import com.dorrazo.app.mine.NoticeMessageActivity;
import com.dorrazo.app.setting.SettingActivity;
import com.dorrazo.app.withdrawal.WithdrawalActivity;

import deposit2.DepositDialog;
import app.util.UserManager;

// Handles the clicks of the mine page; the action index selects the target
public final class NavClickListener implements View.OnClickListener {
    /**
     * 0 to 10 each have their own branch; any other value, such as the 11 used for rl_deposit,
     * falls to the default.
     */
    public final int action;
    public final MineFragment fragment;

    public NavClickListener(MineFragment mineFragment, int n) {
        this.action = n;
        this.fragment = mineFragment;
    }

    @Override()
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Navigator.openLogin(this.fragment.getContext(), null);
                return;
            }
            case 1: {
                Context context = this.fragment.getContext();
                if (context != null) {
                    // The token is checked when tapped, so logging in after the listener was
                    // attached still opens the withdrawal screen.
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        Navigator.openLogin(context, null);
                    } else {
                        Intent intent = new Intent(context, WithdrawalActivity.class);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 2: {
                MineFragment fragment = this.fragment;
                // Copies the name text with surrounding whitespace trimmed; it reads mineBinding,
                // so the fragment's view must already have been created.
                Prefs.copyText(fragment.getContext(), fragment.mineBinding.tvName.getText().toString().trim());
                return;
            }
            case 3: {
                FragmentActivity activity = this.fragment.getActivity();
                // Cases 3 and 4 do the same thing; outside MainActivity, or with no activity at
                // all, nothing happens.
                if ((activity instanceof MainActivity)) {
                    ((MainActivity) activity).selectTabByTag("product");
                }
                return;
            }
            case 4: {
                FragmentActivity activity = this.fragment.getActivity();
                if ((activity instanceof MainActivity)) {
                    ((MainActivity) activity).selectTabByTag("product");
                }
                return;
            }
            case 5: {
                Navigator.openSignUp(this.fragment.getContext());
                return;
            }
            case 6: {
                // Same target as case 0.
                Navigator.openLogin(this.fragment.getContext(), null);
                return;
            }
            case 7: {
                Navigator.openMoneyHistory(this.fragment.getContext(), null);
                return;
            }
            case 8: {
                Context context = this.fragment.getContext();
                // getContext() returns null once the fragment is detached, so the activity is
                // started only while the fragment is attached.
                if (context != null) {
                    context.startActivity(new Intent(context, CallMeActivity.class));
                    return;
                }
                return;
            }
            case 9: {
                Context context = this.fragment.getContext();
                if (context != null) {
                    context.startActivity(new Intent(context, NoticeMessageActivity.class));
                    return;
                }
                return;
            }
            case 10: {
                Context context = this.fragment.getContext();
                if (context != null) {
                    context.startActivity(new Intent(context, SettingActivity.class));
                    return;
                }
                return;
            }
            default: {
                DepositDialog depositDialog;
                // DepositDialog.instance is a static field: the first default-branch tap creates
                // the dialog, and later taps from any listener reuse that same dialog.
                if ((depositDialog = DepositDialog.instance) == null) {
                    // getClass() only throws when fragment is null, before the dialog is created.
                    this.fragment.getClass();
                    depositDialog = DepositDialog.instance = new DepositDialog();
                }
                // Shown on the fragment's activity field, not on the result of getActivity().
                depositDialog.show(this.fragment.activity);
            }
        }
    }
}
