/*
 * Holds one of two things: a DirectionAlgorithm with a fallback flag, used by isRtlText, or a
 * main-looper Handler, used by runOrPost. The constructor chosen decides which of these methods
 * fits the object. The rtl field is the fallback answer in the first case and a
 * recycling-in-progress flag in the second.
 */
package app.text;

import android.os.Handler;
import android.os.Looper;

import app.engine.MainThreadCallback;
import com.bumptech.glide.load.engine.Resource;

public final class DirectionChecker {
    // Either a DirectionAlgorithm or a main-thread Handler, depending on the constructor used.
    public final Object checker;
    public boolean rtl;

    public boolean isRtl() {
        return this.rtl;
    }

    public boolean isRtlText(CharSequence s, int length) {
        // The length must lie between 0 and s.length(); a null s or any other length throws
        // IllegalArgumentException.
        if (s != null && length >= 0 && s.length() - length >= 0) {
            DirectionAlgorithm checker = (DirectionAlgorithm) this.checker;
            if (checker == null) {
                return this.isRtl();
            } else {
                int result = checker.checkRtl(s, length);
                // A checkRtl result of 0 gives true, 1 gives false, and any other value falls back
                // to rtl; with no algorithm, rtl is returned directly.
                return result != 0 ? (result == 1 ? false : this.isRtl()) : true;
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public synchronized void runOrPost(Resource runnable, boolean post) {
        // rtl is true while a recycle runs, so a nested call made from recycle() is posted to the
        // main Handler as message 1 instead of recursing; post forces the same path.
        if (this.rtl || post) {
            ((Handler) this.checker).obtainMessage(1, runnable).sendToTarget();
        } else {
            this.rtl = true;
            runnable.recycle();
            this.rtl = false;
        }
    }

    public DirectionChecker(DirectionAlgorithm checker, boolean rtl) {
        this.checker = checker;
        this.rtl = rtl;
    }

    public DirectionChecker() {
        this.checker = new Handler(Looper.getMainLooper(), new MainThreadCallback());
    }
}
