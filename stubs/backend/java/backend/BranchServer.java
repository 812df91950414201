// Stand-in for Branch's server (its real address is out of reach here): the Branch area of the stand-in backend,
// serving the requests that the app's Branch 2.19.5 calls send (install, open, close, url, credits), and the
// BranchRemoteInterface that sends Branch's requests to it.
package backend;

import static backend.Accounts.str;

import android.Manifest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * "branch_devices" holds a row per device (by its real hardware_id): device_fingerprint_id, identity_id (the same
 * number) and credits. "branch_sessions" holds session_id and identity_id. "branch_links" holds link_id, url,
 * identity_id (the maker) and the other posted link fields. A link is http://127.0.0.1:port/branch/l/{link_id}.
 */
final class BranchServer {
    static final String DEVICES = "branch_devices";
    static final String SESSIONS = "branch_sessions";
    static final String LINKS = "branch_links";

    /** The request fields in which Branch 2.19.5 sends the link that opened the app. */
    private static final String[] OPENING_LINK = {"android_app_link_url", "external_intent_uri"};

    static void register(Backend backend) {
        Store store = backend.store();
        int reward = Store.readSeed().get("branch_referral_reward").getAsInt();

        backend.branchRoute("v1/install", r -> {
            // A hardware id that is not real (a random one per process) names no device: the install is a new one.
            String hardwareId = "true".equals(r.string("is_hardware_id_real")) ? r.string("hardware_id") : null;
            JsonObject device = null;
            for (JsonElement row : store.list(DEVICES)) {
                if (hardwareId != null && hardwareId.equals(str(row.getAsJsonObject(), "hardware_id"))) {
                    device = row.getAsJsonObject();
                }
            }
            JsonObject link = openingLink(store, r);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("hardware_id", hardwareId);
                device.addProperty("credits", 0);
                device.addProperty("identity_id", store.insert(DEVICES, "device_fingerprint_id", device));
                // A new install through another identity's link earns that identity the referral reward.
                JsonObject maker = link == null ? null : store.get(DEVICES, str(link, "identity_id"));
                if (maker != null) {
                    maker.addProperty("credits", maker.get("credits").getAsInt() + reward);
                }
            }
            return session(store, backend, device, link);
        });

        backend.branchRoute("v1/open", r -> {
            JsonObject device = store.get(DEVICES, r.string("identity_id"));
            if (device == null) {
                throw HttpError.api(400, "Unknown identity_id");
            }
            return session(store, backend, device, openingLink(store, r));
        });

        backend.branchRoute("v1/close", r -> {
            store.table(SESSIONS).remove(r.string("session_id"));
            return new JsonObject();
        });

        backend.branchRoute("v1/url", r -> {
            JsonObject device = store.get(DEVICES, r.string("identity_id"));
            if (device == null) {
                throw HttpError.api(400, "Unknown identity_id");
            }
            JsonObject link = r.body.deepCopy();
            link.remove("branch_key");
            link.remove("sdk");
            String id = store.insert(LINKS, "link_id", link);
            link.addProperty("url", backend.branchUrl() + "l/" + id);
            JsonObject reply = new JsonObject();
            reply.add("url", link.get("url"));
            return reply;
        });

        // GET v1/credits/{identity_id}: the balance of each bucket; this server keeps only "default".
        backend.branchRoute("v1/credits/", r -> {
            JsonObject device = store.get(DEVICES, r.path.substring(r.path.lastIndexOf('/') + 1));
            if (device == null) {
                throw HttpError.api(400, "Unknown identity_id");
            }
            JsonObject reply = new JsonObject();
            reply.add("default", device.get("credits"));
            return reply;
        });
    }

    /** A new session of the device; its data is the opening link's data when a link of this server opened the app. */
    private static JsonObject session(Store store, Backend backend, JsonObject device, JsonObject link) {
        JsonObject session = new JsonObject();
        session.add("identity_id", device.get("identity_id"));
        store.insert(SESSIONS, "session_id", session);

        JsonObject data = link == null ? new JsonObject() : link.getAsJsonObject("data").deepCopy();
        data.addProperty("+clicked_branch_link", link != null);
        if (link != null) {
            data.add("~referring_link", link.get("url"));
        }
        JsonObject reply = new JsonObject();
        reply.add("session_id", session.get("session_id"));
        reply.add("identity_id", device.get("identity_id"));
        reply.add("device_fingerprint_id", device.get("device_fingerprint_id"));
        reply.addProperty("link", backend.branchUrl() + "l/?%24identity_id=" + str(device, "identity_id"));
        reply.addProperty("data", data.toString());
        return reply;
    }

    private static JsonObject openingLink(Store store, Request r) {
        for (String field : OPENING_LINK) {
            String value = r.string(field);
            for (JsonElement row : store.list(LINKS)) {
                if (value != null && value.equals(str(row.getAsJsonObject(), "url"))) {
                    return row.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Hands the app's Branch a remote interface that sends its requests to this server, and grants the app the
     * INTERNET permission that a device grants at install; without an app (a plain JVM test) there is nothing to do.
     */
    static void useForApp(String branchUrl) {
        if (RuntimeEnvironment.getApplication() == null) {
            return;
        }
        Branch.getInstance().setBranchRemoteInterface(new Remote(branchUrl));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    /** Sends each Branch request to this server in place of Branch's own address. */
    private static final class Remote extends BranchRemoteInterface {
        private final String branchUrl;

        Remote(String branchUrl) {
            this.branchUrl = branchUrl;
        }

        @Override
        public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
            return send(url, null);
        }

        @Override
        public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
            return send(url, payload.toString());
        }

        private BranchResponse send(String url, String body) throws BranchRemoteException {
            try {
                // Branch puts its GET parameters into the query as they are; the URI constructor quotes them.
                URL to = new URL(url.replaceFirst("^https?://[^/]+/", branchUrl));
                HttpURLConnection connection = (HttpURLConnection) new URI(to.getProtocol(), null, to.getHost(),
                        to.getPort(), to.getPath(), to.getQuery(), null).toURL().openConnection();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    return new BranchResponse(new String(Backend.readAll(in), StandardCharsets.UTF_8), status);
                }
            } catch (IOException | URISyntaxException e) {
                throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
            }
        }
    }
}
