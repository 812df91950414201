/*
 * Checks that ApiClient's vault and API services both send their requests to the backend that
 * useForApp configures, and that a header added to the client reaches every request. The backend
 * records each request it receives, and the test reads the path and header of each one.
 */
package com.qualavan.api;

import static org.junit.Assert.assertEquals;

import backend.Backend;
import backend.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;

public class ApiClientTest {
    private final Backend backend = Backend.start();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void bothServicesReachTheConfiguredUrlsWithTheAddedHeaders() throws Exception {
        backend.useForApp();
        ApiClient client = new ApiClient();
        // The header is added after the client is built, yet the loop below expects it on the
        // requests of both services.
        client.addHeader("Authorization", "vault-key");

        Map<String, RequestBody> user = new HashMap<>();
        user.put("username", RequestBody.create(MediaType.parse("text/plain"), "new@example.com"));
        user.put("password", RequestBody.create(MediaType.parse("text/plain"), "secret1"));
        assertEquals("success", client.getVaultService().uploadUsers(user).execute().body().getResult());
        client.getApiService().getAddons().execute();

        List<Request> requests = backend.requests();
        // The requests are checked in the order the two calls were made.
        assertEquals("/vault/v1/users", requests.get(0).path);
        assertEquals("/api/Addons", requests.get(1).path);
        for (Request request : requests) {
            assertEquals("vault-key", request.header("Authorization"));
        }
    }
}
