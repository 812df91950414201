// Patient ordering area of the stand-in backend: catalogue, cart and add-ons per patient, coupon, zip, eligibility,
// patients of the order, payment credentials, payment (MakePaymentNew creates the order) and the last order.
package backend;

import static backend.Accounts.reply;
import static backend.Accounts.required;
import static backend.Accounts.str;
import static backend.Accounts.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * "carts" holds one row per package and patient slot of a user's open order: cart_id, user_id, package_id,
 * order_id (the order the cart will become; its id is taken from the "orders" counter), addon_ids, patient_id.
 * MakePaymentNew turns the rows into one row of the shared "orders" table. Coupons, served zip codes and the
 * payment gateway's credentials come from seed.json (coupons, zip_codes, payment_credentials).
 */
final class PatientOrders {
    static final String CARTS = "carts";
    static final String ORDERS = "orders";

    static void register(Backend backend) {
        Store store = backend.store();
        JsonObject seed = Store.readSeed();

        // AddonPackagesResponse {patient_id: the user} -> packages (PackageDetail names, is_added and cart_id from
        // the user's cart), addons (the add-on catalogue).
        backend.route("GetPackageDetail", r -> {
            String userId = required(r, "patient_id");
            JsonArray packages = new JsonArray();
            for (JsonElement p : store.list(Store.PACKAGES)) {
                JsonObject shown = p.getAsJsonObject().deepCopy();
                JsonObject row = cartRow(store, userId, str(shown, "package_id"));
                shown.addProperty("is_added", row == null ? 0 : 1);
                shown.addProperty("cart_id", str(row, "cart_id"));
                packages.add(shown);
            }
            JsonObject reply = reply(true, "");
            reply.add("packages", packages);
            reply.add("addons", store.list(Store.ADDONS));
            return reply;
        });

        // PasswordResetResponse {patient_id: the user, package_id}: one more patient slot of that package.
        backend.route("SelectPackages", r -> {
            JsonObject account = user(store, required(r, "patient_id"));
            String packageId = required(r, "package_id");
            if (account == null) {
                return reply(false, "User not found.");
            }
            if (store.get(Store.PACKAGES, packageId) == null) {
                return reply(false, "Package not found.");
            }
            JsonObject row = new JsonObject();
            row.add("user_id", account.get("user_id"));
            row.addProperty("package_id", packageId);
            row.addProperty("order_id", openOrderId(store, str(account, "user_id")));
            row.add("addon_ids", new JsonArray());
            row.addProperty("patient_id", "");
            store.insert(CARTS, "cart_id", row);
            JsonObject reply = reply(true, "Package added to cart.");
            reply.addProperty("patient_id", str(account, "user_id"));
            reply.addProperty("package_id", packageId);
            reply.add("cart_id", row.get("cart_id"));
            return reply;
        });

        // StatusMessage {source: the user, sourceId: package} -> cart_items: the package's slots (CartItem names).
        backend.route("GetSpecificCartDetailPackageWise", r -> {
            String userId = required(r, "source");
            String packageId = required(r, "sourceId");
            JsonArray items = new JsonArray();
            for (JsonObject row : rows(store, userId)) {
                if (str(row, "package_id").equals(packageId)) {
                    items.add(cartItem(store, row));
                }
            }
            if (items.size() == 0) {
                return reply(false, "This package is not in your cart.");
            }
            JsonObject reply = reply(true, "");
            reply.add("cart_items", items);
            return reply;
        });

        // StatusResponse {source: cart id} -> data: that slot (CartItem names).
        backend.route("GetSpecificCartDetail", r -> {
            JsonObject row = store.get(CARTS, required(r, "source"));
            if (row == null) {
                return reply(false, "Cart item not found.");
            }
            JsonObject reply = reply(true, "");
            reply.add("data", cartItem(store, row));
            return reply;
        });

        // ResultResponse {source: cart id, code: add-on id, detail: "1" add / "0" remove}
        backend.route("UpdateAddon", r -> {
            JsonObject row = store.get(CARTS, required(r, "source"));
            String addonId = required(r, "code");
            if (row == null) {
                return reply(false, "Cart item not found.");
            }
            if (store.get(Store.ADDONS, addonId) == null) {
                return reply(false, "Add-on not found.");
            }
            JsonArray ids = row.getAsJsonArray("addon_ids");
            ids.remove(new JsonPrimitive(addonId));
            boolean add = "1".equals(r.string("detail"));
            if (add) {
                ids.add(addonId);
            }
            return reply(true, add ? "Add-on added." : "Add-on removed.");
        });

        // VerifyResponse {cart_id}
        backend.route("RemovePackageFromCart", r -> {
            String cartId = required(r, "cart_id");
            if (store.table(CARTS).remove(cartId) == null) {
                return reply(false, "Cart item not found.");
            }
            return reply(true, "Package removed from cart.");
        });

        // PackagesResponse {source: token} -> packages: the cart (CartPackage names, with the chosen add-ons).
        backend.route("GetCartPackages", r -> {
            JsonObject account = signedIn(store, r.string("source"));
            JsonArray packages = new JsonArray();
            for (JsonObject row : rows(store, str(account, "user_id"))) {
                packages.add(cartPackage(store, row));
            }
            if (packages.size() == 0) {
                return reply(false, "Your cart is empty.");
            }
            JsonObject reply = reply(true, "");
            reply.add("packages", packages);
            return reply;
        });

        // SessionHolder {token}: status false while an order of the user is new or in progress.
        backend.route("IsEligibleToPlaceOrder", r -> {
            JsonObject account = signedIn(store, r.string("token"));
            for (JsonElement order : store.list(ORDERS)) {
                JsonObject o = order.getAsJsonObject();
                if (str(o, "user_id").equals(str(account, "user_id"))
                        && ("0".equals(str(o, "status")) || "1".equals(str(o, "status")))) {
                    return reply(false, "You already have an order in progress.");
                }
            }
            return reply(true, "You can place an order.");
        });

        // SubmitResponse {user_id: token or id, coupon_code} -> the coupon's seed row.
        backend.route("Validate_coupon", r -> {
            String code = required(r, "coupon_code");
            for (JsonElement c : seed.getAsJsonArray("coupons")) {
                if (str(c.getAsJsonObject(), "coupon_code").equalsIgnoreCase(code)) {
                    JsonObject reply = reply(true, "Promo code applied.");
                    for (String field : c.getAsJsonObject().keySet()) {
                        reply.add(field, c.getAsJsonObject().get(field));
                    }
                    return reply;
                }
            }
            return reply(false, "Invalid promo code.");
        });

        // ZipCodeResponse {zip_code}
        backend.route("validate_zipcode", r -> {
            String zip = required(r, "zip_code");
            for (JsonElement served : seed.getAsJsonArray("zip_codes")) {
                if (served.getAsString().equals(zip)) {
                    JsonObject reply = reply(true, "We serve this area.");
                    reply.addProperty("zip_code", zip);
                    return reply;
                }
            }
            return reply(false, "Sorry, we do not serve this zip code yet.");
        });

        // OrderListRequest {order_info_id, order_id, user_id, status, comment, orders: OrderItem rows}: each item's
        // patient (a new one from patient_details when patient_id is empty) is stored on its cart slot.
        backend.route("SavePatientIntoOrder", r -> {
            JsonObject account = user(store, required(r, "user_id"));
            String orderId = required(r, "order_id");
            if (account == null) {
                return reply(false, "User not found.");
            }
            if (!r.body.has("orders") || r.body.getAsJsonArray("orders").size() == 0) {
                throw HttpError.api(400, "orders are required");
            }
            for (JsonElement e : r.body.getAsJsonArray("orders")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = store.get(CARTS, item.has("order_info") ? str(item.getAsJsonObject("order_info"), "id")
                        : str(item.getAsJsonObject("package_details"), "cart_id"));
                if (row == null || !str(row, "order_id").equals(orderId)
                        || !str(row, "user_id").equals(str(account, "user_id"))) {
                    return reply(false, "Cart item not found.");
                }
                String patientId = str(item, "patient_id");
                if (patientId.isEmpty()) {
                    JsonObject patient = new JsonObject();
                    patient.add("user_id", account.get("user_id"));
                    JsonObject details = item.getAsJsonObject("patient_details");
                    for (String field : new String[] {"name", "email", "phone", "gender", "dob"}) {
                        patient.addProperty(field, str(details, field));
                    }
                    patientId = store.insert(Accounts.PATIENTS, "patient_id", patient);
                } else if (store.get(Accounts.PATIENTS, patientId) == null) {
                    return reply(false, "Patient not found.");
                }
                row.addProperty("patient_id", patientId);
                row.addProperty("comment", str(item.getAsJsonObject("patient_details"), "comment"));
            }
            return reply(true, "Patients saved to the order.");
        });

        // CheckResponse {checkout_id: order, patient_id, cart_id}: puts a patient on one cart slot.
        backend.route("ChangePassword", r -> {
            JsonObject row = store.get(CARTS, required(r, "cart_id"));
            String patientId = required(r, "patient_id");
            if (row == null || !str(row, "order_id").equals(r.string("checkout_id"))) {
                return reply(false, "Cart item not found.");
            }
            if (store.get(Accounts.PATIENTS, patientId) == null) {
                return reply(false, "Patient not found.");
            }
            row.addProperty("patient_id", patientId);
            return reply(true, "Patient saved to the package.");
        });

        // No body; Authorization "Basic " + base64 of the user's JSON (phone, email, user_role, fname, lname,
        // patient_id) -> login_id, client_key.
        backend.route("GetPaymentCredentials", r -> {
            String auth = r.header("Authorization");
            JsonObject who;
            try {
                who = new JsonParser().parse(new String(Base64.getDecoder().decode(auth.substring("Basic ".length())),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw HttpError.api(401, "Not authenticated");
            }
            if (Accounts.byEmail(store, str(who, "email")) == null) {
                return reply(false, "User not found.");
            }
            JsonObject reply = seed.getAsJsonObject("payment_credentials").deepCopy();
            reply.addProperty("status", true);
            reply.addProperty("message", "");
            return reply;
        });

        // RegistrationResponse {order_id, fname, lname, email, household, msisdn, order_email, county, reference: the
        // payment token, balance, zip_code, city, state, order_required_datetime: "" for now}: pays the user's cart and
        // stores it as a new order.
        backend.route("MakePaymentNew", r -> {
            JsonObject account = Accounts.byEmail(store, required(r, "email"));
            String orderId = required(r, "order_id");
            if (account == null) {
                return reply(false, "User not found.");
            }
            if (str(r.body, "reference").isEmpty()) {
                return reply(false, "Error making payment, please try again.");
            }
            JsonArray items = new JsonArray();
            JsonArray patients = new JsonArray();
            for (JsonObject row : rows(store, str(account, "user_id"))) {
                if (!str(row, "order_id").equals(orderId)) {
                    continue;
                }
                JsonObject item = cartPackage(store, row);
                item.add("patient_id", row.get("patient_id"));
                items.add(item);
                JsonObject patient = store.get(Accounts.PATIENTS, str(row, "patient_id"));
                if (patient != null) {
                    JsonObject p = new JsonObject();
                    p.add("patient_id", patient.get("patient_id"));
                    p.add("patient_name", patient.get("name"));
                    p.addProperty("treatment_status", "0");
                    p.add("patient_dob", patient.get("dob"));
                    patients.add(p);
                }
                store.table(CARTS).remove(str(row, "cart_id"));
            }
            if (items.size() == 0) {
                return reply(false, "Order not found.");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            JsonObject order = new JsonObject();
            order.addProperty("order_id", orderId);
            order.addProperty("order_number", String.format("QV%05d", Integer.parseInt(orderId)));
            order.addProperty("order_placed_datetime", now);
            String required = str(r.body, "order_required_datetime");
            order.addProperty("order_required_datetime", required.isEmpty() ? now : required);
            order.addProperty("order_accepted_by_nurse_datetime", "");
            order.addProperty("order_type", required.isEmpty() ? 1 : 2);
            order.addProperty("zip_code", str(r.body, "zip_code"));
            order.addProperty("order_zip_code", str(r.body, "zip_code"));
            order.addProperty("treatment_time_completed", "");
            order.add("patients", patients);
            order.add("user_id", account.get("user_id"));
            order.addProperty("nurse_id", "");
            order.addProperty("doctor_id", "");
            order.addProperty("status", "0");
            order.add("items", items);
            order.addProperty("address", str(r.body, "household"));
            order.addProperty("city", str(r.body, "city"));
            order.addProperty("state", str(r.body, "state"));
            order.addProperty("amount", str(r.body, "balance"));
            order.addProperty("tip", "0");
            store.table(ORDERS).add(orderId, order);
            JsonObject reply = reply(true, "Your order has been placed.");
            reply.addProperty("order_id", orderId);
            return reply;
        });

        // TrackingResponse {source: the user} -> the latest order's nurse_info, location, is_trackable.
        backend.route("GetLastOrderDetails", r -> {
            String userId = required(r, "source");
            JsonObject last = null;
            for (JsonElement order : store.list(ORDERS)) {
                JsonObject o = order.getAsJsonObject();
                if (str(o, "user_id").equals(userId) && (last == null
                        || Integer.parseInt(str(o, "order_id")) > Integer.parseInt(str(last, "order_id")))) {
                    last = o;
                }
            }
            if (last == null) {
                return reply(false, "You have no orders yet.");
            }
            JsonObject nurse = str(last, "nurse_id").isEmpty() ? null : store.get(Store.ACCOUNTS, str(last, "nurse_id"));
            JsonObject reply = reply(true, "");
            if (nurse != null) {
                JsonObject info = new JsonObject();
                info.addProperty("nurse_name", (str(nurse, "fname") + " " + str(nurse, "lname")).trim());
                info.addProperty("profile_pic", str(nurse, "profile_pic"));
                reply.add("nurse_info", info);
                JsonObject location = new JsonObject();
                location.addProperty("latitude", str(nurse, "latitude"));
                location.addProperty("longitude", str(nurse, "longitude"));
                location.addProperty("service_location_latitude", str(last, "latitude"));
                location.addProperty("service_location_longitude", str(last, "longitude"));
                reply.add("location", location);
            }
            reply.addProperty("is_trackable", nurse != null && "1".equals(str(last, "status")));
            return reply;
        });
    }

    /** The packages of a user's cart (OrderItem names), for the patients screen. */
    static JsonArray orderItems(Store store, String userId) {
        JsonArray items = new JsonArray();
        for (JsonObject row : rows(store, userId)) {
            JsonObject item = new JsonObject();
            JsonObject info = new JsonObject();
            info.add("id", row.get("cart_id"));
            item.add("order_info", info);
            item.add("package_details", cartPackage(store, row));
            item.add("patient_id", row.get("patient_id"));
            JsonObject patient = store.get(Accounts.PATIENTS, str(row, "patient_id"));
            JsonObject details = new JsonObject();
            for (String field : new String[] {"name", "email", "phone", "gender", "dob"}) {
                details.addProperty(field, str(patient, field));
            }
            details.addProperty("comment", str(row, "comment"));
            item.add("patient_details", details);
            items.add(item);
        }
        return items;
    }

    /** The account of a token, else HTTP 401. */
    private static JsonObject signedIn(Store store, String token) {
        JsonObject account = token == null ? null : user(store, token);
        if (account == null) {
            throw HttpError.api(401, "Please log in again.");
        }
        return account;
    }

    private static List<JsonObject> rows(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.list(CARTS)) {
            if (str(row.getAsJsonObject(), "user_id").equals(userId)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject cartRow(Store store, String userId, String packageId) {
        for (JsonObject row : rows(store, userId)) {
            if (str(row, "package_id").equals(packageId)) {
                return row;
            }
        }
        return null;
    }

    /** The order the user's cart belongs to: that of a cart row, else a fresh id from the "orders" counter. */
    private static String openOrderId(Store store, String userId) {
        for (JsonObject row : rows(store, userId)) {
            return str(row, "order_id");
        }
        String id = store.insert(ORDERS, "order_id", new JsonObject());
        store.table(ORDERS).remove(id);
        return id;
    }

    /** A cart slot in CartItem names: all add-ons, each with is_added. */
    private static JsonObject cartItem(Store store, JsonObject row) {
        JsonObject pkg = store.get(Store.PACKAGES, str(row, "package_id"));
        JsonObject item = new JsonObject();
        item.add("cart_id", row.get("cart_id"));
        item.add("package_name", pkg.get("package_name"));
        StringBuilder ingredients = new StringBuilder();
        for (JsonElement i : pkg.getAsJsonArray("ingredient")) {
            ingredients.append(ingredients.length() == 0 ? "" : ", ").append(str(i.getAsJsonObject(), "medicine_name"));
        }
        item.addProperty("ingredients", ingredients.toString());
        JsonArray addons = new JsonArray();
        for (JsonElement a : store.list(Store.ADDONS)) {
            JsonObject addon = a.getAsJsonObject().deepCopy();
            addon.addProperty("is_added", row.getAsJsonArray("addon_ids").contains(addon.get("addon_id")) ? "1" : "0");
            addons.add(addon);
        }
        item.add("all_addons", addons);
        return item;
    }

    /** A cart slot in CartPackage names: the chosen add-ons and the whole price. */
    private static JsonObject cartPackage(Store store, JsonObject row) {
        JsonObject pkg = store.get(Store.PACKAGES, str(row, "package_id"));
        JsonObject item = new JsonObject();
        item.add("cart_id", row.get("cart_id"));
        item.add("order_id", row.get("order_id"));
        item.add("package_id", row.get("package_id"));
        item.add("package_name", pkg.get("package_name"));
        item.add("package_price", pkg.get("price"));
        item.add("color", pkg.get("color_code"));
        item.add("image_url", pkg.get("image_url"));
        double total = Double.parseDouble(str(pkg, "price"));
        JsonArray addons = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("addon_ids")) {
            JsonObject addon = store.get(Store.ADDONS, id.getAsString()).deepCopy();
            addon.addProperty("is_added", "1");
            total += Double.parseDouble(str(addon, "addon_price"));
            addons.add(addon);
        }
        item.addProperty("total_price", (int) Math.round(total));
        item.add("addons", addons);
        return item;
    }
}
