package app.settings;

import contract.NicknameView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the NicknameView in target. It is null until assigned.
 */
public final class NicknamePresenter implements BindingHolder {
    public NicknameView target;
}
