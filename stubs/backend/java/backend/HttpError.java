// Thrown by a route to answer with an HTTP error status and a JSON body.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HttpError extends RuntimeException {
    final int status;
    final JsonElement body;

    HttpError(int status, JsonElement body) {
        super(status + " " + body);
        this.status = status;
        this.body = body;
    }

    /** The app backend's failure shape: {"status":false,"message":...}. */
    static HttpError api(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", false);
        body.addProperty("message", message);
        return new HttpError(status, body);
    }

    /** TrueVault's failure shape: {"error":{"message":...}}. */
    static HttpError vault(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new HttpError(status, body);
    }
}
