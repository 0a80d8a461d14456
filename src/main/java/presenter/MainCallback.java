/*
 * Routes each start-up answer of the main screen to the MainActivity held by the presenter. Kinds
 * 0 to 2 store their result and set their loaded flag on the activity before calling
 * showStartupDialogs, so that flag is already true when the method runs. Any other kind treats the
 * result as a list of withdrawal notices and shows only the first; nothing happens once the screen
 * is gone or finishing.
 */
package presenter;

import android.content.Context;

import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.AppVersionBean;
import com.dorrazo.app.bean.HomeNoticesBean;
import com.dorrazo.app.bean.HomePopBean;
import com.dorrazo.app.bean.WithdrawPopBean;
import com.dorrazo.app.bean.WithdrawTipsLayout;
import com.dorrazo.app.main.MainActivity;

import java.util.List;

import app.network.ApiCallback;

/**
 * Answers of the main screen's start-up calls. Kind 0 the app version, 1 the home pop-up, 2 the
 * home notice: each is kept on the screen, which shows its pop-ups once all three are in. Kind 3 the
 * withdrawal results to tell the user about, shown one at a time.
 */
public final class MainCallback extends ApiCallback {
    public final int kind;
    public final MainPresenter presenter;

    public MainCallback(MainPresenter presenter, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result, String msg) {
        MainActivity activity = (MainActivity) presenter.view;
        // An answer can arrive after the screen closed, so a missing or finishing activity is left
        // untouched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.appVersion = (AppVersionBean) result;
                activity.versionLoaded = true;
                activity.showStartupDialogs();
                break;
            case 1:
                activity.homePop = (HomePopBean) result;
                activity.popLoaded = true;
                activity.showStartupDialogs();
                break;
            case 2:
                activity.homeNotices = (HomeNoticesBean) result;
                activity.noticesLoaded = true;
                activity.showStartupDialogs();
                break;
            // Every kind other than 0 to 2 lands here, not only 3, and the result must then be a
            // List of WithdrawPopBean; an empty list shows nothing, and three notices show only
            // the first.
            default:
                List<WithdrawPopBean> pops = (List<WithdrawPopBean>) result;
                if (!pops.isEmpty()) {
                    new WithdrawTipsLayout().show((BaseActivity) activity, pops.get(0));
                }
                break;
        }
    }

    /**
     * No loading state is hidden here, unlike in LoginCallback and PasswordCallback.
     */
    @Override
    public void onFinish() {
    }
}
