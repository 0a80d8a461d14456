/*
 * Drives the two price chart views under Robolectric and checks what they actually draw. Each view
 * is drawn onto a fresh Canvas, and the ShadowCanvas history is read back as texts, circles, lines
 * and path paints. The long-press test touches at multiples of the chart's xStep, so each touch
 * lands on a known data index. It then advances the main looper past the long-press timeout to arm
 * the read-out. The other tests swap in synthetic points from points() and check the labels and
 * where the latest point sits vertically. The LEGACY graphics mode keeps the recording shadow
 * canvas that these history reads rely on.
 */
package com.dorrazo.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.KlineListBean;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.product.OpsMarketActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.home.HomeFragment;

/**
 * The price charts: the OPS market chart (a long press reads out the price and day of the point
 * under the finger) and the home tab's price line, drawn and read as the screen shows them.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ChartTest extends AppTestBase {

    /**
     * A new Canvas for every call means the shadow history holds exactly one draw pass; a reused
     * canvas would mix in texts and shapes from earlier passes.
     */
    private static ShadowCanvas drawn(View chart) {
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        return Shadows.shadowOf(canvas);
    }

    /**
     * Keeps the texts in the order they were drawn, so tests can compare whole label lists with
     * assertEquals.
     */
    private static List<String> drawnTexts(View chart) {
        ShadowCanvas drawn = drawn(chart);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /**
     * x is in view pixels, and callers pass index * xStep to aim at that data point; y is fixed at
     * the vertical middle, and down time equals event time.
     */
    private static void touch(OpsMarketLineView chart, int action, float x) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, chart.getHeight() / 2f, 0));
    }

    @Test
    public void aLongPressOnTheOpsChartReadsOutThePointUnderTheFinger() throws Exception {
        OpsMarketActivity market = open(OpsMarketActivity.class);
        OpsMarketLineView chart = market.findViewById(R.id.line);
        // The market screen fills its data asynchronously; all 30 points must be in before indexes
        // 5 and 20 are used below.
        await("the chart", () -> chart.data.size() == 30);
        // Runs one full draw pass before the first touch; what it drew is thrown away.
        drawnTexts(chart);
        KlineListBean point = chart.data.get(5);

        touch(chart, MotionEvent.ACTION_DOWN, 5 * chart.xStep);
        // Right after ACTION_DOWN, before the long-press timeout, the price of point 5 must not be
        // drawn yet, so a plain tap reads nothing out.
        assertFalse(drawnTexts(chart).contains(point.getPrice()));
        // Advancing the looper 50 ms beyond the system long-press timeout fires the pending long
        // press; the next draw then holds both the price and the day of point 5.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        List<String> readOut = drawnTexts(chart);
        assertTrue(readOut.toString(), readOut.contains(point.getPrice()) && readOut.contains(point.getDay()));

        // Dragging while still pressed moves the read-out: at x = 20 * xStep the day of point 20
        // appears and the day of point 5 is gone.
        touch(chart, MotionEvent.ACTION_MOVE, 20 * chart.xStep);
        readOut = drawnTexts(chart);
        assertTrue(readOut.toString(), readOut.contains(chart.data.get(20).getDay()) && !readOut.contains(point.getDay()));

        // Lifting the finger ends the read-out, so point 20's price is no longer among the drawn
        // texts.
        touch(chart, MotionEvent.ACTION_UP, 20 * chart.xStep);
        assertFalse(drawnTexts(chart).contains(chart.data.get(20).getPrice()));
    }

    /** Points a second apart with the prices, their days labelled d0, d1, ... */
    private static List<KlineListBean> points(String... prices) {
        List<KlineListBean> points = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            KlineListBean point = new KlineListBean();
            point.setPrice(prices[i]);
            // Times rise by 1000 ms per index from one fixed base, so the points are strictly
            // ordered in time.
            point.setTime(1_700_000_000_000L + i * 1000L);
            point.setDay("d" + i);
            points.add(point);
        }
        return points;
    }

    /** The home tab's price line, with the feed's slide-in (if one runs) brought to its end. */
    private SimpleLineView homeLine() throws Exception {
        MainActivity main = open(MainActivity.class);
        SimpleLineView line = fragment(main, HomeFragment.class).getView().findViewById(R.id.line);
        await("the price line", () -> line.data.size() > 0);
        // Ending the animator jumps it to its final values, so later draws are not caught partway
        // through the slide-in.
        line.animator.end();
        return line;
    }

    @Test
    public void theHomeLineLabelsItsLastPointAndDrawsEvenTinyAndWideRanges() throws Exception {
        SimpleLineView line = homeLine();
        // With 8 points, the labels are every second day (d0, d2, d4, d6) plus d7, the last
        // point's own label.
        line.setData(points("1", "3", "2", "5", "4", "6", "7", "8"));
        assertEquals(Arrays.asList("d0", "d2", "d4", "d6", "d7"), drawnTexts(line));

        // Five equal prices give a zero price range; the line must still draw, and with five
        // points every day from d0 to d4 is labelled.
        line.setData(points("64000.00", "64000.00", "64000.00", "64000.00", "64000.00"));
        assertEquals(Arrays.asList("d0", "d1", "d2", "d3", "d4"), drawnTexts(line));

        // the latest price is the highest: its dot sits at the top of the plot
        line.setData(points("0.0010", "0.0012", "0.0011", "0.0020"));
        // Circle 0 must sit within 1 px of bottomOffset both for a sub-cent range (0.0010 to
        // 0.0020) and for a wide one (1000 to 45000).
        assertEquals(line.bottomOffset, drawn(line).getDrawnCircle(0).centerY, 1);
        line.setData(points("1000", "30000", "45000"));
        assertEquals(line.bottomOffset, drawn(line).getDrawnCircle(0).centerY, 1);
    }

    @Test
    public void theOpsChartDrawsAnEvenPriceAndATinyRange() throws Exception {
        OpsMarketActivity market = open(OpsMarketActivity.class);
        OpsMarketLineView chart = market.findViewById(R.id.line);
        await("the chart", () -> chart.data.size() == 30);
        chart.setData(points("0.8500", "0.8500", "0.8500", "0.8500", "0.8500"));
        // A flat price gives exactly three texts: the single price once, then only the first and
        // last day labels.
        assertEquals(Arrays.asList("0.8500", "d0", "d4"), drawnTexts(chart));

        // the latest price is the highest: the current price line runs along the top of the plot
        chart.setData(points("0.8500", "0.8502", "0.8501", "0.8504"));
        assertEquals(chart.topPadding, drawn(chart).getDrawnLine(0).startY, 1);
    }

    @Test
    public void chartsMadeInCodeFillUnderTheirLineWithTheGradient() {
        // Views built here are created from code with only a Context, outside any layout file or
        // activity.
        Context context = RuntimeEnvironment.getApplication();
        SimpleLineView line = new SimpleLineView(context);
        line.setData(points("1", "3", "2"));
        OpsMarketLineView chart = new OpsMarketLineView(context);
        chart.setData(points("1", "3", "2"));
        for (View view : Arrays.asList(line, chart)) {
            // Both views get the same exact 720 by 400 measure spec before drawing; only measure
            // is called here.
            view.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
            // Only the paint of the second drawn path is checked, and it must carry a shader.
            assertNotNull(drawn(view).getDrawnPathPaint(1).getShader());
        }
    }
}
