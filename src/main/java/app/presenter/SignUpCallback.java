/*
 * Chains the sign-up answers through one callback class. On success, mode 0 sends the user-info
 * request with a new callback of mode 3, so both steps report to the same presenter. The screen is
 * read from the presenter on every answer.
 */
package app.presenter;

import android.content.Context;

import app.util.Prefs;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.CountryBean;
import com.dorrazo.app.bean.LoginBean;
import com.dorrazo.app.bean.UserInfoBean;

import api.ApiClientHolder;

import app.network.ApiCallback;
import app.ui.view.CountryView;
import app.util.UserManager;

/**
 * Answers of the sign-up calls, told to the screen through its CountryView methods. Mode 0 signed
 * up: the token is kept (the user is logged in) and the user's info is asked for. Mode 3 that info:
 * it is kept as the login keeps it, and showEmpty shows the success. Mode 1 the e-mail code was
 * sent: hideProgress. Mode 2 the country of the phone's MCC: showCountry.
 */
public final class SignUpCallback extends ApiCallback {
    public final int mode;
    public final SignUpStep2Presenter presenter;

    public SignUpCallback(SignUpStep2Presenter presenter, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result, String msg) {
        CountryView view = presenter.view;
        // A finishing activity gets no updates, so an answer that arrives while the screen closes
        // does not touch it.
        if (view == null || ((BaseActivity) view).isFinishing()) {
            return;
        }
        switch (mode) {
            case 0:
                // The token is saved to Prefs before getUserInfo is sent.
                Prefs.putString("token", ((LoginBean) result).getToken());
                ((BaseActivity) view).showLoading();
                // The view is passed in as the new callback's context.
                ApiClientHolder.getApi().getUserInfo().enqueue(new SignUpCallback(presenter, (BaseActivity) view, 3));
                break;
            case 1:
                view.hideProgress();
                break;
            case 2:
                view.showCountry((CountryBean) result);
                break;
            default:
                UserManager.saveUserInfo((UserInfoBean) result);
                view.showEmpty();
                break;
        }
    }

    @Override
    public void onFinish() {
        // Hides the loading for every mode, without the finishing check that onSuccess makes.
        CountryView view = presenter.view;
        if (view != null) {
            ((BaseActivity) view).hideLoading();
        }
    }
}
