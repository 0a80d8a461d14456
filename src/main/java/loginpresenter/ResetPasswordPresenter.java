/*
 * Holds only view; PasswordCallback casts it to ResetPasswordActivity and does nothing while it is
 * null.
 */
package loginpresenter;

import com.dorrazo.app.base.BasePresenter;

import app.ui.view.SettingsView;

/**
 * Presenter of the reset-password screen: the screen the send-code and reset answers go back to.
 */
public final class ResetPasswordPresenter implements BasePresenter {
    public SettingsView view;
}
