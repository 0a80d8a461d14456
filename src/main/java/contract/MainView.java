package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The main screen, as its presenter and the start-up pop-up callbacks see it.
 */
public interface MainView extends ContextProvider {
}
