/*
 * Wraps TextView.setTextAppearance(int), which exists only from API 23, so callers must check the
 * version first.
 */
package com.quavovan.compatibility;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.M)
public class ApiTwentyThreePlus {
    public static void setTextAppearance(TextView view, int resId) {
        view.setTextAppearance(resId);
    }
}
