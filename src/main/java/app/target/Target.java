/*
 * Glide target contract extending LifecycleListener: a callback for the ready resource, a getter
 * and setter for the Glide Request, and short-named methods taking a Drawable or a
 * SizeReadyCallback.
 */
package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface Target extends LifecycleListener {
    public void a(Drawable drawable);

    void onResourceReady(Object resource);

    public void e(Drawable drawable);

    public void g(Drawable drawable);

    public void b(SizeReadyCallback callback);

    public void setRequest(Request request);

    public Request getRequest();

    public void d(SizeReadyCallback callback);
}
