/*
 * Robolectric tests of the bank-card screens. The first test opens the list empty, adds a card
 * through AddBankCardActivity with a bank chosen in SelectBankCardActivity, and sees the card
 * after the list screen resumes. The second shows that a card with no bank is refused on the form,
 * with no request sent.
 */
package com.dorrazo.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.R;
import com.dorrazo.app.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards: the list, adding a card, choosing its bank. */
public class BankCardTest extends AccountTestBase {

    @Test
    public void aUserAddsACardWithAChosenBankAndTheListShowsIt() throws Exception {
        logIn("ann@example.com");
        // The controller is kept so the list screen can be paused and resumed later, which makes
        // it show the card just added.
        ActivityController<SettingBankCardActivity> shown = start.Screens.start(SettingBankCardActivity.class);
        SettingBankCardActivity cards = shown.get();
        RecyclerView list = cards.findViewById(R.id.rv_card);
        // The empty view counts as the list's single child while there are no cards.
        await("the empty list", () -> cards.adapter.hasEmptyView() && list.getChildCount() == 1);
        click(cards, R.id.tv_bank_card_add);
        AddBankCardActivity add = (AddBankCardActivity) next(cards);

        click(add, R.id.ll_bank);
        SelectBankCardActivity banks = (SelectBankCardActivity) next(add);
        assertEquals("Bank Mandiri", text(row(banks, R.id.rv_bank, 1), R.id.tv_name));
        row(banks, R.id.rv_bank, 1).performClick();
        // Choosing a bank closes the chooser and passes its name back to the add screen.
        assertTrue(banks.isFinishing());
        assertEquals("Bank Mandiri", text(add, R.id.tv_bank_name));
        assertFalse(shown(add, R.id.tv_bank_hint));

        type(add, R.id.et_name, "Ann Smith");
        type(add, R.id.et_bank_no, "1234567890");
        click(add, R.id.tv_confirm);
        await("the add screen closes", add::isFinishing);
        shown.pause().resume();
        // tv_bank_name tells a card row from the empty view, which is also a single child.
        await("the card", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_bank_name) != null);
        View card = list.getChildAt(0);
        assertEquals("Bank Mandiri", text(card, R.id.tv_bank_name));
        assertEquals("1234567890", text(card, R.id.tv_card_num));
        // One adapter item means the card was added once, with no duplicate.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aCardWithoutABankIsNotSent() throws Exception {
        logIn("ann@example.com");
        AddBankCardActivity add = open(AddBankCardActivity.class);
        type(add, R.id.et_name, "Ann Smith");
        type(add, R.id.et_bank_no, "1234567890");
        click(add, R.id.tv_confirm);
        // The missing bank is caught on the form.
        assertTrue(shown(add, R.id.tv_bank_error));
        // No dialog at all means no loading dialog, so no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
