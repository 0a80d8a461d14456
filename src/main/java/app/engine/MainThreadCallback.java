/*
 * Handles message code 1 by recycling the resource in obj, on the main looper's thread.
 */
package app.engine;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * Main-looper handler callback of DirectionChecker.runOrPost: message 1 carries a resource whose
 * recycling was put off, and recycles it now.
 */
public final class MainThreadCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((Resource) message.obj).recycle();
            // true marks the message as handled, so the Handler does not pass it on.
            return true;
        }
        // false lets the Handler's own handleMessage deal with every other code.
        return false;
    }
}
