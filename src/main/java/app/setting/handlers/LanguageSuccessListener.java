/*
 * Runs when a language split install succeeds. It saves the chosen language tag under the
 * "language" key in Prefs, posts a LanguageChangeEvent on the default EventBus, then opens the
 * main screen. The install result object is ignored.
 */
package app.setting.handlers;

import app.util.Navigator;
import app.util.Prefs;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dorrazo.app.bean.LanguageChangeEvent;
import com.dorrazo.app.setting.LanguageActivity;

public final class LanguageSuccessListener implements OnSuccessListener {
    public final LanguageActivity activity;
    public final String language;

    public LanguageSuccessListener(LanguageActivity languageActivity, String language) {
        this.activity = languageActivity;
        this.language = language;
    }

    @Override
    public final void onSuccess(Object obj) {
        LanguageActivity languageActivity = this.activity;
        languageActivity.getClass();
        Prefs.putString("language", this.language);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LanguageChangeEvent());
        Navigator.openMain(languageActivity, null);
    }
}
