/*
 * Checks that an o00 built around a binder sends its calls as transactions under the
 * IInstreamAdCallback token: the test expects e() to arrive as code 1 and K(7) as code 2 carrying
 * 7. Remote, a BinderStub, records what reaches onTransactInternal. The test then checks that a
 * request under another token fails with SecurityException and that INTERFACE_TRANSACTION returns
 * the token without being recorded.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ipc.BinderStub;

/** o00 sends its calls through BinderProxy to a BinderStub in this process. */
@RunWith(RobolectricTestRunner.class)
public class InstreamCallbackIpcTest {
    /**
     * The descriptor both sides must agree on; BinderStub is given it and the interface query must
     * return it.
     */
    private static final String TOKEN = "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback";

    /** The remote side, as the caller would hand it in: records each code and value it gets. */
    static class Remote extends BinderStub {
        final List<String> calls = new ArrayList<>();

        Remote() {
            super(TOKEN);
        }

        @Override
        protected boolean onTransactInternal(int code, Parcel request, Parcel response, int flags) {
            // The int is read at once, so the test relies on the interface token having been
            // consumed before this is called; "2:7" then shows the value K(7) sent.
            calls.add(code == 2 ? code + ":" + request.readInt() : "" + code);
            // Returning true tells the caller the code was handled.
            return true;
        }
    }

    @Test
    public void callsArriveWithTheirCodesAndForeignTokensAreRefused() throws Exception {
        Remote remote = new Remote();
        o00 callback = new o00(remote);
        callback.e();
        callback.K(7);
        assertEquals(List.of("1", "2:7"), remote.calls);

        Parcel foreign = Parcel.obtain();
        foreign.writeInterfaceToken("some.other.Interface");
        Parcel refusal = Parcel.obtain();
        try {
            // Thrown here by a local Binder, or written to the reply as a remote one does.
            remote.transact(1, foreign, refusal, 0);
            refusal.readException();
            fail("a request under another token was accepted");
        } catch (SecurityException expected) {
        }

        Parcel reply = Parcel.obtain();
        // The request carries no token; the reply holds just the descriptor as a string.
        assertTrue(remote.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(TOKEN, reply.readString());
        // Still two calls: neither the refused request nor the interface query reached
        // onTransactInternal.
        assertEquals(2, remote.calls.size());
    }
}
