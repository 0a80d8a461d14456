package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The nickname screen, as its presenter and callbacks see it.
 */
public interface NicknameView extends ContextProvider {
}
