package app.settings;

import app.contract.BindPhoneView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the BindPhoneView in target. It is null until assigned.
 */
public final class BindPhoneHolder implements BindingHolder {
    public BindPhoneView target;
}
