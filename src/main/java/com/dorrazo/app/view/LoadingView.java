/*
 * Spinner of twelve spokes drawn around the centre of a size x size square, each more opaque than
 * the last, with the whole ring turned by currentFrame times 30 degrees. An endless ValueAnimator
 * reports its values to updateListener. It is started on attach and on becoming visible, and
 * cancelled and dropped on detach or when hidden, so the next start builds a fresh one.
 */
package com.dorrazo.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.dorrazo.app.R;

import app.util.DimensUtils;

public class LoadingView extends View {

    public int currentFrame = 0;

    public int size;

    public int color;

    public final Paint paint;

    public ValueAnimator animator;

    public final ViewAnimationUpdater updateListener = new ViewAnimationUpdater(0, this);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.LoadingViewStyle);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        // Defaults used when neither the attributes nor the style give a value:
        // DimensUtils.dpToPx(32) and white.
        size = a.getDimensionPixelSize(R.styleable.LoadingView_loading_view_size, DimensUtils.dpToPx(32));
        color = a.getColor(R.styleable.LoadingView_loading_view_color, Color.WHITE);
        a.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void startAnimation() {
        if (animator == null) {
            // Frame values 0 to 11 loop every 600 ms, 50 ms per frame; 12 (a full turn, drawn as 0)
            // comes only as a cycle ends.
            animator = ValueAnimator.ofInt(0, 12);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        int degree = currentFrame * 30;
        // For a size of 96 px: stroke 8 px, spoke length 16 px.
        int cellSize = size / 12;
        int cellHeight = size / 6;
        paint.setStrokeWidth(cellSize);
        // The rotation centre is taken from size, which matches the view because onMeasure forces
        // size x size.
        canvas.rotate(degree, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);
        for (int i = 0; i < 12; i++) {
            // Twelve 30-degree turns make a full circle, so the spokes are spaced evenly around
            // it.
            canvas.rotate(30f);
            // Alpha rises from 21 for the first spoke to 255 for the twelfth, replacing any alpha
            // in color.
            paint.setAlpha((int) ((i + 1) * 255 / (12f)));
            // Moves out to half a stroke inside the edge, so the round cap stays in bounds: -48 +
            // 4 = -44 px for a size of 96. The spoke is drawn inward from there and the move is
            // then undone.
            canvas.translate(0, -size / 2 + cellSize / 2);
            canvas.drawLine(0, 0, 0, cellHeight, paint);
            canvas.translate(0, size / 2 - cellSize / 2);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; setSize changes this size and calls requestLayout.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            if (animator != null) {
                animator.removeUpdateListener(updateListener);
                animator.removeAllUpdateListeners();
                animator.cancel();
                animator = null;
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

}
