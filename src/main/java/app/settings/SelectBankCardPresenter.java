/*
 * A presenter with no logic, only a reference to the bank card chooser view.
 */
package app.settings;

import contract.SelectBankCardView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the SelectBankCardView in target. It is null until assigned.
 */
public final class SelectBankCardPresenter implements BasePresenter {
    public SelectBankCardView target;
}
