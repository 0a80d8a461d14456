/*
 * Shows short toasts through the application context, so a toast needs no Activity;
 * MyApplication.appContext must be set first.
 */
package app.util;

import android.widget.Toast;

import com.dorrazo.app.MyApplication;

/**
 * Short toasts on the application context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        Toast.makeText(MyApplication.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
