// Stand-in for the ads SDK internal executors: a runs each task on the calling thread.
package com.google.android.gms.internal.ads;

public final class wf0 {
    public static final ac3 a = new ac3() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
}
