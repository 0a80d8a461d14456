package com.dorrazo.app.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.KlineListBean;
import com.dorrazo.app.product.OpsMarketActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The OPS market chart: a long press reads out the price and day of the point under the finger. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ChartTest extends AppTestBase {

    private static List<String> drawnTexts(OpsMarketLineView chart) {
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static void touch(OpsMarketLineView chart, int action, float x) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, chart.getHeight() / 2f, 0));
    }

    @Test
    public void aLongPressOnTheOpsChartReadsOutThePointUnderTheFinger() throws Exception {
        OpsMarketActivity market = open(OpsMarketActivity.class);
        OpsMarketLineView chart = market.findViewById(R.id.line);
        await("the chart", () -> chart.data.size() == 30);
        drawnTexts(chart);
        KlineListBean point = chart.data.get(5);

        touch(chart, MotionEvent.ACTION_DOWN, 5 * chart.xStep);
        assertFalse(drawnTexts(chart).contains(point.getPrice()));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        List<String> readOut = drawnTexts(chart);
        assertTrue(readOut.toString(), readOut.contains(point.getPrice()) && readOut.contains(point.getDay()));

        touch(chart, MotionEvent.ACTION_MOVE, 20 * chart.xStep);
        readOut = drawnTexts(chart);
        assertTrue(readOut.toString(), readOut.contains(chart.data.get(20).getDay()) && !readOut.contains(point.getDay()));

        touch(chart, MotionEvent.ACTION_UP, 20 * chart.xStep);
        assertFalse(drawnTexts(chart).contains(chart.data.get(20).getPrice()));
    }
}
