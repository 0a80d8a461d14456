/*
 * Adds to the withdrawal view one call that hands it the user's bank card list.
 */
package app.contract;

import java.util.List;

/**
 * The IDR withdrawal screen: a withdrawal screen that also lists the user's bank cards.
 */
public interface WithdrawIdrView extends WithdrawInfoView {

    void showBankList(List bankList);
}
