package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The modify-withdraw-password screen, as its presenter and callbacks see it.
 */
public interface ModifyWithdrawPasswordView extends ContextProvider {
}
