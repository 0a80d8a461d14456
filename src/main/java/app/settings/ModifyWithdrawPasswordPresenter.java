package app.settings;

import contract.ModifyWithdrawPasswordView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the ModifyWithdrawPasswordView in target. It is null until assigned.
 */
public final class ModifyWithdrawPasswordPresenter implements BindingHolder {
    public ModifyWithdrawPasswordView target;
}
