package app.settings;

import contract.SettingBankCardView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the SettingBankCardView in target. It is null until assigned.
 */
public final class SettingBankCardPresenter implements BindingHolder {
    public SettingBankCardView target;
}
