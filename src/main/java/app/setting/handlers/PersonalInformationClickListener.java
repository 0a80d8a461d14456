package app.setting.handlers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.setting.ModifyEmailActivity;
import com.dorrazo.app.setting.ModifyLoginPasswordActivity;
import com.dorrazo.app.setting.ModifyNicknameActivity;
import com.dorrazo.app.setting.PersonalInformationActivity;
import app.util.UserManager;

public final class PersonalInformationClickListener implements View.OnClickListener {

    /**
     * 2 opens the nickname screen, 1 the login password screen, 3 branches on a stored flag, and
     * any other value opens the email screen.
     */
    public final int action;
    public final PersonalInformationActivity activity;

    public PersonalInformationClickListener(PersonalInformationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2 -> {
                // Cases 2, 1 and the default share this check: with no token, Navigator.openLogin is called
                // instead of opening the screen.
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    Navigator.openLogin(activity, null);
                } else {
                    activity.startActivity(new Intent(activity, ModifyNicknameActivity.class));
                }
            }
            case 1 -> {
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    Navigator.openLogin(activity, null);
                } else {
                    activity.startActivity(new Intent(activity, ModifyLoginPasswordActivity.class));
                }
            }
            case 3 -> {

                // Case 3 does no token check. It reads "tradeTFlag" from the "stargate"
                // preferences, which is false when unset, and picks Navigator.openModifyWithdrawPassword when true and Navigator.openSettingWithdrawPassword
                // otherwise.
                if (MyApplication.appContext.getSharedPreferences("stargate", Context.MODE_PRIVATE).getBoolean("tradeTFlag", false)) {
                    Navigator.openModifyWithdrawPassword(activity);
                } else {
                    Navigator.openSettingWithdrawPassword(activity);
                }
            }
            default -> {
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    Navigator.openLogin(activity, null);
                } else {
                    activity.startActivity(new Intent(activity, ModifyEmailActivity.class));
                }
            }
        }
    }
}
