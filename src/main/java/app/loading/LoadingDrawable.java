/*
 * Draws a twelve-spoke spinner that turns in 30-degree steps while its animator runs. start
 * registers this drawable as an update listener and starts the animator. Each update rounds the
 * animated value down into rotation and asks for a redraw. draw rotates the canvas and paints one
 * cached spoke path twelve times, and stop removes the listeners and cancels.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;


public final class LoadingDrawable extends WhitePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public final Path path;
    public final ValueAnimator animator;
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotation = 0;

    public LoadingDrawable() {
        super(1);
        path = new Path();
        // The value runs from 30 to 3600 in 10 seconds, which is ten turns. With the rounding in
        // onAnimationUpdate, the wheel steps one spoke per 30 units, about twelve steps a second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float w = (float) width;
        // Spoke radius is one twenty-second of the width but at least 1. For example, width 44
        // gives f = 2 and a capsule reaching from x 32 to 44, 4 high.
        float f = Math.max(1F, w / 22F);
        // One spoke: a capsule at the right edge, rebuilt only when the size changes.
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            float cy = (float) height / 2;
            Path.Direction cw = Path.Direction.CW;
            path.addCircle(w - f, cy, f, cw);
            path.addRect(w - 5 * f, cy - f, w - f, cy + f, cw);
            path.addCircle(w - 5 * f, cy, f, cw);
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.save();
        float degrees = (float) rotation;
        float cx = w / 2;
        float cy = (float) height / 2;
        canvas.rotate(degrees, cx, cy);
        for (int i = 0; i < 12; i++) {
            paint.setAlpha(17 * (i + 5));
            // Rotations add up, so spoke i sits at rotation + 30 * (i + 1) until restore.
            canvas.rotate(30, cx, cy);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Integer division floors to a multiple of 30, so 95 becomes 90.
        rotation = (int) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        // The guard stops repeated start calls from adding the listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
