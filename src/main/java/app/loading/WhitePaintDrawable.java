/*
 * Gives subclasses one Paint to draw with; a subclass supplies draw and uses paint. Alpha and
 * colour-filter changes both update that paint and request a redraw.
 */
package app.loading;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable base of LoadingDrawable: a drawable painted with one white
 * paint, made with the given paint flags (1 = anti-aliased). Alpha and colour filter go to the
 * paint.
 */
public abstract class WhitePaintDrawable extends Drawable {
    public final Paint paint;

    public WhitePaintDrawable(int paintFlags) {
        paint = new Paint(paintFlags);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        // invalidateSelf asks the drawable's callback to redraw, so the new alpha shows without
        // the host view doing anything.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the alpha, so the drawable is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
