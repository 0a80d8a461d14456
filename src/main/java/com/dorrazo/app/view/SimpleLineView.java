/*
 * Draws a price trend chart from KlineListBean prices: a line over a gradient-filled area, a ring
 * at the latest price, an optional pill tag with a dashed line at that price, and up to five time
 * labels along the bottom. setData copies the list and sets dataCount, the number of points that
 * span the width; onDraw then runs drawChart and drawTimeAxis. Entries beyond dataCount at the
 * front of data are treated as scrolled off the left edge. The animator's update listener moves
 * scrollX from -stepWidth to 0, so the whole plot slides one step left while the ring follows the
 * line.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import app.listener.AnimationEndListener;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.KlineListBean;

import androidx.core.content.ContextCompat;
import app.profile.EditTextUtils;
import api.ApiClientHolder;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SimpleLineView extends RelativeLayout {
    /**
     * Owned copy of the prices; setData replaces its contents, and getData returns this same list,
     * so changes made through it show on the next draw.
     */
    public final ArrayList<KlineListBean> data = new ArrayList<>();
    /**
     * Set to the list size by setData; entries at the front of data beyond this count are hidden,
     * and only the last hidden one is drawn, one step left of x=0.
     */
    public int dataCount;

    public boolean showCurrentPrice;
    /**
     * Y of the last point, set in drawChart's loop and read later in the same pass to place the
     * tag and the dashed line.
     */
    public float currentPriceY;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);   // 绘制趋势线的画笔
    public final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   // 虚线画笔
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   // 遮盖画笔
    public final RectF clipRect = new RectF();     // 遮盖的矩形范围
    public final Path linePath = new Path();
    public final Path fillPath = new Path();
    public final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint priceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Strip kept free at the right for the latest-price ring and tag; drawChart only ever raises
     * it. Field initializers run after the RelativeLayout constructor, so getContext() already
     * works here.
     */
    public int rightOffset = dpToPx(30);
    /**
     * Top margin of the plot: the highest price maps to y = bottomOffset.
     */
    public final int bottomOffset = dpToPx(9);

    // K线最新价格标签
    public final Path tagPath = new Path();
    public final RectF tagRect = new RectF();
    public final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight 100dp radii, far more than the tag's half height, so the tag gets fully round ends.
     */
    public float[] cornerRadii;

    // 加载动画
    public ValueAnimator animator;

    // 步长
    public int stepWidth;

    public SimpleLineView(Context context) {
        super(context);
        initView(context, null);
    }

    public SimpleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SimpleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Rounds to the nearest pixel: 9dp at density 2.75 is 24.75 + 0.5 = 25.25, cast to 25.
     */
    public final int dpToPx(float dp) {
        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Vertical shader for the area under the line; built in initView but only given to areaPaint
     * in setData.
     */
    public LinearGradient gradient;

    public final void initView(Context context, AttributeSet attrs) {
        // A ViewGroup skips onDraw by default; without this the chart would never be painted.
        setWillNotDraw(false);
        int lineColor = ContextCompat.getColor(context, R.color.color_15a0ff);
        linePaint.setColor(lineColor);                  // 趋势线颜色
        linePaint.setPathEffect(new CornerPathEffect(5));
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);
        // 遮盖画笔
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.project_color));    // 遮盖颜色
        // 文字画笔
        Typeface typeface = Typeface.create(Typeface.MONOSPACE, R.style.LineTextViewStyle);
        labelPaint.setTypeface(typeface);
        labelPaint.setColor(0x99FFFFFF);      // 文字颜色
        labelPaint.setTextSize(dpToPx(10)); // 文字大小
        // 虚线画笔
        int dashColor = ContextCompat.getColor(context, R.color.color_15a0ff);
        dashPaint.setColor(dashColor);
        dashPaint.setStrokeWidth(2); // 虚线宽度
        dashPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0)); // 虚线效果
        // K线最新价格标签
        cornerRadii = new float[]{dpToPx(100), dpToPx(100), dpToPx(100), dpToPx(100), dpToPx(100),
                dpToPx(100), dpToPx(100), dpToPx(100)};
        tagPaint.setColor(0xFF15A0FF);
        priceTextPaint.setTypeface(typeface);
        priceTextPaint.setColor(Color.WHITE);
        priceTextPaint.setTextSize(dpToPx(12));
        // 默认高度
        int defaultHeight = dpToPx(120);
        // The values -1 and -2 are match_parent and wrap_content, so only a fixed layout_height
        // replaces this. Any exception while reading it also keeps 120dp.
        int height = defaultHeight;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleLineView);
            // line_height only sizes the default gradient used when a shader colour is missing;
            // custom colours span the layout height instead.
            int lineHeight = a.getDimensionPixelSize(R.styleable.SimpleLineView_line_height, defaultHeight);
            try {
                String layoutHeight = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
                if (!layoutHeight.equals("-1") && !layoutHeight.equals("-2")) {
                    TypedArray heightArray = context.obtainStyledAttributes(attrs, new int[]{
                            android.R.attr.layout_height
                    });
                    height = heightArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    heightArray.recycle();
                }
            } catch (Exception e) {
            }
            // 0 is the unset default, so the line keeps its default colour then.
            int colorAttr = a.getColor(R.styleable.SimpleLineView_line_color, 0);
            if (colorAttr != 0) {
                linePaint.setColor(colorAttr);
            }
            String startColor = a.getString(R.styleable.SimpleLineView_shader_start_color);
            String endColor = a.getString(R.styleable.SimpleLineView_shader_end_color);
            // Color.parseColor throws on a string it can't parse. Without attrs the default gradient
            // is built below.
            if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
                // 下面的区域着色
                gradient = new LinearGradient(0, 0, 0, height,
                        Color.parseColor(startColor), Color.parseColor(endColor),
                        Shader.TileMode.CLAMP);
            } else {
                // 下面的区域着色
                gradient = new LinearGradient(0, 0, 0, lineHeight,
                        Color.parseColor("#9915A0FF"), Color.parseColor("#0015A0FF"),
                        Shader.TileMode.CLAMP);
            }
            a.recycle();
        } else {
            // Without attributes the default gradient spans the 120dp default height.
            gradient = new LinearGradient(0, 0, 0, defaultHeight,
                    Color.parseColor("#9915A0FF"), Color.parseColor("#0015A0FF"),
                    Shader.TileMode.CLAMP);
        }
        // 加载动画
        animator = ValueAnimator.ofFloat(0, 1f);
        // Runs 0 to 1 linearly over 700ms; the update listener with id 2 turns each value into a
        // scroll from -stepWidth towards 0.
        animator.setDuration(700);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ViewAnimationUpdater(2, this));
        animator.addListener(new AnimationEndListener(6, this));
    }

    public List<KlineListBean> getData () {
        return this.data;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // An empty list draws nothing, so nothing shows before setData.
            if (data.size() == 0)
                return;
            drawChart(canvas);
            drawTimeAxis(canvas);
        } catch (Exception e) {
            Log.e("SmallView", "onDraw error");
        }
    }

    public final void drawChart(Canvas canvas) {
        linePath.reset();
        linePath.moveTo(0, 0);
        // 设置折线中的数据点位置
        int width = getMeasuredWidth() - rightOffset;
        int height = getMeasuredHeight() - dpToPx(15);
        int paddingBottom = bottomOffset;
        float effectiveHeight = height - paddingBottom;

        fillPath.reset();
        fillPath.moveTo(0, effectiveHeight+paddingBottom);

        // 计算每个数据点之间的水平间距
        float yOffset = effectiveHeight+paddingBottom;
        // dataCount points span the width in dataCount - 1 steps: width 300 with 4 points gives
        // 100px per step.
        float xOffset = (float) width / (dataCount - 1);
        stepWidth = (int) xOffset;

        // 根据价格计算对应的Y坐标范围
        int dataSize = data.size();
        // 0 right after setData; grows only when entries are added to the list from getData.
        int hiddenCount = data.size() - dataCount;

        // 价格最大最小值
        BigDecimal maxPrice = BigDecimal.valueOf(0);
        BigDecimal minPrice = BigDecimal.valueOf(9999999);
        // 只有i>0时才算位移
        if (hiddenCount > 0) {
            // Starts one index earlier so the off-screen point at -xOffset also fits the vertical
            // scale.
            for (int i = hiddenCount - 1; i < dataSize; i++) {
                String price = data.get(i).getPrice();
                if (maxPrice.compareTo(new BigDecimal(price)) < 0) {
                    maxPrice = new BigDecimal(price);
                }
                if (minPrice.compareTo(new BigDecimal(price)) > 0) {
                    minPrice = new BigDecimal(price);
                }
            }
        } else {
            for (int i = hiddenCount; i < dataSize; i++) {
                String price = data.get(i).getPrice();
                if (maxPrice.compareTo(new BigDecimal(price)) < 0) {
                    maxPrice = new BigDecimal(price);
                }
                if (minPrice.compareTo(new BigDecimal(price)) > 0) {
                    minPrice = new BigDecimal(price);
                }
            }
        }
        // The exact range of the prices. When all prices are equal it is 0, and every point sits on
        // the baseline.
        String result = maxPrice.subtract(minPrice).toPlainString();

        // 每单位价格对应的像素
        String yOffsetPerPrice = new BigDecimal(result).signum() == 0 ? "0" : (new BigDecimal(String.valueOf(effectiveHeight))).divide(new BigDecimal(result), MathContext.DECIMAL64).toPlainString();

        // Pixels per price unit come from a DECIMAL64 divide, because a plain BigDecimal divide
        // throws on a non-terminating quotient. The hidden point starts both paths one step left
        // of x=0, the fill from the baseline there.
        if (hiddenCount > 0) {
            KlineListBean item = data.get(hiddenCount - 1);
            // 左侧外部的点，让x轴位移起来
            String priceHeight = new BigDecimal(item.getPrice()).subtract(minPrice).multiply(new BigDecimal(yOffsetPerPrice)).setScale(0, RoundingMode.DOWN).toPlainString();
            linePath.moveTo(-xOffset,yOffset-Float.valueOf(priceHeight));
            fillPath.moveTo(-xOffset, yOffset);
            fillPath.lineTo(-xOffset,yOffset-Float.valueOf(priceHeight));
        }

        for (int i = hiddenCount; i < dataSize; i++) {
            // 计算当前数据点的Y坐标
            String price = data.get(i).getPrice();
            // Height above the baseline is (price - min) * pixels per unit, cut down to whole
            // pixels: prices 10 to 15 over 90px give 18px per unit, so price 12 sits 36px above
            // the baseline.
            String priceHeight = new BigDecimal(price).subtract(minPrice).multiply(new BigDecimal(yOffsetPerPrice)).setScale(0, RoundingMode.DOWN).toPlainString();

            // With nothing hidden both paths start at the first point, the fill rising straight
            // from the baseline at x=0.
            if (i == hiddenCount && hiddenCount == 0) {
                linePath.moveTo(0,yOffset-Float.valueOf(priceHeight));
                fillPath.lineTo(0,yOffset-Float.valueOf(priceHeight));
            }

            float x = (i-hiddenCount) * xOffset;
            float y = yOffset-Float.valueOf(priceHeight);
            // 连接到前一个数据点
            linePath.lineTo(x, y);
            fillPath.lineTo(x, y);
            // 计算最新价格Y坐标
            if (i == data.size() - 1) {
                currentPriceY = yOffset-Float.valueOf(priceHeight);
            }
        }
        canvas.drawPath(linePath, linePaint);
        // Drops the fill to the baseline under the last point, whose x is (dataCount - 1) *
        // xOffset, then closes along the baseline back to the start.
        fillPath.lineTo((dataCount - 1) * xOffset, effectiveHeight+paddingBottom);
        fillPath.close(); // 闭合路径
        canvas.drawPath(fillPath, areaPaint);

        // 右侧空白间隙部分进行覆盖
        float left = getScrollX() + width;
        float right = getMeasuredWidth() + getScrollX();
        clipRect.set(left, 0, right, (linePaint.getStrokeWidth()/2)+yOffset+.5f);
        canvas.drawRect(clipRect, maskPaint);

        // The ring and tag need the latest point and the one before it.
        if (data.size() > 2) {
            // 超过2个点才重新计算
            KlineListBean currentPriceItem = (KlineListBean) EditTextUtils.getFromEnd(data, 1);
            BigDecimal currentPriceHeight = new BigDecimal(currentPriceItem.getPrice()).subtract(minPrice).multiply(new BigDecimal(yOffsetPerPrice)).setScale(0, RoundingMode.DOWN);
            BigDecimal nextPriceY = new BigDecimal(((KlineListBean) EditTextUtils.getFromEnd(data, 2)).getPrice()).subtract(minPrice).multiply(new BigDecimal(yOffsetPerPrice)).setScale(0, RoundingMode.DOWN);
            // Blends the ring between the two last heights by scroll progress: scrollX 0 gives
            // scale 1 and the latest point, scrollX -xOffset gives scale 0 and the point before.
            float offsetScale = 1.0F;
            if (getScrollX() != 0) {
                // 初始位置修正
                offsetScale -= Math.abs(getScrollX()) / xOffset;
            }
            if (this.showCurrentPrice) {
                // 详情最新价格标记
                final String tagText = currentPriceItem.getPrice();
                // The pill hugs the right edge, 8dp wider than the text and 6dp taller, centred on
                // currentPriceY.
                Rect textRect = new Rect();
                final int textLength = tagText.length();
                priceTextPaint.getTextBounds(tagText, 0, textLength, textRect);
                final float textWidth = priceTextPaint.measureText(currentPriceItem.getPrice());
                tagRect.right = getMeasuredWidth();
                tagRect.left = getMeasuredWidth() - textWidth - dpToPx(8);
                tagRect.top = currentPriceY - (textRect.height() / 2) - dpToPx(3);
                tagRect.bottom = currentPriceY + (textRect.height() / 2) + dpToPx(3);
                tagPath.reset();
                tagPath.addRoundRect(tagRect, cornerRadii, Path.Direction.CW);
                canvas.drawPath(tagPath, tagPaint);
                // 绘制价格文字
                canvas.drawText(currentPriceItem.getPrice(), tagRect.left + dpToPx(4), tagRect.bottom - dpToPx(3), priceTextPaint);
                canvas.drawLine(0, currentPriceY, tagRect.left, currentPriceY, dashPaint);
                // 同时预定好了右侧空间
                int newOffset = dpToPx(10) + (int) tagRect.width();
                if (rightOffset < newOffset) {
                    rightOffset = newOffset;
                    invalidate();
                }
            }
            // 下一个点值
            float tempLineY = yOffset - nextPriceY.floatValue() + (nextPriceY.subtract(currentPriceHeight).floatValue() * offsetScale);

            // With the previous point 40px and the latest 60px above the baseline, halfway through
            // the scroll offsetScale is 0.5, so tempLineY is yOffset - 40 - 10 = yOffset - 50.
            int outerDotRadius = dpToPx(7);
            int dotStrokeWidth = dpToPx(3);
            // 最新点
            dotPaint.setColor(0xFF1F5583); // 点颜色
            dotPaint.setStrokeWidth(dotStrokeWidth); // 点边框宽度
            // A 7dp disc with a smaller disc in another colour over it forms the ring at x = left,
            // the right edge of the plot.
            canvas.drawCircle(left, tempLineY, outerDotRadius, dotPaint);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(0xFF15A0FF);
            canvas.drawCircle(left, tempLineY, outerDotRadius - dotStrokeWidth, dotPaint);
        }
    }

    public final void drawTimeAxis(Canvas canvas) {
        // 设置文字范围为整个画布
        int height = getMeasuredHeight();
        // Spacing between labels: a quarter of the plot width.
        int width = (getMeasuredWidth() - rightOffset) / 4;
        // 时间轴
        if (data.size() > 4) {
            // 时间间隔
            long firstTime = data.get(0).getTime();
            long lastTime = ((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getTime();
            int scrollX = getScrollX();
            // 10 points give a step of 2, so the middle labels read indexes 2, 4 and 6.
            int labelStep = data.size() / 4;
            Rect textRect = new Rect();
            labelPaint.getTextBounds("00:00", 0, 5, textRect);
            // 一个文字宽度的一半
            float halfTextWidth = textRect.width() / 2.0F;
            // 时间轴共5个文字
            for (int i = 0; i < 5; i++) {
                String currentTime;
                if (i == 0) {
                    currentTime = ApiClientHolder.formatTime("HH:mm", firstTime);
                    if (!TextUtils.isEmpty(data.get(0).getDay())) {
                        currentTime = data.get(0).getDay();
                    }
                    // Only the first label is left-aligned, at x=0; adding scrollX keeps every
                    // label fixed on screen while the chart scrolls, and the baseline is the
                    // view's full height.
                    canvas.drawText(currentTime, (width * i) + scrollX, height, labelPaint);
                } else if(i != 4){
                    int point = labelStep*i;
                    if (point < data.size()) {
                        currentTime = ApiClientHolder.formatTime("HH:mm", data.get(point).getTime());
                        if (!TextUtils.isEmpty(data.get(point).getDay())) {
                            currentTime = data.get(point).getDay();
                        }
                        canvas.drawText(currentTime, (width * i) - halfTextWidth + scrollX, height, labelPaint);
                    }
                } else {
                    // 末项
                    currentTime = ApiClientHolder.formatTime("HH:mm", lastTime);
                    // The latest point's day, when it has one, replaces its HH:mm time.
                    if (!TextUtils.isEmpty(((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getDay())) {
                        currentTime = ((KlineListBean) EditTextUtils.getFromEnd(data, 1)).getDay();
                    }
                    canvas.drawText(currentTime, (width * i) - halfTextWidth + scrollX, height, labelPaint);
                }
            }
        }
    }

    /**
     * Takes effect on the next draw; nothing is invalidated here.
     */
    public void setCurrentPriceLine(boolean showLine) {
        this.showCurrentPrice = showLine;
    }

    /**
     * The shader is attached here, so the area has no gradient before the first call. A null list
     * changes nothing; otherwise data is replaced and dataCount set to its size, so nothing is
     * hidden.
     */
    public void setData(List<KlineListBean> prices) {
        if (gradient != null) {
            areaPaint.setShader(gradient);
        }
        if (prices != null) {
            this.dataCount = prices.size();
            this.data.clear();
            this.data.addAll(prices);
            invalidate();
        }
    }
}
