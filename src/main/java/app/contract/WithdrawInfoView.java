/*
 * Declares the two calls the presenter makes on a withdrawal screen, which also gives a context
 * through ContextProvider.
 */
package app.contract;

import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.bean.WithdrawInfoBean;

/**
 * A withdrawal screen as WithdrawIdrPresenter sees it: it shows the limits, fee and rule the server
 * sends, and the success of a withdrawal. The USDT screen is one; the IDR screen adds its bank
 * cards (WithdrawIdrView).
 */
public interface WithdrawInfoView extends ContextProvider {

    /**
     * Receives the server's withdrawal settings as one bean.
     */
    void showWithdrawInfo(WithdrawInfoBean bean);

    void showSuccess();
}
