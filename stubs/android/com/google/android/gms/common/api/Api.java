// Stand-in for Google Play services' com.google.android.gms.common.api.Api (Play services cannot run
// here): names an API (LocationServices.API, Places.GEO_DATA_API) to add to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    /** Stand-in only: the real constructor takes client builders. */
    public Api(String name) {
        this.name = name;
    }

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
