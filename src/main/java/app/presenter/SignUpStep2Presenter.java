/*
 * Holds only the screen reference. SignUpCallback reads view on every answer, so setting it to
 * null stops further screen updates.
 */
package app.presenter;

import com.dorrazo.app.base.BasePresenter;

import app.ui.view.CountryView;

/**
 * Presenter of the two sign-up screens: the screen the country, send-code and sign-up answers go
 * back to.
 */
public final class SignUpStep2Presenter implements BasePresenter {
    public CountryView view;

    public SignUpStep2Presenter(CountryView view) {
        this.view = view;
    }
}
