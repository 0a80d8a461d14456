package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The e-mail change screen, as its presenter and callbacks see it.
 */
public interface ModifyEmailView extends ContextProvider {
}
