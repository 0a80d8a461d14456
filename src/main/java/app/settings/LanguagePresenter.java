/*
 * A presenter with no logic, only a reference to the language view.
 */
package app.settings;

import contract.LanguageView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the LanguageView in target. It is null until assigned.
 */
public final class LanguagePresenter implements BasePresenter {
    public LanguageView target;
}
