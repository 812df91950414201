// Stand-in for the app's backend, the TrueVault user store and Branch's server: one in-memory HTTP server for tests
// and the start example.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves /api/... (the app's backend), /vault/v1/... (TrueVault) and /branch/... (Branch) on a free loopback port.
 * Request bodies (JSON, multipart text parts, query parameters) arrive at a route as one JsonObject.
 */
public final class Backend {
    /** Each area of the app registers its routes here; a new area is one new file and one line. */
    private static final List<Consumer<Backend>> AREAS = Arrays.<Consumer<Backend>>asList(
            Vault::register,
            Accounts::register, PatientOrders::register,
            NurseOrders::register, NurseCart::register,
            BranchServer::register
    );

    static final String API = "/api/";
    static final String VAULT = "/vault/v1/";
    static final String BRANCH = "/branch/";

    private final Gson gson = new Gson();
    private final Store store = new Store();
    private final Map<String, Route> apiRoutes = new HashMap<>();
    private final Map<String, Route> vaultRoutes = new HashMap<>();
    private final Map<String, Route> branchRoutes = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final HttpServer server;

    private Backend() throws IOException {
        // Binds only the loopback address, with port 0 so that the system picks a free port, which
        // base() reads back; it speaks plain HTTP, whereas the real TrueVault and Branch APIs are
        // reached over HTTPS.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        for (Consumer<Backend> area : AREAS) {
            area.accept(this);
        }
    }

    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    public String apiUrl() {
        return base() + API;
    }

    public String vaultUrl() {
        return base() + VAULT;
    }

    public String branchUrl() {
        return base() + BRANCH;
    }

    /** Points ApiClient (which reads these properties when it is built) and Branch at this server. */
    public void useForApp() {
        System.setProperty("qualavan.api.url", apiUrl());
        System.setProperty("qualavan.vault.url", vaultUrl());
        BranchServer.useForApp(branchUrl());
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Registers an api route; path is relative to /api/ and kept exactly as given (e.g. "GetOrderLocation/"). */
    void route(String path, Route route) {
        add(apiRoutes, path, route);
    }

    /** Registers a vault route; path is relative to /vault/v1/ (e.g. "users"). */
    void vaultRoute(String path, Route route) {
        add(vaultRoutes, path, route);
    }

    /** Registers a Branch route; path is relative to /branch/; one ending in "/" also takes the paths below it. */
    void branchRoute(String path, Route route) {
        add(branchRoutes, path, route);
    }

    /** The Branch route of a path, or of its folder: "v1/credits/" takes "v1/credits/7". */
    private Route branchRoute(String path) {
        Route route = branchRoutes.get(path);
        return route != null ? route : branchRoutes.get(path.substring(0, path.lastIndexOf('/') + 1));
    }

    Store store() {
        return store;
    }

    private static void add(Map<String, Route> routes, String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Synchronized, so this server handles one request at a time. The request is recorded before
     * its query and body are read, so a request whose body fails to parse still shows up in
     * requests().
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Request request = new Request(exchange.getRequestMethod(), path, headers, body, files);
        requests.add(request);

        int status = 200;
        JsonElement reply;
        try {
            readQuery(exchange.getRequestURI().getRawQuery(), body);
            readBody(exchange, headers.get("Content-Type"), body, files);
            // Routes match the path exactly, except that Branch paths fall back to their folder. A
            // path that matches no route gets a 404 with a JSON body: TrueVault's error shape
            // under /vault/v1/, and the app's shape everywhere else, including under /branch/.
            Route route = path.startsWith(API) ? apiRoutes.get(path.substring(API.length()))
                    : path.startsWith(VAULT) ? vaultRoutes.get(path.substring(VAULT.length()))
                    : path.startsWith(BRANCH) ? branchRoute(path.substring(BRANCH.length())) : null;
            if (route == null) {
                throw error(path, 404, "Not found: " + path);
            }
            reply = route.handle(request);
            if (reply == null) {
                reply = new JsonObject();
            }
        } catch (HttpError e) {
            status = e.status;
            reply = e.body;
        } catch (JsonParseException e) {
            status = 400;
            reply = error(path, 400, "Bad JSON: " + e.getMessage()).body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = error(path, 500, e.toString()).body;
        }

        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An error in the shape of the side the path belongs to. */
    private static HttpError error(String path, int status, String message) {
        return path.startsWith(VAULT) ? HttpError.vault(status, message) : HttpError.api(status, message);
    }

    private static void readQuery(String rawQuery, JsonObject into) throws UnsupportedEncodingException {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.addProperty(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void readBody(HttpExchange exchange, String contentType, JsonObject into, Map<String, byte[]> files)
            throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        if (bytes.length == 0 || contentType == null) {
            return;
        }
        String type = contentType.toLowerCase();
        if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            if (!json.isJsonObject()) {
                throw new JsonParseException("body is not a JSON object");
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                into.add(e.getKey(), e.getValue());
            }
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) {
                readMultipart(bytes, m.group(1), into, files);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts go into the JsonObject; parts with a filename are kept as bytes. */
    private static void readMultipart(byte[] bytes, String boundary, JsonObject into, Map<String, byte[]> files) {
        // ISO-8859-1 maps each byte to one char, so offsets in the string are offsets in the bytes.
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = s.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (s.startsWith("--", start)) {
                break;
            }
            int headersEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String partHeaders = s.substring(start, headersEnd);
            byte[] content = s.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String disposition = "";
            for (String line : partHeaders.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            Matcher name = NAME.matcher(disposition);
            if (name.find()) {
                if (FILENAME.matcher(disposition).find()) {
                    files.put(name.group(1), content);
                } else {
                    into.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
