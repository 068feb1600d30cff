/*
 * Checks two compatibility helpers under Robolectric. ApiTwentyThreePlus.setTextAppearance must
 * give a TextView the size and colour a platform style declares, and
 * CompatibilityScaleGestureDetector must turn a synthetic two-finger spread into scale factors
 * above 1.
 */
package com.quavovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quavovan.compatibility.ApiTwentyThreePlus;
import com.quavovan.compatibility.CompatibilityScaleGestureDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setTextAppearanceAppliesTheStylesSizeAndColour() {
        int style = android.R.style.TextAppearance_Large_Inverse;
        // The expected values come straight from the style through the same attributes, with index
        // 0 the size and index 1 the colour.
        TypedArray expected = context.obtainStyledAttributes(style, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        TextView view = new TextView(context);
        ApiTwentyThreePlus.setTextAppearance(view, style);
        assertEquals(expected.getDimension(0, 0), view.getTextSize(), 0.01f);
        assertEquals(expected.getColorStateList(1), view.getTextColors());
    }

    /**
     * Builds one event carrying a finger pointer per x value, with pointer ids matching array
     * indices, all at the same height.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 500;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 10, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aTwoFingerSpreadReportsScaleStepsAboveOne() {
        List<Float> factors = new ArrayList<>();
        CompatibilityScaleGestureDetector detector = new CompatibilityScaleGestureDetector(context, d -> factors.add(d.getScaleFactor()));
        detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        // The second finger's index 1 is shifted into the action so the detector sees pointer 1
        // going down.
        detector.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 600));
        for (int step = 1; step <= 5; step++) {
            // The fingers move 40 further apart each way per step, so the span grows 280, 360,
            // 440, 520, 600; since the listener returns List.add's true, each factor is the
            // step-to-step ratio, such as 360/280 ≈ 1.29, all above 1.
            detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 400 - 40 * step, 600 + 40 * step));
        }
        assertEquals(5, factors.size()); // each step; the first one begins the gesture at 1
        for (float factor : factors.subList(1, 5)) {
            assertTrue("factor " + factor, factor > 1);
        }
    }
}
