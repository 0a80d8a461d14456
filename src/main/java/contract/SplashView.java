package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The splash screen, as its presenter and the config callback see it.
 */
public interface SplashView extends ContextProvider {
}
