/*
 * Holds only view; LoginCallback casts it to LoginActivity and skips its work while it is null.
 */
package loginpresenter;

import com.dorrazo.app.base.BasePresenter;

import app.ui.view.WithdrawView;

/**
 * Presenter of the login screen: the screen the login and user-info answers go back to.
 */
public final class LoginPresenter implements BasePresenter {
    public WithdrawView view;
}
