package app.target;

import android.graphics.drawable.Drawable;

import c2.g_2;

public interface Target extends g_2 {
    public void a(Drawable drawable);

    /**
     * The resource arrives as Object, so implementations must cast it themselves.
     */
    void onResourceReady(Object resource);

    public void e(Drawable drawable);

    public void g(Drawable drawable);

    public void b(c_2 callback);

    public void setRequest(f2.c_2 request);

    public f2.c_2 getRequest();

    public void d(c_2 callback);
}
