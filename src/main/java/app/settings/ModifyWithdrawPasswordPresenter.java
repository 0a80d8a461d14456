/*
 * A presenter with no logic of its own, only a reference to the withdraw password change view.
 */
package app.settings;

import contract.ModifyWithdrawPasswordView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the ModifyWithdrawPasswordView in target. It is null until assigned.
 */
public final class ModifyWithdrawPasswordPresenter implements BasePresenter {
    public ModifyWithdrawPasswordView target;
}
