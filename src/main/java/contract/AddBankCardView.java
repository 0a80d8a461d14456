package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The add-bank-card screen, as its presenter and callbacks see it.
 */
public interface AddBankCardView extends ContextProvider {
}
