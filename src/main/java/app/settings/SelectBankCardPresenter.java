package app.settings;

import contract.SelectBankCardView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the SelectBankCardView in target. It is null until assigned.
 */
public final class SelectBankCardPresenter implements BindingHolder {
    public SelectBankCardView target;
}
