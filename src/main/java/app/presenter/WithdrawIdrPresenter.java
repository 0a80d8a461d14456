/*
 * Has no logic of its own. view is public and can be changed, and ApiResponseCallback skips its
 * work while it is null.
 */
package app.presenter;

import com.dorrazo.app.base.BasePresenter;

import app.contract.WithdrawInfoView;

/**
 * Presenter of the two withdrawal screens (IDR to a bank card, USDT to an address). ApiResponseCallback
 * reaches the screen through `view`.
 */
public final class WithdrawIdrPresenter implements BasePresenter {
    public WithdrawInfoView view;

    public WithdrawIdrPresenter(WithdrawInfoView view) {
        this.view = view;
    }
}
