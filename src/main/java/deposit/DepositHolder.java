/*
 * Holds the DetailListener that DepositCallback updates; when it is null, replies are dropped.
 */
package deposit;

import com.dorrazo.app.base.BasePresenter;
import app.callback.DetailListener;

public final class DepositHolder implements BasePresenter {
    public DetailListener activity;
}
