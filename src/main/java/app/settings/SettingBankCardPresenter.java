/*
 * A presenter with no logic, only a reference to the bank card settings view.
 */
package app.settings;

import contract.SettingBankCardView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the SettingBankCardView in target. It is null until assigned.
 */
public final class SettingBankCardPresenter implements BasePresenter {
    public SettingBankCardView target;
}
