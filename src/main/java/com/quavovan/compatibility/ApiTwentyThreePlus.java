package com.quavovan.compatibility;

import android.annotation.TargetApi;
import android.widget.TextView;

@TargetApi(23)
public class ApiTwentyThreePlus {
    public static void setTextAppearance(TextView view, int resId) {
        view.setTextAppearance(resId);
    }
}
