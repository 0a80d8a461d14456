/*
 * Holds only view, null until assigned; no call is made here.
 */
package presenter;

import com.dorrazo.app.base.BasePresenter;

import contract.SplashView;

/**
 * Presenter of the splash screen: the screen the config answer goes back to.
 */
public final class SplashPresenter implements BasePresenter {
    public SplashView view;
}
