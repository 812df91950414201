// Part of the stand-in for Google Play services (Play services cannot run here); not a Play services
// class. The PendingResult the stand-in APIs hand out: the result is worked out once, by compute(), on
// the first await() (on the caller's thread) or setResultCallback() (on the caller's thread). The
// callback runs at once when set on the main thread, else it is posted to the main thread.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

public abstract class ComputedPendingResult<R extends Result> extends PendingResult<R> {
    private R result;

    protected abstract R compute();

    private synchronized R get() {
        if (result == null) {
            result = compute();
        }
        return result;
    }

    @Override
    public R await() {
        return get();
    }

    @Override
    public R await(long time, TimeUnit units) {
        return get();
    }

    @Override
    public void setResultCallback(final ResultCallback<? super R> callback) {
        final R r = get();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(r);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(r);
                }
            });
        }
    }
}
