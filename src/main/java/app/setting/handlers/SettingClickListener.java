package app.setting.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.setting.LanguageActivity;
import com.dorrazo.app.setting.PersonalInformationActivity;
import com.dorrazo.app.setting.SettingActivity;
import app.util.UserManager;

public final class SettingClickListener implements View.OnClickListener {

    /**
     * 4 about us, 3 user agreement, 2 language, 0 personal information, 1 Navigator.openBankCards, and any other value
     * runs Prefs.clearLogin and then closes this screen.
     */
    public final int action;
    public final SettingActivity activity;
    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 4 -> {
                // Cases 4 and 3 build an intent with no target class and differ only in the "code"
                // extra and the title string. The type is "content" in both, and Navigator.openWebView receives the
                // intent.
                Intent intent = new Intent();
                intent.putExtra("code", "about_us");
                intent.putExtra("title", activity.getString(R.string.act_setting_about_us));
                intent.putExtra("type", "content");
                Navigator.openWebView(activity, intent);
            }
            case 3 -> {
                Intent intent1 = new Intent();
                intent1.putExtra("code", "user_agreement");
                intent1.putExtra("title", activity.getString(R.string.act_setting_user_agreement));
                intent1.putExtra("type", "content");
                Navigator.openWebView(activity, intent1);
            }
            case 2 -> {
                activity.startActivity(new Intent(activity, LanguageActivity.class));
            }
            case 0 -> {
                // Only the personal information entry requires a token.
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    Navigator.openLogin(activity, null);
                } else {
                    activity.startActivity(new Intent(activity, PersonalInformationActivity.class));
                }
            }
            case 1 -> {
                Navigator.openBankCards(activity);
            }
            default -> {
                // Prefs.clearLogin runs before finish().
                Prefs.clearLogin();
                activity.finish();
            }
        }
    }
}
