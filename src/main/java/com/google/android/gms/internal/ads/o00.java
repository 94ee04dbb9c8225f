/*
 * Client proxy for the binder interface named in the constructor. K sends its int as transaction
 * code 2, and e sends an argument-free code 1. Both calls are one-way, so neither waits for the
 * remote side.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import app.ipc.BinderProxy;

public final class o00 extends BinderProxy implements q00 {
    o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final void K(int value) {
        Parcel parcel = obtainRequestParcel();
        // The int follows the interface token, which is the order the receiving side reads them.
        parcel.writeInt(value);
        transactOneway(2, parcel);
    }

    @Override
    public final void e() {
        transactOneway(1, obtainRequestParcel());
    }
}
