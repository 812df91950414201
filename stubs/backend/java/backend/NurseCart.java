// Nurse cart routes of the stand-in backend: a nurse orders packages for patients (a new order or one she works), then pays.
package backend;

import static backend.NurseOrders.IN_PROGRESS;
import static backend.NurseOrders.ORDERS;
import static backend.NurseOrders.account;
import static backend.NurseOrders.addon;
import static backend.NurseOrders.now;
import static backend.NurseOrders.number;
import static backend.NurseOrders.ok;
import static backend.NurseOrders.refusal;
import static backend.NurseOrders.required;
import static backend.NurseOrders.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One "nurse_carts" row per package in a nurse's cart for one order ("-1" or unknown: a new order):
 * cart_id, nurse_id, order_id, package_id, addon_ids (array), patient_id ("" until the order is placed).
 * Paying turns the rows into an order of the shared "orders" table, or adds them to the order they name.
 */
final class NurseCart {
    static final String CARTS = "nurse_carts";

    private NurseCart() {
    }

    static void register(Backend backend) {
        Store store = backend.store();

        // CheckoutResponse(nurseId, orderId): nurse_id, order_id.
        backend.route("NurseGetPackageDetail", request -> {
            String nurseId = required(request, "nurse_id");
            String orderId = required(request, "order_id");
            if (account(store, nurseId) == null) {
                return refusal("User not found");
            }
            JsonArray packages = new JsonArray();
            for (JsonElement e : store.list(Store.PACKAGES)) {
                JsonObject pack = e.getAsJsonObject().deepCopy();
                int added = 0;
                String cartId = "0";
                for (JsonObject row : rows(store, nurseId, orderId)) {
                    if (text(row, "package_id").equals(text(pack, "package_id"))) {
                        added++;
                        cartId = text(row, "cart_id");
                    }
                }
                pack.addProperty("is_added", added);
                pack.addProperty("cart_id", cartId);
                packages.add(pack);
            }
            JsonObject reply = ok("Packages");
            reply.add("packages", packages);
            reply.add("addons", store.list(Store.ADDONS));
            return reply;
        });

        // OrderConfirmationResponse(userId, packageId, orderId): transactionId, paymentToken, order_id.
        backend.route("NurseAddToCart", request -> {
            String nurseId = required(request, "transactionId");
            String packageId = required(request, "paymentToken");
            String orderId = required(request, "order_id");
            if (account(store, nurseId) == null) {
                return refusal("User not found");
            }
            if (store.get(Store.PACKAGES, packageId) == null) {
                return refusal("Package not found");
            }
            JsonObject row = new JsonObject();
            row.addProperty("nurse_id", nurseId);
            row.addProperty("order_id", orderId);
            row.addProperty("package_id", packageId);
            row.add("addon_ids", new JsonArray());
            row.addProperty("patient_id", "");
            String cartId = store.insert(CARTS, "cart_id", row);
            JsonObject reply = ok("Package added to cart");
            reply.addProperty("order_id", orderId);
            reply.addProperty("cart_id", cartId);
            return reply;
        });

        // ResultResponse(userId, packageId, orderId): nurseId, orderId (the package id), code (the order id).
        backend.route("NurseGetSpecificCartDetailPackageWise", request -> {
            String nurseId = required(request, "nurseId");
            String packageId = required(request, "orderId");
            String orderId = required(request, "code");
            JsonArray data = new JsonArray();
            for (JsonObject row : rows(store, nurseId, orderId)) {
                if (packageId.equals(text(row, "package_id"))) {
                    data.add(detail(store, row));
                }
            }
            if (data.size() == 0) {
                return refusal("This package is not in your cart");
            }
            JsonObject reply = ok(data.size() + " patients");
            reply.add("data", data);
            return reply;
        });

        // SessionResponse(cartId, addonIds, orderId, userId): token, email, deviceId, sessionId.
        backend.route("NurseUpdatecartAddon", request -> {
            JsonObject row = ownRow(store, required(request, "token"), required(request, "sessionId"));
            if (row == null) {
                return refusal("Cart item not found");
            }
            JsonArray ids = new JsonArray();
            String csv = request.string("email");
            for (String id : csv == null ? new String[0] : csv.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(text(addon(store, id.trim()), "addon_id"));
                }
            }
            row.add("addon_ids", ids);
            return ok("Add-ons updated");
        });

