package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The choose-bank screen, as its presenter and callbacks see it.
 */
public interface SelectBankCardView extends ContextProvider {
}
