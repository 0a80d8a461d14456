/*
 * Holds only the invite page in view; nothing here loads data, and view stays null until assigned.
 */
package presenter;

import com.dorrazo.app.base.BasePresenter;

import app.invite.ui.InviteFragment;

/**
 * Presenter of the invite (earn) page. The page asks for its team data itself and hands this
 * presenter to ResponseCallback kind 13 as the owner, which fills view with the answer.
 */
public final class InvitePresenter implements BasePresenter {
    public InviteFragment view;
}
