package loginpresenter;

import com.dorrazo.app.base.BindingHolder;

import app.ui.view.SettingsView;

/**
 * Presenter of the reset-password screen: the screen the send-code and reset answers go back to.
 */
public final class ResetPasswordPresenter implements BindingHolder {
    public SettingsView view;
}
