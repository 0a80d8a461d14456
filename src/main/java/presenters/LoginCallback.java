/*
 * Chains the two login steps. Mode 0 stores the token and queues the user-info request with a new
 * LoginCallback in mode 1 on the same presenter, and mode 1 stores the user and leaves the screen.
 * Both act on the LoginActivity in presenter.view and do nothing once it is gone or finishing,
 * while onFinish hides the loading indicator after each call.
 */
package presenters;

import android.content.Context;
import android.content.Intent;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.bean.LoginBean;
import com.dorrazo.app.bean.UserInfoBean;
import com.dorrazo.app.login.LoginActivity;

import api.ApiClientHolder;
import app.network.ApiCallback;
import app.util.UserManager;
import loginpresenter.LoginPresenter;

/**
 * Answers of the login screen's calls. Mode 0 the login: the token is kept (it goes out with every
 * later call) and the user's info is asked for. Mode 1 that info: it is kept, then the screen goes
 * on to the web page that asked for the login (extras "web_login", "web_url") or to the main screen.
 */
public final class LoginCallback extends ApiCallback {
    public final int mode;
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result, String msg) {
        LoginActivity activity = (LoginActivity) presenter.view;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (mode) {
            case 0: {
                // Order matters: the token is written before the user-info call below is queued.
                Prefs.putString("token", ((LoginBean) result).getToken());
                // Loading is shown for the user-info call; that call's own LoginCallback hides it
                // again in onFinish.
                activity.showLoading();
                ApiClientHolder.getApi().getUserInfo().enqueue(new LoginCallback(presenter, activity, 1));
                break;
            }
            default: {
                UserManager.saveUserInfo((UserInfoBean) result);
                Intent started = activity.getIntent();
                // When web_login is absent or false the main screen opens; when it is true the web
                // page gets type "content_url" and web_url as its code, which is null if that
                // extra was never put.
                if (started.getBooleanExtra("web_login", false)) {
                    Intent web = new Intent();
                    web.putExtra("type", "content_url");
                    web.putExtra("code", started.getStringExtra("web_url"));
                    Navigator.openWebView(activity, web);
                } else {
                    Navigator.openMain(activity, null);
                }
                // finish runs on both paths, so the login screen does not stay beneath the next
                // one.
                activity.finish();
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        LoginActivity activity = (LoginActivity) presenter.view;
        // hideLoading still runs for a finishing screen, as long as view is set.
        if (activity != null) {
            activity.hideLoading();
        }
    }
}
