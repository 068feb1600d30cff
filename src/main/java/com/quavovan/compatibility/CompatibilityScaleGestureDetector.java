/*
 * Wraps a platform ScaleGestureDetector that calls back into this object, which passes each scale
 * step on to a CompatibilityScaleGestureListener, handing over itself so the listener can read
 * getScaleFactor.
 */
package com.quavovan.compatibility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class CompatibilityScaleGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ScaleGestureDetector detector;
    private final CompatibilityScaleGestureListener listener;

    public CompatibilityScaleGestureDetector(Context context, CompatibilityScaleGestureListener listener) {
        this.detector = new ScaleGestureDetector(context, this);
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // True from the listener makes the platform detector take the current span as the baseline
        // for the next factor.
        return listener.onScale(this);
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }
}
