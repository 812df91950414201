// TrueVault user store routes of the stand-in backend: POST users (multipart username/password).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Vault {
    static final String USERS = "vault_users";

    static void register(Backend backend) {
        Store store = backend.store();
        backend.vaultRoute("users", request -> {
            if (!"POST".equals(request.method)) {
                throw HttpError.vault(405, "Method not allowed");
            }
            String auth = request.header("Authorization");
            // Any non-blank Authorization header passes in this stub, which never checks the
            // credentials in it, unlike TrueVault, which rejects a request with an invalid API
            // key.
            if (auth == null || auth.trim().isEmpty()) {
                throw HttpError.vault(401, "Not authenticated");
            }
            String username = request.string("username");
            // The password may be empty: the nurse's screen creates patients with none.
            String password = request.string("password");
            if (username == null || username.isEmpty()) {
                throw HttpError.vault(400, "username is required");
            }
            for (JsonElement user : store.list(USERS)) {
                if (username.equals(user.getAsJsonObject().get("username").getAsString())) {
                    throw HttpError.vault(409, "Username or external_key conflict");
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("username", username);
            user.addProperty("password", password == null ? "" : password);
            store.insert(USERS, "id", user);

            JsonObject shown = new JsonObject();
            shown.add("id", user.get("id"));
            shown.addProperty("username", username);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.add("user", shown);
            return reply;
        });
    }
}
