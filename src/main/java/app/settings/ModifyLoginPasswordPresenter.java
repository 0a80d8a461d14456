package app.settings;

import contract.ModifyLoginPasswordView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the ModifyLoginPasswordView in target. It is null until assigned.
 */
public final class ModifyLoginPasswordPresenter implements BindingHolder {
    public ModifyLoginPasswordView target;
}
