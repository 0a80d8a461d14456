package app.settings;

import contract.LanguageView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the LanguageView in target. It is null until assigned.
 */
public final class BindPhoneHolder implements BindingHolder {
    public LanguageView target;
}
