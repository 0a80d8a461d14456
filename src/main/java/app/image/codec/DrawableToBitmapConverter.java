/*
 * Uses the drawable's current state: a bitmap drawable's bitmap is wrapped as is, and any other
 * still drawable is drawn into a bitmap from the pool at the drawable's intrinsic size, or else at
 * the requested size.
 */
package app.image.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * Turns a drawable into a bitmap resource for BitmapConvertingTransform: a bitmap drawable lends
 * its own bitmap (never put back into the pool), any other still drawable is drawn into a pooled
 * bitmap. Null for an animated drawable, or when neither the drawable nor the target gives a size.
 */
public final class DrawableToBitmapConverter {

    private DrawableToBitmapConverter() {
    }

    public static BitmapResource convert(BitmapPool pool, Drawable drawable, int width, int height) {
        // getCurrent picks the shown state of a state-list or level-list drawable.
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            // BitmapPoolAdapter drops bitmaps, so recycling this resource never puts the
            // drawable's own bitmap into the pool.
            return BitmapResource.obtain(((BitmapDrawable) current).getBitmap(), new BitmapPoolAdapter());
        }
        // An animation has no single frame to draw.
        if (current instanceof Animatable) {
            return null;
        }
        // Intrinsic size first; a drawable without one (-1) takes the requested size, so -1 by -1
        // with a 200 by 100 request draws at 200 by 100.
        int targetWidth = current.getIntrinsicWidth() > 0 ? current.getIntrinsicWidth() : width;
        int targetHeight = current.getIntrinsicHeight() > 0 ? current.getIntrinsicHeight() : height;
        // SIZE_ORIGINAL stands for the original size, not a pixel count, so no bitmap can be sized
        // from it.
        if (targetWidth <= 0 || targetHeight <= 0 || targetWidth == Target.SIZE_ORIGINAL
                || targetHeight == Target.SIZE_ORIGINAL) {
            return null;
        }
        Bitmap bitmap = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds set here stay on the drawable after this call.
        current.setBounds(0, 0, targetWidth, targetHeight);
        current.draw(canvas);
        // Detaches the bitmap from the canvas before it is handed on.
        canvas.setBitmap(null);
        // Backed by the pool this time, so recycling the resource returns the bitmap to it.
        return BitmapResource.obtain(bitmap, pool);
    }
}