        // CheckoutResponse(cartId, orderId, userId): reference, receipt, note.
        backend.route("NurseDeleteCartitem", request -> {
            String cartId = required(request, "reference");
            if (ownRow(store, cartId, required(request, "note")) == null) {
                return refusal("Cart item not found");
            }
            store.table(CARTS).remove(cartId);
            return ok("Removed from cart");
        });

        // PackagesResponse(nurseId, orderId).
        backend.route("NurseGetCartPackages", request -> {
            JsonArray packages = new JsonArray();
            for (JsonObject row : rows(store, required(request, "nurseId"), required(request, "orderId"))) {
                JsonObject pack = store.get(Store.PACKAGES, text(row, "package_id"));
                JsonObject item = new JsonObject();
                item.addProperty("cart_id", text(row, "cart_id"));
                item.addProperty("package_name", text(pack, "package_name"));
                item.addProperty("package_price", text(pack, "price"));
                item.addProperty("color", text(pack, "color_code"));
                item.addProperty("image_url", text(pack, "image_url"));
                item.add("addons", addons(store, row));
                packages.add(item);
            }
            if (packages.size() == 0) {
                return refusal("Your cart is empty");
            }
            JsonObject reply = ok(packages.size() + " packages in your cart");
            reply.add("packages", packages);
            return reply;
        });

        // StatusResponse(cartId): token.
        backend.route("NurseGetSpecificCartDetail", request -> {
            JsonObject row = store.get(CARTS, required(request, "token"));
            if (row == null) {
                return refusal("Cart item not found");
            }
            JsonObject reply = ok("Cart item");
            reply.add("data", detail(store, row));
            return reply;
        });

        // PatientAvailabilityRequest(value, order_id, type): a taken email or phone is an HTTP error.
        backend.route("NursePatientAvailability", request -> {
            String value = required(request, "value");
            String type = required(request, "type");
            String field = "email".equals(type) ? "email" : "mobile".equals(type) ? "phone" : null;
            if (field == null) {
                throw HttpError.api(400, "type must be email or mobile");
            }
            for (String table : new String[]{Store.ACCOUNTS, Accounts.PATIENTS}) {
                if (Accounts.find(store, table, field, value) != null) {
                    throw HttpError.api(409, ("email".equals(field) ? "Email" : "Phone number") + " already exists");
                }
            }
            JsonObject reply = ok("Available");
            reply.addProperty("value", value);
            reply.addProperty("order_id", request.string("order_id"));
            reply.addProperty("type", type);
            return reply;
        });

