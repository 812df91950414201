// One endpoint of the stand-in backend: turns a received request into the JSON reply (status 200) or throws HttpError.
package backend;

import com.google.gson.JsonElement;

public interface Route {
    JsonElement handle(Request request);
}
