/*
 * Holds no logic of its own; callers write the view field directly and read it back.
 */
package app.wallet.ui;

import com.dorrazo.app.base.BasePresenter;

import app.mine.contract.CallMeView;

/**
 * Exposes the bound contact-us screen (CallMeView). It stays null until assigned.
 */
public final class CallMePresenter implements BasePresenter {
    public CallMeView view;
}
