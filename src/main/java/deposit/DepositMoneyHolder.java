/*
 * Holds the StatusListener that DepositMoneyCallback updates; when it is null, replies are
 * skipped.
 */
package deposit;

import com.dorrazo.app.base.BasePresenter;
import app.callback.StatusListener;

public final class DepositMoneyHolder implements BasePresenter {
    public StatusListener activity;
}
