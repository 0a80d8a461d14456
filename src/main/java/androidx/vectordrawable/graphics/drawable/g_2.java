package androidx.vectordrawable.graphics.drawable;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * App drawable base filed under this package (LoadingDrawable): a drawable painted with one white
 * paint, h, made with the given paint flags (1 = anti-aliased). Alpha and colour filter go to the
 * paint.
 */
public abstract class g_2 extends Drawable {
    public final Paint h;

    public g_2(int paintFlags) {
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
