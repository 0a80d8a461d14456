package app.loading;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable base of LoadingDrawable: a drawable painted with one white
 * paint, h, made with the given paint flags (1 = anti-aliased). Alpha and colour filter go to the
 * paint.
 */
public abstract class WhitePaintDrawable extends Drawable {
    public final Paint h;

    public WhitePaintDrawable(int paintFlags) {
        h = new Paint(paintFlags);
        h.setColor(Color.WHITE);
        h.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setAlpha(int alpha) {
        h.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        h.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
