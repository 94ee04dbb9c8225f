// Stand-in for the ads SDK internal listening executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface ac3 extends Executor {
}
