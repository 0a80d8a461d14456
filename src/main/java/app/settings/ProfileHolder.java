package app.settings;

import app.contract.ProfileView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the ProfileView in target. It is null until assigned.
 */
public final class ProfileHolder implements BindingHolder {
    public ProfileView target;
}
