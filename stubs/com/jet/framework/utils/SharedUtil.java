// Stand-in for the outside library com.jet.framework (not served by any registry): its SharedPreferences helper.
package com.jet.framework.utils;

import android.content.Context;

public class SharedUtil {
    /** The preferences file that the app's values are kept in. */
    public static final String FILE_NAME = "shared_data";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
