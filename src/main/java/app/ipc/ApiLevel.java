/*
 * Gives one platform-version check that decides whether registerReceiver's export flags can be
 * passed.
 */
package app.ipc;

import android.os.Build;

public final class ApiLevel {
    /**
     * registerReceiver takes the RECEIVER_EXPORTED / RECEIVER_NOT_EXPORTED flags from API 33.
     */
    public static boolean hasReceiverFlags() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
