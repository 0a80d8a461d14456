/*
 * A presenter with no logic of its own, only a reference to the withdraw password setup view.
 */
package app.settings;

import contract.SettingWithdrawPasswordView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the SettingWithdrawPasswordView in target. It is null until assigned.
 */
public final class SettingWithdrawPasswordPresenter implements BasePresenter {
    public SettingWithdrawPasswordView target;
}
