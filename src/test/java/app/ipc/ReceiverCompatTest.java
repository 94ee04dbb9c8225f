/*
 * Checks under Robolectric that ReceiverCompat.registerReceiverCompat registers the receiver as
 * exported, and that the receiver fires only for actions in its filter.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverCompatTest {
    @Test
    public void registeredReceiverIsExportedAndGetsAMatchingBroadcast() {
        Application context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver change the count, since captured locals
        // must be effectively final.
        final int[] received = {0};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0]++;
            }
        };
        ReceiverCompat.registerReceiverCompat(context, receiver, new IntentFilter("app.ipc.PING"));
        // Reads the flags Robolectric recorded for the first registered receiver.
        assertEquals(Context.RECEIVER_EXPORTED, shadowOf(context).getRegisteredReceivers().get(0).flags);
        context.sendBroadcast(new Intent("app.ipc.PING"));
        context.sendBroadcast(new Intent("app.ipc.OTHER"));
        // Broadcasts wait on the main looper; idling delivers them, so a count of 1 means PING
        // arrived and OTHER did not.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received[0]);
    }
}
