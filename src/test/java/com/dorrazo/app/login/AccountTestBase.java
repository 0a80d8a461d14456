/*
 * Helpers through which the login, sign-up and reset tests read results: the text of the latest
 * dialog's tv_content, the intent an activity started (taken from Screens.nextStarted within
 * WAIT_MS), and a list's row found by view id.
 */
package com.dorrazo.app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;

import org.robolectric.shadows.ShadowDialog;

import start.Screens;

/** What the account and settings screens' tests read: the tip shown, the screen asked for, a list's rows. */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * The text of the latest tip, shown or gone (or null when none was shown). It hides AppTestBase.tip(),
     * which reads only a tip that shows.
     */
    protected static String tip() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The tip is null when there is no dialog and also when the latest dialog has no
        // tv_content view.
        TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    protected static void awaitTip(String message) {
        // message.equals(tip()) stays false while tip() is null, so the wait goes on until a tip
        // with that exact text shows.
        await("the tip " + message, () -> message.equals(tip()));
    }

    /** The intent of the next screen the activity starts, not launched. */
    protected static Intent nextIntent(Activity from) {
        return Screens.nextStarted(from, WAIT_MS);
    }

    /** The class name of the next screen the activity starts, not launched. */
    protected static String nextScreen(Activity from) {
        // Tests compare this class name with SomeActivity.class.getName().
        return nextIntent(from).getComponent().getClassName();
    }

    /** The row of a list once it shows, as the user sees it. */
    protected static View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }
}
