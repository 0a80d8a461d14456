/*
 * Draws a price line chart with a gradient fill from a list of KlineListBean points, plus a marker
 * at the latest price and a highlight for the point under a long press. setData copies the list
 * and sets visibleCount to its size. onDraw then calls drawLine, drawTimeLabels and
 * drawTouchHighlight in that order. drawLine must run first because it writes xStep, yPositions
 * and currentPriceY, which the later steps read. Touch state (lastEvent, lastX, isLongPress) comes
 * from ScrollAndScaleView, whose invalidate calls trigger these redraws.
 */
package com.dorrazo.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.listener.AnimationEndListener;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.KlineListBean;

import api.ApiClientHolder;
import androidx.core.content.ContextCompat;
import app.profile.EditTextUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OpsMarketLineView extends ScrollAndScaleView {
    /**
     * Points in time order; the chart shows the last visibleCount entries, and the last entry is
     * the current price.
     */
    public final ArrayList<KlineListBean> data = new ArrayList<>();
    //画线的画笔
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //画面板的画笔
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

     //画虚线的画笔
    public final Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //画面板背景的画笔
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //画面板背景的范围
    public final RectF areaRect = new RectF();

    //绘制线的图层
    public final Path linePath = new Path();

    //线下面的图层
    public final Path fillPath = new Path();
    //画线下面阴影渐变的画笔对象
    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //画圆点的画笔
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //可见item的数目
    public int visibleCount;
    //x方向时间
    public final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //画文字
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //顶部Padding
    public final int topPadding = dpToPx(9);

    //右侧预留宽度
    public int rightPadding = dpToPx(30);

    //图层路径
    public final Path tagPath = new Path();

    //区域面积
    public final RectF tagRect = new RectF();
    /**
     * Shared by the current-price tag and both long-press tags; each draw sets its color before
     * use.
     */
    public final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //相邻点的x间距
    public float xStep;
    //可触摸的宽度
    public final int touchWidth = dpToPx(9);
    //可触摸的区域
    public final Rect highlightRect = new Rect();
    //点的画笔
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //各点的y坐标
    public final ArrayList<Float> yPositions = new ArrayList<>();
    //引导线的画笔
    public final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OpsMarketLineView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public OpsMarketLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public OpsMarketLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }


    /**
     * Eight values give an x and y corner radius for each of the four corners, as
     * Path.addRoundRect expects; 100dp makes the tag ends fully round at the heights used here.
     */
    public float[] tagRadii;
    public float[] labelRadii;

    /**
     * Rounds to the nearest pixel, e.g. 9dp at density 2.75 is 24.75 + 0.5 = 25.25, truncated to
     * 25.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    //初始化
    public final void initPaints(Context context, AttributeSet attrs) {
        // A RelativeLayout is a ViewGroup, which skips onDraw by default; without this the chart
        // never draws.
        setWillNotDraw(false);
        int lineColor = ContextCompat.getColor(context, R.color.color_15a0ff);
        linePaint.setColor(lineColor);
        // Rounds each join between line segments with a 5px radius instead of a sharp corner.
        PathEffect effects = new CornerPathEffect(5);
        linePaint.setPathEffect(effects);
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);
        int lineHighlightColor = ContextCompat.getColor(context, R.color.color_white_10);
        highlightPaint.setColor(lineHighlightColor);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(3);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.project_color));

        Typeface mono = Typeface.create(Typeface.MONOSPACE, R.style.LineTextViewStyle);
        timePaint.setTypeface(mono);
        timePaint.setColor(0x99FFFFFF);
        timePaint.setTextSize(dpToPx(10));
        int dashedColor = ContextCompat.getColor(context, R.color.color_15a0ff);
        dashedPaint.setColor(dashedColor);
        dashedPaint.setStrokeWidth(2);
        // Dashes of 15px separated by gaps of 15px, used for the current-price line.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));

        tagRadii = new float[]{
                dpToPx(100),
                dpToPx(100),
                dpToPx(100),
                dpToPx(100),
                dpToPx(100),
                dpToPx(100),
                dpToPx(100),
                dpToPx(100)
        };

        tagPaint.setColor(-15359745);
        textPaint.setTypeface(mono);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dpToPx(12));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setStrokeWidth(dpToPx(1));
        guidePaint.setColor(-10454379);
        labelRadii = new float[]{
                dpToPx(2),
                dpToPx(2),
                dpToPx(2),
                dpToPx(2),
                dpToPx(2),
                dpToPx(2),
                dpToPx(2),
                dpToPx(2)
        };

        if (attrs != null) {
            // A view created from code alone gets the default gradient (below).
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleLineView);
            // line_height is the fallback gradient height when layout_height is not a fixed size;
            // it defaults to 120dp.
            int viewHeight = ta.getDimensionPixelSize(
                    R.styleable.SimpleLineView_line_height,
                    dpToPx(120)
            );
            // Stays viewHeight unless layout_height is a fixed size. The values -1 and -2 are
            // match_parent and wrap_content. A missing attribute gives null, and the exception it
            // causes is swallowed.
            int actualHeight = viewHeight;
            try {
                String heightAttr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
                if (!heightAttr.equals("-1") && !heightAttr.equals("-2")) {
                    int[] ATTRS = new int[]{android.R.attr.layout_height};
                    TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
                    // Reads layout_height as pixels, falling back to WRAP_CONTENT (-2) if it
                    // cannot be read as a dimension.
                    actualHeight = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    a.recycle();
                }
            } catch (Exception ignored) {
            }
            // Transparent serves as the "not set" value, so an explicitly transparent line_color
            // leaves the default color in place.
            int line_color = ta.getColor(R.styleable.SimpleLineView_line_color, Color.TRANSPARENT);
            if (line_color != Color.TRANSPARENT) {
                linePaint.setColor(line_color);
            }

            String shaderStartColor = ta.getString(R.styleable.SimpleLineView_shader_start_color);
            String shaderEndColor = ta.getString(R.styleable.SimpleLineView_shader_end_color);

            // Gradient runs from y 0 to actualHeight; CLAMP keeps the end color below that height.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(shaderStartColor) && !TextUtils.isEmpty(shaderEndColor)) {
                shader = new LinearGradient(
                        0, 0, 0, actualHeight,
                        Color.parseColor(shaderStartColor),
                        Color.parseColor(shaderEndColor),
                        Shader.TileMode.CLAMP
                );
            } else {
                // Without both custom colors the default gradient spans viewHeight, not
                // actualHeight.
                shader = new LinearGradient(
                        0, 0, 0, viewHeight,
                        Color.parseColor("#9915A0FF"),
                        Color.parseColor("#0015A0FF"),
                        Shader.TileMode.CLAMP
                );
            }
            ta.recycle();
        } else {
            shader = new LinearGradient(0, 0, 0, dpToPx(120), Color.parseColor("#9915A0FF"),
                    Color.parseColor("#0015A0FF"), Shader.TileMode.CLAMP);
        }

        // Runs 0 to 1 over 700 ms at constant speed; this method only configures it and does not
        // start it.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(700);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ViewAnimationUpdater(1, this));
        animator.addListener(new AnimationEndListener(5, this));
    }

    public final void drawLine(Canvas canvas) {
        yPositions.clear();
        linePath.reset();
        linePath.moveTo(0, 0);
        // lineWidth leaves a rightPadding strip for the price tag; lineHeight leaves a 15dp strip
        // at the bottom for time labels, plus topPadding at the top.
        int lineWidth = getMeasuredWidth() - rightPadding;
        int lineHeight = getMeasuredHeight() - dpToPx(15) - topPadding;
        fillPath.reset();
        // The fill starts on the baseline, so the closed shape reaches down from the line to the
        // bottom of the plot.
        fillPath.moveTo(0, lineHeight + topPadding);
        // Horizontal distance between neighbouring points, e.g. lineWidth 300 with 4 visible
        // points gives 100px.
        float v = (float) lineWidth / (visibleCount - 1);
        xStep = v;
        // Number of points before the visible window. When the list comes from setData this is 0,
        // because visibleCount equals the size.
        int showFirstIndex = data.size() - visibleCount;
        // Seed values; the loops replace them with the first price above 0 or below 9999999.
        String maxPrice = "0";
        String minPrice = "9999999";
        // If a point exists before the window, it joins the min/max scan so the segment entering
        // from the left stays inside the plot.
        if (showFirstIndex > 0) {
            for (int i = showFirstIndex - 1; i < data.size(); i++) {
                String price = data.get(i).getPrice();
                if (new BigDecimal(price).compareTo(new BigDecimal(maxPrice)) > 0) {
                    maxPrice = price;
                }
                if (new BigDecimal(price).compareTo(new BigDecimal(minPrice)) < 0) {
                    minPrice = price;
                }
            }
        } else {
            for (int i = showFirstIndex; i < data.size(); i++) {
                String price = data.get(i).getPrice();
                if (new BigDecimal(price).compareTo(new BigDecimal(maxPrice)) > 0) {
                    maxPrice = price;
                }
                if (new BigDecimal(price).compareTo(new BigDecimal(minPrice)) < 0) {
                    minPrice = price;
                }
            }
        }

        // The exact range. If all prices are equal it is 0, and every point sits on the baseline.
        String priceRange = new BigDecimal(maxPrice).subtract(new BigDecimal(minPrice)).toPlainString();
        // Pixels per price unit. Example: lineHeight 200, max 10.50, min
        // 10.00 gives range 0.50 and scale 400. Price 10.25 then sits (0.25 × 400) = 100px
        // above the baseline.
        String yScale = new BigDecimal(priceRange).signum() == 0 ? "0" : new BigDecimal(String.valueOf(lineHeight)).divide(new BigDecimal(priceRange), MathContext.DECIMAL64).toPlainString();
        // The point before the window is placed one step left of x = 0, off screen, so the line
        // enters from the left edge.
        if (showFirstIndex > 0) {
            String offscreenPrice = data.get(showFirstIndex - 1).getPrice();
            // Heights are truncated to whole pixels; e.g. 0.25 × 400 = 100.00 becomes 100.
            String offscreenHeight = new BigDecimal(offscreenPrice).subtract(new BigDecimal(minPrice)).multiply(new BigDecimal(yScale)).setScale(0, RoundingMode.DOWN).toPlainString();
            linePath.moveTo(-v, topPadding + lineHeight - Float.valueOf(offscreenHeight));
            fillPath.moveTo(-v, lineHeight + topPadding);
            fillPath.lineTo(-v, topPadding + lineHeight - Float.valueOf(offscreenHeight));
            yPositions.add(topPadding + lineHeight - Float.valueOf(offscreenHeight));
        }
        for (int i = showFirstIndex; i < data.size(); i++) {
            String price = data.get(i).getPrice();
            String priceHeight = (new BigDecimal(price).subtract(new BigDecimal(minPrice)).multiply(new BigDecimal(yScale))).setScale(0, RoundingMode.DOWN).toPlainString();
            // yPositions starts with the point left of the range, or the first point twice, so
            // yPositions index j + 1 belongs to the j-th visible point. drawTouchHighlight depends
            // on this offset.
            if (i == showFirstIndex && showFirstIndex == 0) {
                linePath.moveTo(0, topPadding + lineHeight - Float.valueOf(priceHeight));
                fillPath.lineTo(0, topPadding + lineHeight - Float.valueOf(priceHeight));
                yPositions.add(topPadding + lineHeight - Float.valueOf(priceHeight));
            }
            linePath.lineTo((i - showFirstIndex) * v, topPadding + lineHeight - Float.valueOf(priceHeight));
            fillPath.lineTo((i - showFirstIndex) * v, topPadding + lineHeight - Float.valueOf(priceHeight));
            yPositions.add(topPadding + lineHeight - Float.valueOf(priceHeight));
            // The last point's y feeds the dashed current-price line and its tag.
            if (i == data.size() - 1) {
                this.currentPriceY = topPadding + lineHeight - Float.valueOf(priceHeight);
            }
        }
        // The line is stroked first; the gradient fill is then drawn over it.
        canvas.drawPath(linePath, linePaint);
        // Drops the fill's outline to the baseline at the last visible x, so close() returns along
        // the baseline.
        fillPath.lineTo((visibleCount - 1) * v, lineHeight + topPadding);
        fillPath.close();
        canvas.drawPath(fillPath, gradientPaint);
        int scrollX = getScrollX();
        // Covers the right strip, shifted by scrollX to stay on screen, so nothing drawn past
        // lineWidth shows there. The extra half stroke width plus 0.5 also covers the line's
        // stroke at the baseline.
        areaRect.set(scrollX + lineWidth, 0, scrollX + getMeasuredWidth(), lineHeight + topPadding + (linePaint.getStrokeWidth() / 2f) + 0.5f);
        canvas.drawRect(areaRect, backgroundPaint);
        // With three or fewer points, no end marker or price tag is drawn.
        if (!(data.size() > 2)) return;
        {
            // 根据最后两条数据,确定点的位置
            String lastPrice = ((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getPrice();
            String lastHeight = new BigDecimal(lastPrice).subtract(new BigDecimal(minPrice)).multiply(new BigDecimal(yScale)).setScale(0, RoundingMode.DOWN).toPlainString();
            String previousPrice = ((KlineListBean) EditTextUtils.getFromEnd(data, 2)).getPrice();
            String previousHeight = new BigDecimal(previousPrice).subtract(new BigDecimal(minPrice)).multiply(new BigDecimal(yScale)).setScale(0, RoundingMode.DOWN).toPlainString();
            // 1 places the marker on the last point. While scrolled it moves toward the previous
            // point, e.g. v 100 and scrollX -25 give 1 - 0.25 = 0.75.
            float moveSize = 1f;
            if (scrollX != 0) {
                moveSize = 1 - Math.abs(scrollX) / v;
            }
            if (showCurrentPrice) {
                KlineListBean last = (KlineListBean) EditTextUtils.getFromEnd(data, 1);
                String price = last.getPrice();
                Rect bounds = new Rect();
                textPaint.getTextBounds(price, 0, price.length(), bounds);
                float textWidth = textPaint.measureText(last.getPrice());
                float padding = dpToPx(4);

                // Tag is anchored to the view's right edge and is the text width plus 4dp padding
                // on each side.
                tagRect.right = getMeasuredWidth();
                tagRect.left = tagRect.right - textWidth - dpToPx(8);
                // Centers the tag on the current price's y, with 3dp above and below the text
                // height.
                tagRect.top = currentPriceY - bounds.height() / 2 - dpToPx(3);
                tagRect.bottom = currentPriceY + bounds.height() / 2 + dpToPx(3);
                tagPath.reset();
                tagPath.addRoundRect(tagRect, tagRadii, Path.Direction.CW);
                tagPaint.setColor(-15359745);

                canvas.drawPath(tagPath, tagPaint);
                canvas.drawText(last.getPrice(), tagRect.left + padding, tagRect.bottom - dpToPx(3), textPaint);
                canvas.drawLine(0, currentPriceY, tagRect.left, currentPriceY, dashedPaint);

                // rightPadding only grows, to tag width + 10dp. The redraw is then needed so
                // lineWidth shrinks and the line no longer runs under the tag.
                int tagRight = (int) tagRect.width();
                int neededPadding = tagRight + dpToPx(10);
                if (rightPadding < neededPadding) {
                    rightPadding = neededPadding;
                    invalidate();
                }
            }

            // Interpolates between the previous and last point's heights: prevHeight 100,
            // lastHeight 140 and moveSize 0.75 give base − 100 − 30, i.e. 130px up; moveSize 1
            // gives exactly the last point.
            float startPointY = topPadding + lineHeight - Float.valueOf(previousHeight) + (Float.valueOf(previousHeight) - Float.valueOf(lastHeight)) * moveSize;

            //画点
            int pointSize = dpToPx(7);
            // Both circles are filled: a 7dp disc in one color, then a 4dp disc on top, leaving a
            // 3dp ring.
            int pointBorderSize = dpToPx(3);
            pointPaint.setColor(-14723709);
            pointPaint.setStrokeWidth(pointBorderSize);
            // lineWidth + scrollX is the right end of the line in the view's scrolled coordinates.
            canvas.drawCircle(lineWidth + scrollX, startPointY, pointSize, pointPaint);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(-15359745);
            canvas.drawCircle(lineWidth + scrollX, startPointY, pointSize - pointBorderSize, pointPaint);
        }
    }

    /**
     * 画时间
     */
    public final void drawTimeLabels(Canvas canvas) {
        int height = getMeasuredHeight();
        int lineWidth = getMeasuredWidth() - rightPadding;
        // Labels appear only with more than 4 points. The first point's label goes at the left
        // edge and the last point's near the line's right end, on the view's bottom edge.
        if (data.size() > 4) {
            long startTime = data.get(0).getTime();
            long endTime = ((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getTime();
            int scrollX = getScrollX();
            Rect bounds = new Rect();
            // The half-width of "00:00" positions the right label, so a longer day string extends
            // further right.
            timePaint.getTextBounds("00:00", 0, 5, bounds);
            float textWidth = bounds.width() / 2f;
            String startPointName = ApiClientHolder.formatTime("HH:mm", startTime);
            if (!TextUtils.isEmpty(data.get(0).getDay())) {
                startPointName = data.get(0).getDay();
            }
            canvas.drawText(startPointName, 0 + scrollX, height, timePaint);
            String centerPointName = ApiClientHolder.formatTime("HH:mm", endTime);
            if (!TextUtils.isEmpty(((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getDay())) {
                centerPointName = ((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getDay();
            }
            canvas.drawText(centerPointName, lineWidth - textWidth + scrollX, height, timePaint);
        }
    }

    public final void drawTouchHighlight(Canvas canvas) {

        try {
            // Nothing is highlighted unless a long press is in progress.
            if (lastEvent == null) return;
            if (!isLongPress) return;
        } catch (Exception e) {
            return;
        }

        // The highlight column stops above the 15dp time-label strip.
        int xAxisY = getMeasuredHeight() - dpToPx(15);
        int targetIndex = -1;
        // Hit zones are only checked when points are at least touchWidth apart, so neighbouring
        // zones cannot overlap. Otherwise no point is selected.
        if (lastEvent != null && touchWidth <= xStep) {

            float touchX = lastX;
            // Checks the nearest point at or left of the finger and its two neighbours. With xStep
            // 100 and a 24px touch width, touchX 205 hits index 2 (188–212), touchX 290 hits index
            // 3 (288–312), and touchX 250 hits nothing.
            int centerIndex = (int) (touchX / xStep);
            int leftIndex = centerIndex - 1;
            int rightIndex = centerIndex + 1;

            int halfTouchWidth = touchWidth / 2;

            // 计算三个中心点
            float centerX = centerIndex * xStep;
            float leftX = leftIndex * xStep;
            float rightX = rightIndex * xStep;

            // 计算触摸区域
            float centerTouchStart = centerX - halfTouchWidth;
            float centerTouchEnd = centerX + halfTouchWidth;
            float leftTouchStart = leftX - halfTouchWidth;
            float leftTouchEnd = leftX + halfTouchWidth;
            float rightTouchStart = rightX - halfTouchWidth;
            float rightTouchEnd = rightX + halfTouchWidth;

            if (touchX >= centerTouchStart && touchX <= centerTouchEnd) {
                targetIndex = centerIndex;
            } else if (touchX >= rightTouchStart && touchX <= rightTouchEnd) {
                targetIndex = rightIndex;
            } else if (touchX >= leftTouchStart && touchX <= leftTouchEnd && leftIndex >= 0) {
                targetIndex = leftIndex;
            }
        }

        if (targetIndex == -1) {
            return;
        }

        float highlightCenterX;
        KlineListBean model;
        String price;
        try {

            // A zone beyond the last visible point selects nothing.
            if (targetIndex >= visibleCount) return;

            int halfTouchWidth = touchWidth / 2;
            highlightCenterX = targetIndex * xStep;
            float highlightLeft = highlightCenterX - halfTouchWidth;
            float highlightRight = highlightCenterX + halfTouchWidth;
            highlightRect.set((int) highlightLeft, 0, (int) highlightRight, xAxisY);
            canvas.drawRect(highlightRect, highlightPaint);

            // Converts the visible index back to an index in data.
            model = data.get(data.size() - visibleCount + targetIndex);
            price = model.getPrice();
        } catch (Exception e) {
            return;
        }

        Rect bounds;
        float textWidth;

        try {
            bounds = new Rect();
            textPaint.getTextBounds(price, 0, price.length(), bounds);
            textWidth = textPaint.measureText(model.getPrice());
        } catch (Exception e) {
            return;
        }


        try {
            tagRect.right = getMeasuredWidth();
            tagRect.left = tagRect.right - textWidth - dpToPx(8);

        } catch (Exception e) {
            return;
        }

        try {
            // The + 1 skips the first entry in yPositions, the point left of the range.
            tagRect.top = yPositions.get(targetIndex + 1) - bounds.height() / 2 - dpToPx(3);
            tagRect.bottom = yPositions.get(targetIndex + 1) + bounds.height() / 2 + dpToPx(3);
        } catch (Exception e) {
            return;
        }

        try {
            tagPath.reset();
            tagPath.addRoundRect(tagRect, labelRadii, Path.Direction.CW);
        } catch (Exception e) {
            return;
        }

        try {
            tagPaint.setColor(-10454379);
            canvas.drawPath(tagPath, tagPaint);
            canvas.drawText(
                    model.getPrice(),
                    tagRect.left + dpToPx(4),
                    tagRect.bottom - dpToPx(3),
                    textPaint
            );

            // Horizontal guide from the left edge to the price tag, at the selected point's
            // height.
            canvas.drawLine(0, yPositions.get(targetIndex + 1), tagRect.left, yPositions.get(targetIndex + 1), guidePaint);

            tagPath.reset();
            // Without a day the point's HH:mm time shows, as on the time axis.
            String day = TextUtils.isEmpty(model.getDay()) ? ApiClientHolder.formatTime("HH:mm", model.getTime()) : model.getDay();
            float dayWidth = textPaint.measureText(day) + dpToPx(8);
            // The bottom tag is centered on the selected point's x and sits on the view's bottom
            // edge over the time labels.
            tagRect.left = highlightCenterX - dayWidth / 2f;
            tagRect.right = tagRect.left + dayWidth;
            // Second tag at the bottom, centered on the point, showing the day.
            tagRect.top = getMeasuredHeight() - bounds.height() - dpToPx(6);
            tagRect.bottom = getMeasuredHeight();
            tagPath.addRoundRect(tagRect, labelRadii, Path.Direction.CW);
            canvas.drawPath(tagPath, tagPaint);
            canvas.drawText(
                    day,
                    tagRect.left + dpToPx(4),
                    tagRect.bottom - dpToPx(3),
                    textPaint
            );
            // A 3dp white dot marks the selected point on the line.
            int radius = dpToPx(3);
            canvas.drawCircle(
                    (int) (targetIndex * xStep),
                    yPositions.get(targetIndex + 1),
                    radius,
                    dotPaint
            );
            // tagRect now holds the bottom day tag, so its width is measured here. No invalidate
            // follows, so a new rightPadding takes effect on the next draw.
            int tagRight = (int) tagRect.width();
            int neededPadding = tagRight + dpToPx(10);
            if (rightPadding < neededPadding) {
                rightPadding = neededPadding;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // An empty list draws nothing. Any exception in the three steps ends this frame and is
        // only logged.
        try {
            super.onDraw(canvas);
            if (data.size() == 0) return;
            drawLine(canvas);
            drawTimeLabels(canvas);
            drawTouchHighlight(canvas);
        } catch (Exception e) {
            Log.e("SmallView", "onDraw error");
        }
    }

    /**
     * Read during drawLine; setCurrentPriceLine does not redraw, so a change shows on the next
     * draw.
     */
    public boolean showCurrentPrice; // 是否显示当前最新价格线
    public float currentPriceY; // 最新价格的y坐标
    /**
     * Built in initPaints but only put on gradientPaint by setData.
     */
    public LinearGradient shader;
    public ValueAnimator animator;

    public void setCurrentPriceLine(boolean show) {
        this.showCurrentPrice = show;
    }

    /**
     * 设置传入的数据
     */
    public void setData(List<KlineListBean> klineListBean) {
        // Attaches the gradient to the fill paint on every setData call.
        if (shader != null) {
            gradientPaint.setShader(shader);
        }
        if (klineListBean != null) {
            // A null list is ignored. Otherwise every point becomes visible and the contents are
            // copied, so later adds or removes on the caller's list do not affect the chart.
            visibleCount = klineListBean.size();
            data.clear();
            data.addAll(klineListBean);
            invalidate();
        }

    }

    /**
     * Returns the live list; changes made through it show on the next draw.
     */
    public List<KlineListBean> getData() {
        return data;
    }

}
