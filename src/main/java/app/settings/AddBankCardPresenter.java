package app.settings;

import contract.AddBankCardView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the AddBankCardView in target. It is null until assigned.
 */
public final class AddBankCardPresenter implements BindingHolder {
    public AddBankCardView target;
}
