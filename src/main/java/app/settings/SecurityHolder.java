package app.settings;

import app.contract.SecurityView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the SecurityView in target. It is null until assigned.
 */
public final class SecurityHolder implements BindingHolder {
    public SecurityView target;
}
