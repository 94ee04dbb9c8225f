// Stand-in for the ads SDK internal preconditions: b() checks that a provided value is not null.
package com.google.android.gms.internal.ads;

public final class z14 {
    public static Object b(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
