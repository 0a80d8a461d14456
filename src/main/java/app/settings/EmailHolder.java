package app.settings;

import app.contract.EmailView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the EmailView in target. It is null until assigned.
 */
public final class EmailHolder implements BindingHolder {
    public EmailView target;
}
