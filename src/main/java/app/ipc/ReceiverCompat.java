/*
 * Registers a broadcast receiver through whichever Context.registerReceiver overload suits the
 * running platform, and returns what that call returns.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverCompat extends androidx.core.content.ContextCompat {
    /**
     * With RECEIVER_EXPORTED the receiver also accepts broadcasts from other apps. The result is
     * the first sticky Intent matching the filter, or null if there is none.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flag-taking overload is used only when hasReceiverFlags() is true.
        if (ApiLevel.hasReceiverFlags())
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            return context.registerReceiver(receiver, filter);
    }
}
