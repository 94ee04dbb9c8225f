/*
 * Wraps an e11; a(), c() and the static b() each call g() on an e11, pass the zo2 result to z14.b,
 * then return it.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements r14 {
    private final e11 a;

    public l11(e11 source) {
        this.a = source;
    }

    /**
     * Static form for callers that hold an e11 directly rather than an l11.
     */
    public static zo2 b(e11 source) {
        zo2 value = source.g();
        z14.b(value);
        return value;
    }

    public final zo2 a() {
        zo2 value = this.a.g();
        z14.b(value);
        return value;
    }

    @Override
    public final Object c() {
        zo2 value = this.a.g();
        z14.b(value);
        return value;
    }
}
