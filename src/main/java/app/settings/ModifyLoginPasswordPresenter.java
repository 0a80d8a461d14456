/*
 * A presenter with no logic, only a reference to the login password change view.
 */
package app.settings;

import contract.ModifyLoginPasswordView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the ModifyLoginPasswordView in target. It is null until assigned.
 */
public final class ModifyLoginPasswordPresenter implements BasePresenter {
    public ModifyLoginPasswordView target;
}
