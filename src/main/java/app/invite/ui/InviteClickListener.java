/*
 * Handles clicks on the invite screen, with the int type picking the action. Type 0 opens
 * BenefitsActivity, or the login screen when there is no token. Type 1 opens the member list. Any
 * other type copies the invite code text. InviteFragment.setupViews creates one listener per view,
 * with types 0, 1 and 2.
 */
package app.invite.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.invite.BenefitsActivity;

import app.util.UserManager;

public final class InviteClickListener implements View.OnClickListener {
    public final int type;
    public final InviteFragment fragment;

    public InviteClickListener(InviteFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every value other than 0 and 1 goes to default, so the type 2 set on tvInviteCode means
        // copy.
        switch (type) {
            case 0:
                Context context = fragment.getContext();
                // Fragment.getContext returns null once the fragment is detached, and then the
                // click does nothing.
                if (context != null) {
                    // A null or empty token skips BenefitsActivity and calls Navigator.openLogin instead.
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        Navigator.openLogin(context, null);
                    } else {
                        context.startActivity(new Intent(context, BenefitsActivity.class));
                    }
                }
                break;
            case 1:
                Navigator.openMembers(fragment.getContext());
                break;
            default:
                InviteFragment fragment = this.fragment;
                // The text is trimmed before the empty check, so a code of only spaces is never
                // copied; the same trimmed string is what gets copied.
                if (!TextUtils.isEmpty(fragment.inviteBinding.tvInviteCode.getText().toString().trim())) {
                    Prefs.copyText(fragment.getContext(), fragment.inviteBinding.tvInviteCode.getText().toString().trim());
                }
                break;
        }
    }
}