        // CartResponse: nurse_id, order_id, cart_items [nurse_cart_id, is_new_patient, patient_details, patient_id].
        backend.route("NurseCartPlaceOrder", request -> {
            String nurseId = required(request, "nurse_id");
            JsonArray items = request.body.has("cart_items") && request.body.get("cart_items").isJsonArray()
                    ? request.body.getAsJsonArray("cart_items") : new JsonArray();
            if (items.size() == 0) {
                return refusal("Please select or add a patient first");
            }
            JsonArray placed = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject row = ownRow(store, text(item, "nurse_cart_id"), nurseId);
                if (row == null) {
                    return refusal("Cart item not found");
                }
                String patientId = text(item, "patient_id");
                // Details instead of "NONE": the row has no patient on record yet.
                if ("1".equals(text(item, "is_new_patient")) || item.get("patient_details") instanceof JsonObject) {
                    patientId = newPatient(store, nurseId, item.getAsJsonObject("patient_details"));
                } else if (store.get(Accounts.PATIENTS, patientId) == null) {
                    return refusal("Patient not found");
                }
                row.addProperty("patient_id", patientId);
                item.addProperty("patient_id", patientId);
                placed.add(item);
            }
            JsonObject reply = ok("Patients added to the order");
            reply.addProperty("nurse_id", nurseId);
            reply.addProperty("order_id", request.string("order_id"));
            reply.add("cart_items", placed);
            return reply;
        });

        // SearchResponse as a bag: query=nurse id, category=order id, zipCode=subtotal (charged as sent), phone=tip,
        // address, city, state, country=zip, deliveryDate and deliveryTime ("" for now).
        backend.route("NurseCartPayment", request -> {
            String nurseId = required(request, "query");
            String orderId = required(request, "category");
            List<JsonObject> rows = rows(store, nurseId, orderId);
            if (rows.isEmpty()) {
                return refusal("Your cart is empty");
            }
            JsonObject order = store.get(ORDERS, orderId);
            if (order != null && !nurseId.equals(text(order, "nurse_id"))) {
                return refusal("This order is not assigned to you");
            }
            for (JsonObject row : rows) {
                if (text(row, "patient_id").isEmpty()) {
                    return refusal("Please add a patient to every package first");
                }
            }
            if (order == null) {
                order = newOrder(store, nurseId, request);
            } else if (!order.has("items")) {
                order.add("items", new JsonArray());
            }
            // No payment is taken here. The subtotal the request sends is added to the order's
            // amount as given, and the tip is added the same way. Both are stored as two-decimal
            // strings: an amount of "10.00" plus a subtotal of "25.5" gives "35.50".
            double amount = number(text(order, "amount")) + number(request.string("zipCode"));
            for (JsonObject row : rows) {
                JsonObject pack = store.get(Store.PACKAGES, text(row, "package_id"));
                JsonObject item = new JsonObject();
                item.addProperty("cart_id", text(row, "cart_id"));
                item.addProperty("patient_id", text(row, "patient_id"));
                item.addProperty("package_id", text(pack, "package_id"));
                item.addProperty("package_name", text(pack, "package_name"));
                item.addProperty("price", text(pack, "price"));
                JsonArray addons = addons(store, row);
                item.add("addons", addons);
                order.getAsJsonArray("items").add(item);
                addPatient(store, order, text(row, "patient_id"));
                store.table(CARTS).remove(text(row, "cart_id"));
            }
            order.addProperty("amount", String.format("%.2f", amount));
            order.addProperty("tip", String.format("%.2f", number(text(order, "tip")) + number(request.string("phone"))));
            JsonObject reply = ok("Payment received for order " + text(order, "order_number"));
            reply.addProperty("category", text(order, "order_id"));
            return reply;
        });

        // The address of an order (and where its nurse last was). Body: StatusResponse(orderId) sends "name".
        backend.route("GetOrderLocation/", request -> {
            String orderId = request.string("order_id") != null ? request.string("order_id") : required(request, "name");
            JsonObject order = NurseOrders.order(store, orderId);
            JsonObject reply = ok("Order location");
            for (String field : new String[]{"order_id", "address", "city", "state", "zip_code"}) {
                reply.addProperty(field, text(order, field));
            }
            JsonObject nurse = account(store, text(order, "nurse_id"));
            if (nurse != null && nurse.has("latitude")) {
                reply.add("nurse_latitude", nurse.get("latitude"));
                reply.add("nurse_longitude", nurse.get("longitude"));
            }
            return reply;
        });
    }

    private static List<JsonObject> rows(Store store, String nurseId, String orderId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list(CARTS)) {
            JsonObject row = e.getAsJsonObject();
            if (nurseId.equals(text(row, "nurse_id")) && orderId.equals(text(row, "order_id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject ownRow(Store store, String cartId, String nurseId) {
        JsonObject row = store.get(CARTS, cartId);
        return row != null && nurseId.equals(text(row, "nurse_id")) ? row : null;
    }

    /** The add-ons chosen for this row, with is_added "1". */
    private static JsonArray addons(Store store, JsonObject row) {
        JsonArray chosen = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("addon_ids")) {
            JsonObject addon = addon(store, id.getAsString()).deepCopy();
            addon.addProperty("is_added", "1");
            chosen.add(addon);
        }
        return chosen;
    }

    /** A cart row in the app's CartDetail names: package_name, cart_id, ingredients, all_addons. */
    private static JsonObject detail(Store store, JsonObject row) {
        JsonObject pack = store.get(Store.PACKAGES, text(row, "package_id"));
        StringBuilder ingredients = new StringBuilder();
        for (JsonElement i : pack.getAsJsonArray("ingredient")) {
            ingredients.append(ingredients.length() == 0 ? "" : ", ").append(text(i.getAsJsonObject(), "medicine_name"));
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : store.list(Store.ADDONS)) {
            JsonObject addon = e.getAsJsonObject().deepCopy();
            addon.addProperty("is_added", row.getAsJsonArray("addon_ids").contains(addon.get("addon_id")) ? "1" : "0");
            all.add(addon);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("package_name", text(pack, "package_name"));
        detail.addProperty("cart_id", text(row, "cart_id"));
        detail.addProperty("ingredients", ingredients.toString());
        detail.add("all_addons", all);
        detail.addProperty("patient_id", text(row, "patient_id"));
        return detail;
    }

    /** A new patient of the nurse (Accounts "patients" names) from the UserAccount names her screen sends. */
    private static String newPatient(Store store, String nurseId, JsonObject details) {
        if (details == null) {
            throw HttpError.api(400, "patient_details are required for a new patient");
        }
        JsonObject patient = new JsonObject();
        patient.addProperty("user_id", nurseId);
        patient.addProperty("name", (text(details, "fname") + " " + text(details, "lname")).trim());
        for (String field : new String[]{"email", "phone", "gender", "dob"}) {
            patient.addProperty(field, text(details, field));
        }
        return store.insert(Accounts.PATIENTS, "patient_id", patient);
    }

    private static JsonObject newOrder(Store store, String nurseId, Request request) {
        String now = now();
        String zip = request.string("country");
        String required = (text(request.body, "deliveryDate") + " " + text(request.body, "deliveryTime")).trim();
        JsonObject order = new JsonObject();
        order.addProperty("order_placed_datetime", now);
        order.addProperty("order_required_datetime", required.isEmpty() ? now : required);
        order.addProperty("order_accepted_by_nurse_datetime", now);
        order.addProperty("order_type", required.isEmpty() ? 1 : 2);
        order.addProperty("zip_code", zip);
        order.addProperty("order_zip_code", zip);
        order.addProperty("treatment_time_completed", "");
        order.add("patients", new JsonArray());
        order.addProperty("user_id", nurseId);
        order.addProperty("nurse_id", nurseId);
        order.addProperty("doctor_id", "");
        order.addProperty("status", IN_PROGRESS);
        order.add("items", new JsonArray());
        order.addProperty("address", request.string("address"));
        order.addProperty("city", request.string("city"));
        order.addProperty("state", request.string("state"));
        order.addProperty("latitude", request.string("latitude"));
        order.addProperty("longitude", request.string("longitude"));
        order.addProperty("amount", "0.00");
        order.addProperty("tip", "0.00");
        String id = store.insert(ORDERS, "order_id", order);
        // The order number comes from the store's new id, zero-padded to five digits: id "7" gives
        // "QV00007". Integer.parseInt throws if the store's id is not a number.
        order.addProperty("order_number", String.format("QV%05d", Integer.parseInt(id)));
        return order;
    }

    private static void addPatient(Store store, JsonObject order, String patientId) {
        for (JsonElement p : order.getAsJsonArray("patients")) {
            if (patientId.equals(text(p.getAsJsonObject(), "patient_id"))) {
                return;
            }
        }
        JsonObject known = store.get(Accounts.PATIENTS, patientId);
        JsonObject patient = new JsonObject();
        patient.addProperty("patient_id", patientId);
        patient.addProperty("patient_name", text(known, "name"));
        patient.addProperty("treatment_status", "0");
        patient.addProperty("patient_dob", text(known, "dob"));
        order.getAsJsonArray("patients").add(patient);
    }
}
