/*
 * Checks that the resources load with the ids of the R class: every resource field found in the
 * resources must have a matching name and type. A second test measures DotTextView with no size
 * limits and checks that it comes out square.
 */
package com.dorrazo.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.dorrazo.app.view.DotTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The app's resources load with the ids of the given R.java, and its views use them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyDefinedResourceHasTheIdOfTheGivenR() throws Exception {
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds arrays and attribute indexes rather than resource ids, so it is left
            // out.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                String name;
                try {
                    name = context.getResources().getResourceEntryName(id);
                } catch (android.content.res.Resources.NotFoundException notYetWritten) {
                    // Fields whose id has no resource are skipped and not counted.
                    continue;
                }
                // Resource names with dots appear in R with underscores, so the dots are mapped
                // before comparing.
                assertEquals(type.getSimpleName() + "/" + f.getName(), f.getName(), name.replace('.', '_'));
                assertEquals(type.getSimpleName(), context.getResources().getResourceTypeName(id));
                checked++;
            }
        }
        // Requiring more than 100 checks keeps the test from passing if the loop skipped nearly
        // everything.
        assertEquals(true, checked > 100);
    }

    @Test
    public void dotTextViewIsSquareInTheAppFont() {
        DotTextView dot = new DotTextView(context);
        dot.setText("12");
        dot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With both specs UNSPECIFIED, the view picks its own size, and the width must equal the
        // height.
        assertEquals(dot.getMeasuredWidth(), dot.getMeasuredHeight());
    }
}
