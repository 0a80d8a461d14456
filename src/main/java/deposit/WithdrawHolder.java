/*
 * Presenter holding a ResultListener field named activity, with no behavior of its own.
 */
package deposit;

import com.dorrazo.app.base.BasePresenter;
import app.callback.ResultListener;

public final class WithdrawHolder implements BasePresenter {
    public ResultListener activity;
}
