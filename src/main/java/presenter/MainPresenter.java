/*
 * Holds only view; MainCallback casts it to MainActivity and ignores answers while it is null.
 */
package presenter;

import com.dorrazo.app.base.BasePresenter;

import contract.MainView;

/**
 * Presenter of the main screen: the screen the start-up pop-up answers go back to.
 */
public final class MainPresenter implements BasePresenter {
    public MainView view;
}
