// Stand-in for the ads SDK internal crash reporter: a() writes the exception to the Android log under its tag.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class h80 {
    public static h80 c(Context context) {
        return new h80();
    }

    public void a(Throwable exception, String tag) {
        Log.w(tag, exception);
    }
}
