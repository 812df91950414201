// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsStatusCodes
// (Play services cannot run here): SUCCESS and RESOLUTION_REQUIRED come from CommonStatusCodes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    private LocationSettingsStatusCodes() {
    }
}
