// Stand-in for the outside library com.jet.framework (not served by any registry): its logging helper.
package com.jet.framework.utils;

import android.util.Log;

public class LogUtil {
    public static void debugE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
