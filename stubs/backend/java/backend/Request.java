// A request received by the stand-in backend: method, path, headers, and its body and query parameters as one JsonObject.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

public final class Request {
    /** "GET", "POST" ... */
    public final String method;
    /** The full path, e.g. "/api/Addons" or "/vault/v1/users". */
    public final String path;
    /** First value of each header; names are case-insensitive. */
    public final Map<String, String> headers;
    /** JSON body fields, multipart text parts and query parameters. */
    public final JsonObject body;
    /** Multipart parts that carried a filename, by part name. */
    public final Map<String, byte[]> files;

    Request(String method, String path, Map<String, String> headers, JsonObject body, Map<String, byte[]> files) {
        this.method = method;
        this.path = path;
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
        this.files = Collections.unmodifiableMap(files);
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** A body field as a string, or null when it is absent or JSON null. */
    public String string(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + body;
    }
}
