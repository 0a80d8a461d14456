/*
 * Wraps a drawable as a Glide resource whose size is estimated as four bytes per pixel and whose
 * recycle leaves the drawable untouched.
 */
package app.common;

import android.graphics.drawable.Drawable;

/**
 * A drawable handed to Glide as a resource it does not own (ObjectResourceDecoder kind 1, a
 * decoded Drawable source): its size is what its pixels would take, and Glide never recycles it.
 */
public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the drawable's runtime class, which may be a subclass of Drawable.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Four bytes per pixel, for example 100 by 50 gives 20000; max keeps the size at least 1
        // when a drawable reports no intrinsic size (-1) or zero.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Not owned: the drawable stays with whoever gave it.
    }
}
