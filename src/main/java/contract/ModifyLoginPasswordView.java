package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The login-password screen, as its presenter and callbacks see it.
 */
public interface ModifyLoginPasswordView extends ContextProvider {
}
