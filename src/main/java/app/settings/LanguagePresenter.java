package app.settings;

import contract.LanguageView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the LanguageView in target. It is null until assigned.
 */
public final class LanguagePresenter implements BindingHolder {
    public LanguageView target;
}
