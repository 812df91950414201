// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult (Play services
// cannot run here). The stand-in APIs answer with internal.ComputedPendingResult, which works out the
// result on the calling thread (await) or on the main thread (setResultCallback).
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {
    /** Blocks until the result is ready. Must not be called on the main thread. */
    public abstract R await();

    /** Blocks until the result is ready; the stand-in's answers are local, so the time-out is not reached. */
    public abstract R await(long time, TimeUnit units);

    /** The callback is called on the main thread once the result is ready. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
