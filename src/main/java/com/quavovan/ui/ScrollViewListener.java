/*
 * Callback type whose single method is handed an int y position.
 */
package com.quavovan.ui;

public interface ScrollViewListener {
    void OnScrollToTop(int y);
}
