package com.quavovan.compatibility;

/**
 * Single-method callback that receives a CompatibilityScaleGestureDetector and returns a boolean.
 */
public interface CompatibilityScaleGestureListener {
    boolean onScale(CompatibilityScaleGestureDetector compatibilityScaleGestureDetector);
}
