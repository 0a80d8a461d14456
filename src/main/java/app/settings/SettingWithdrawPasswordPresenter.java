package app.settings;

import contract.SettingWithdrawPasswordView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the SettingWithdrawPasswordView in target. It is null until assigned.
 */
public final class SettingWithdrawPasswordPresenter implements BindingHolder {
    public SettingWithdrawPasswordView target;
}
