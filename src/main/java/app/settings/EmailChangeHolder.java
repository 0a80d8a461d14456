package app.settings;

import app.contract.EmailChangeView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the EmailChangeView in target. It is null until assigned.
 */
public final class EmailChangeHolder implements BindingHolder {
    public EmailChangeView target;
}
