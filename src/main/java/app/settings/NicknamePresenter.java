/*
 * A presenter with no logic, only a reference to the nickname view.
 */
package app.settings;

import contract.NicknameView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Holds the NicknameView in target. It is null until assigned.
 */
public final class NicknamePresenter implements BasePresenter {
    public NicknameView target;
}
