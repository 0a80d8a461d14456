/*
 * A ViewFlipper that cycles through text items, with its look and its flip animations read from
 * XML attributes in the constructor. The constructor ends by setting the flip interval.
 * prepareView reuses or builds the TextView for the slot after the one on screen, fills it with
 * the item rendered as HTML, and stamps it with a position tag that getPosition reads back from
 * the shown child. Text styling is applied only when a TextView is first built, so changing fields
 * such as textSize or typeface later affects only views created afterwards.
 */
package com.dorrazo.app.view.marqueeview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;


import com.dorrazo.app.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

public class MarqueeView<T> extends ViewFlipper {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stamped as the tag of every view prepareView returns; getPosition reads that tag from the
     * current child rather than this field.
     */
    public int position = DEFAULT_INDEX;
    /**
     * Milliseconds between flips, handed to setFlipInterval at the end of the constructor.
     */
    public int interval = 3000;
    /**
     * True only when the XML set mvAnimDuration, because animDuration holds a number (default
     * 1000) either way.
     */
    public boolean hasAnimDuration = false;
    public int animDuration = 1000;
    /**
     * Kept in sp, because the one-argument TextView.setTextSize used in prepareView interprets its
     * value as sp.
     */
    public int textSize = 14;
    public int textColor = Color.BLACK;

    public boolean singleLine = false;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /**
     * Values 0 to 3 each pick an in/out animation pair in the constructor; any other value keeps
     * the bottom-in, top-out default.
     */
    public int direction = 0;
    public int inAnim = R.anim.anim_bottom_in;
    public int outAnim = R.anim.anim_top_out;

    public List messages = new ArrayList();

    public Typeface typeface;

    public boolean running = false;

    public OnItemClickListener onItemClickListener;


    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, 0, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        // Checked separately because getInteger returns the fallback when the attribute is absent,
        // so the value alone cannot show whether it was set.
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension yields pixels; for example, 44 px at scaledDensity 3 gives 14.67, plus
            // 0.5 is 15.17, truncated to 15 sp.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            // px to sp
            textSize = (int) (textSize / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        int typefaceId = typedArray.getResourceId(R.styleable.MarqueeViewStyle_mvFont, 0);
        if (typefaceId != 0) {
            // A restricted context gets no typeface, so the TextViews keep the default font.
            typeface = context.isRestricted()
                    ? null
                    : ResourcesCompat.getFont(context, typefaceId);
        }

        // An unknown value leaves the left, vertically centred default in place.
        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (gravityType) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection)) {
            direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
            switch (direction) {
                case 0:
                    inAnim = R.anim.anim_bottom_in;
                    outAnim = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnim = R.anim.anim_top_in;
                    outAnim = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnim = R.anim.anim_right_in;
                    outAnim = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnim = R.anim.anim_left_in;
                    outAnim = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnim = R.anim.anim_bottom_in;
            outAnim = R.anim.anim_top_out;
        }
        // Must come after the last attribute read, since a TypedArray cannot be used once
        // recycled.
        typedArray.recycle();

        setFlipInterval(interval);
    }

    /**
     * set messages of MarqueeView
     */
    public void setMessages(List<T> messages) {
        this.messages = messages;
    }

    /**
     * get messages of MarqueeView
     *
     * @return a List
     */
    public List<T> getMessages() {
        return this.messages;
    }

    /**
     * get current position of ViewFlipper
     *
     * @return position
     */
    public int getPosition() {
        // The current child must be a view from prepareView, whose tag is an Integer; a child
        // without a tag cannot be unboxed here.
        return (int) getCurrentView().getTag();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setType(String type) {

    }

    public void setSize(int size) {

    }

    /**
     * set typeface
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * prepare marquee view
     *
     * @param t data
     * @return a textView
     */
    public final TextView prepareView(T t) {
        // With three children, this reuses the slot after the displayed one; for example,
        // displayed child 2 gives index (2+1)%3 = 0. With fewer children getChildAt returns null,
        // so a new TextView is built, and this method does not add it to the flipper.
        TextView textView = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (textView == null) {
            textView = new TextView(getContext());
            // For the CENTER case the vertical bit is already present, so OR-ing it in changes
            // nothing.
            textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setIncludeFontPadding(true);
            textView.setSingleLine(singleLine);
            if (singleLine) {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
            // Only newly built views get the click listener; reused views keep the one they were
            // given at creation.
            textView.setOnClickListener(new MarqueeTextClickListener(1, this));
        }

        CharSequence text = "";
        // Items that are not a CharSequence end up as empty text.
        if (t instanceof CharSequence) {
            text = (CharSequence) t;
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text.toString()));
        } else {
            textView.setText("");
        }
        // Set on every call, so a reused view always carries the position that is current when it
        // is prepared.
        textView.setTag(position);

        return textView;
    }

}
