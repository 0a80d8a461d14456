package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The set-withdraw-password screen, as its presenter and callbacks see it.
 */
public interface SettingWithdrawPasswordView extends ContextProvider {
}
