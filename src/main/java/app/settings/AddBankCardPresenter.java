/*
 * A presenter with no logic of its own, carrying only its add-bank-card view.
 */
package app.settings;

import contract.AddBankCardView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the AddBankCardView in target. It is null until assigned.
 */
public final class AddBankCardPresenter implements BasePresenter {
    public AddBankCardView target;
}
