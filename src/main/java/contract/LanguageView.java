package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The language screen, as its presenter and callbacks see it.
 */
public interface LanguageView extends ContextProvider {
}
