// Stand-in for Google Play services' com.google.android.gms.common.api.Result (Play services cannot
// run here): anything a PendingResult hands back carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
