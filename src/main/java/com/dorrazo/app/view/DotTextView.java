/*
 * Text view that squares itself after normal measuring, using the larger side for both, so a 40x24
 * px measure becomes 40x40; its text appearance comes from MyFontTextView.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class DotTextView extends MyFontTextView {
    public DotTextView(Context context) {
        super(context);
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = Math.max(getMeasuredHeight() ,getMeasuredWidth());
        setMeasuredDimension(max, max);
    }
}
