package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The bank-card list, as its presenter and callbacks see it.
 */
public interface SettingBankCardView extends ContextProvider {
}
