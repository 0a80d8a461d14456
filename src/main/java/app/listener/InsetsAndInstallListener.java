/*
 * One class carries three callback interfaces. The constructor keeps nothing of kind, so which
 * method runs depends only on where the instance is registered. The insets callback pads the top,
 * install failure logs and shows a toast, and completion logs the result.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import app.util.ToastUtil;

/**
 * Listeners; the kind says which: 6 and 7 follow the language
 * install that LanguageActivity starts (6 its failure: the language stays as it was and a tip
 * says so; 7 its end, success or not, which is logged); 10 is the insets listener of a main-screen
 * tab page's content frame (home, products, earn, mine): the page draws under the status bar, so
 * its frame is padded at the top by the status bar's height.
 */
public final class InsetsAndInstallListener implements OnApplyWindowInsetsListener, OnFailureListener, OnCompleteListener {

    public InsetsAndInstallListener(int kind) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // Only the top padding changes and the other sides are kept, so a later call with new
        // insets replaces the top padding rather than adding to it.
        view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are returned whole, so nothing marks them consumed here.
        return insets;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("SplitInstall", "language install failed", e);
        // The text is read through the app-wide context in MyApplication.appContext, so no screen
        // context is needed.
        ToastUtil.show(MyApplication.appContext.getString(R.string.failed));
    }

    @Override
    public void onComplete(Task task) {
        // Only logs the outcome; user feedback for a failure comes from onFailure.
        Log.d("SplitInstall", "language install finished, successful: " + task.isSuccessful());
    }
}
