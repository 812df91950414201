// Order routes of the stand-in backend for nurses and doctors: dashboard, availability, accepting and working an order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Works on the shared "orders" table. Request fields are read under the JSON names
 * of the models the app sends (e.g. Dashboard's BasicResponse sends the user id as "token").
 */
public final class NurseOrders {
    static final String ORDERS = "orders";
    static final String AVAILABILITY = "availability";
    static final String TREATMENT = "treatment_statuses";
    static final String ORDER_ADDONS = "order_addons";
    static final String MEDICAL = "medical_records";
    static final String CONTRACTS = "contracts";

    static final String NEW = "0", IN_PROGRESS = "1", COMPLETED = "2", CANCELLED = "3";

    private NurseOrders() {
    }

    /** Stores an order row as a patient's payment does (for tests); returns its order_id. */
    public static String insertOrder(Backend backend, JsonObject order) {
        return backend.store().insert(ORDERS, "order_id", order);
    }

    static void register(Backend backend) {
        Store store = backend.store();

        backend.route("Dashboard", request -> {
            JsonObject user = account(store, required(request, "token"));
            if (user == null || roleField(user) == null) {
                return refusal("Only a nurse or doctor account has a dashboard");
            }
            String me = user.get("user_id").getAsString();
            String mine = roleField(user);
            String serverTime = now();
            JsonArray fresh = new JsonArray(), inProgress = new JsonArray(), cancelled = new JsonArray();
            for (JsonElement e : store.list(ORDERS)) {
                JsonObject order = e.getAsJsonObject().deepCopy();
                order.addProperty("server_time", serverTime);
                String status = text(order, "status");
                String holder = text(order, mine);
                boolean open = NEW.equals(status) || IN_PROGRESS.equals(status);
                if (open && holder.isEmpty()) {
                    fresh.add(order);
                } else if (open && holder.equals(me)) {
                    inProgress.add(order);
                } else if (CANCELLED.equals(status) && (holder.isEmpty() || holder.equals(me))) {
                    cancelled.add(order);
                }
            }
            JsonObject reply = ok(fresh.size() + " new, " + inProgress.size() + " in progress, "
                    + cancelled.size() + " cancelled");
            reply.addProperty("server_time", serverTime);
            reply.add("new_orders", fresh);
            reply.add("in_progress_orders", inProgress);
            reply.add("cancelled_orders", cancelled);
            return reply;
        });

        backend.route("Status", request -> {
            if ("GET".equals(request.method)) {
                String id = required(request, "id");
                if (account(store, id) == null) {
                    return refusal("User not found");
                }
                String availability = availability(store, id);
                JsonObject reply = ok("1".equals(availability) ? "Available" : "Not available");
                reply.addProperty("id", id);
                reply.addProperty("availability", availability);
                return reply;
            }
            // The nurse's CodedResponse sends the user id as "detail", the doctor's StatusResponse as "tag".
            String id = request.string("detail") != null ? request.string("detail") : required(request, "tag");
            String code = required(request, "code");
            if (!"1".equals(code) && !"2".equals(code)) {
                throw HttpError.api(400, "code must be 1 (available) or 2 (not available)");
            }
            if (account(store, id) == null) {
                return refusal("User not found");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.addProperty("availability", code);
            store.table(AVAILABILITY).add(id, row);
            return ok("1".equals(code) ? "You are now available" : "You are now unavailable");
        });

        backend.route("AcceptOrder", request -> {
            String userId = required(request, "reference");
            JsonObject order = order(store, required(request, "title"));
            JsonObject user = account(store, userId);
            if (user == null || roleField(user) == null) {
                return refusal("Only a nurse or doctor can accept an order");
            }
            String mine = roleField(user);
            String status = text(order, "status");
            if (!NEW.equals(status) && !IN_PROGRESS.equals(status)) {
                return refusal("This order is no longer open");
            }
            String holder = text(order, mine);
            if (!holder.isEmpty() && !holder.equals(userId)) {
                return refusal("This order was already accepted by someone else");
            }
            order.addProperty(mine, userId);
            if ("nurse_id".equals(mine)) {
                order.addProperty("status", IN_PROGRESS);
                order.addProperty("order_accepted_by_nurse_datetime", now());
            }
            return ok("Order " + text(order, "order_number") + " accepted");
        });

        backend.route("TreatmentStatus", request -> {
            // BookingResponse(orderId, nurseId, patientId, status) names them startDate, endDate, note, guestCount.
            JsonObject order = order(store, required(request, "startDate"));
            String nurseId = required(request, "endDate");
            JsonObject patient = patient(order, required(request, "note"));
            String code = required(request, "guestCount");
            if (!"1".equals(code) && !"2".equals(code) && !"3".equals(code)) {
                throw HttpError.api(400, "treatment status must be 1, 2 or 3");
            }
            if (!nurseId.equals(text(order, "nurse_id"))) {
                return refusal("This order is not assigned to you");
            }
            if (text(order, "doctor_id").isEmpty()) {
                return refusal("Please wait for doctor to approve.");
            }
            patient.addProperty("treatment_status", code);
            JsonObject row = new JsonObject();
            row.addProperty("order_id", text(order, "order_id"));
            row.addProperty("patient_id", text(patient, "patient_id"));
            row.addProperty("nurse_id", nurseId);
            row.addProperty("treatment_status", code);
            row.addProperty("updated", now());
            store.table(TREATMENT).add(key(order, patient), row);
            boolean allDone = true;
            for (JsonElement p : order.getAsJsonArray("patients")) {
                allDone &= "3".equals(text(p.getAsJsonObject(), "treatment_status"));
            }
            if (allDone) {
                order.addProperty("status", COMPLETED);
                order.addProperty("treatment_time_completed", now());
            }
            return ok(allDone ? "Treatment completed" : "Treatment status saved");
        });

        // DataListResponse and SimpleResponse both send the user id as "source".
        backend.route("History", request -> {
            String id = required(request, "source");
            if (account(store, id) == null) {
                return refusal("User not found");
            }
            // A nurse's or doctor's history is their past (completed) orders; their open ones are on the dashboard.
            boolean staff = roleField(account(store, id)) != null;
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list(ORDERS)) {
                JsonObject order = e.getAsJsonObject();
                if ((id.equals(text(order, "user_id")) || id.equals(text(order, "nurse_id"))
                        || id.equals(text(order, "doctor_id"))) && (!staff || COMPLETED.equals(text(order, "status")))) {
                    data.add(order);
                }
            }
            JsonObject reply = ok(data.size() + " orders");
            reply.add("data", data);
            return reply;
        });

        // ValidationResponse(orderId, userId, patientId) names them source, code, detail.
        backend.route("GetPatientDetails", request -> {
            JsonObject order = order(store, required(request, "source"));
            // The patient who ordered names themselves (code) and their access token (detail): the whole order, with
            // its nurse (NurseInfo names) once one has accepted it.
            JsonObject owner = account(store, text(order, "user_id"));
            if (owner != null && text(owner, "user_id").equals(request.string("code"))
                    && text(owner, "access_token").equals(request.string("detail"))) {
                JsonObject data = order.deepCopy();
                JsonObject nurse = account(store, text(order, "nurse_id"));
                if (nurse != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("nurse_name", (text(nurse, "fname") + " " + text(nurse, "lname")).trim());
                    info.addProperty("profile_pic", text(nurse, "profile_pic"));
                    data.add("nurse_info", info);
                }
                JsonObject reply = ok("Order details");
                reply.add("data", data);
                return reply;
            }
            JsonObject patient = patient(order, required(request, "detail"));
            String key = key(order, patient);
            JsonObject data = order.deepCopy();
            data.remove("patients");
            // Only this patient's packages (each stored item carries its patient_id).
            JsonArray items = new JsonArray();
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (text(patient, "patient_id").equals(text(item.getAsJsonObject(), "patient_id"))) {
                    items.add(item);
                }
            }
            data.add("items", items);
            // The patient's gender and phone from their patient record, and the nurse (NurseInfo names) once one
            // has accepted the order, for the doctor's review.
            JsonObject record = store.get(Accounts.PATIENTS, text(patient, "patient_id"));
            JsonObject shown = patient.deepCopy();
            shown.addProperty("gender", text(record, "gender"));
            shown.addProperty("phone", text(record, "phone"));
            data.add("patient", shown);
            JsonObject nurse = account(store, text(order, "nurse_id"));
            if (nurse != null) {
                JsonObject info = new JsonObject();
                info.addProperty("nurse_name", (text(nurse, "fname") + " " + text(nurse, "lname")).trim());
                data.add("nurse_info", info);
            }
            JsonObject doctor = account(store, text(order, "doctor_id"));
            if (doctor != null) {
                data.addProperty("doctor_name", (text(doctor, "fname") + " " + text(doctor, "lname")).trim());
            }
            data.addProperty("treatment_status", text(patient, "treatment_status"));
            data.addProperty("doctor_status", text(order, "doctor_id").isEmpty() ? 0 : 1);
            data.addProperty("signature_status", store.get(CONTRACTS, key) == null ? 0 : 1);
            data.addProperty("medical_record_status", store.get(MEDICAL, key) == null ? 0 : 1);
            JsonObject addons = store.get(ORDER_ADDONS, key);
            data.add("addons", addons == null ? new JsonArray() : addons.get("addons"));
            JsonObject reply = ok("Patient details");
            reply.add("data", data);
            return reply;
        });

        backend.route("Addons", request -> {
            JsonObject reply = ok("Add-ons");
            reply.add("addons", store.list(Store.ADDONS));
            return reply;
        });

        backend.route("AssignAddonToPatient", request -> {
            JsonObject order = order(store, required(request, "order_id"));
            JsonObject patient = patient(order, required(request, "patient_id"));
            String ids = request.string("addon_ids");
            if (ids == null || ids.trim().isEmpty()) {
                throw HttpError.api(400, "Please select any addons.");
            }
            String key = key(order, patient);
            JsonObject row = store.get(ORDER_ADDONS, key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("order_id", text(order, "order_id"));
                row.addProperty("patient_id", text(patient, "patient_id"));
                row.add("addons", new JsonArray());
                row.addProperty("tip", "0");
                store.table(ORDER_ADDONS).add(key, row);
            }
            double amount = 0;
            for (String id : ids.split(",")) {
                JsonObject addon = addon(store, id.trim());
                row.getAsJsonArray("addons").add(addon);
                amount += Double.parseDouble(text(addon, "addon_price"));
            }
            row.addProperty("nurse_id", required(request, "nurse_id"));
            row.addProperty("tip", String.valueOf(number(text(row, "tip")) + number(request.string("tip"))));
            JsonObject reply = ok("Add-ons added to the order");
            for (String field : new String[]{"nurse_id", "patient_id", "order_id", "addon_ids", "tip"}) {
                reply.addProperty(field, request.string(field));
            }
            reply.addProperty("amount", String.format("%.2f", amount));
            return reply;
        });

        backend.route("PatientMedicalInfo", request -> {
            JsonObject order = order(store, required(request, "order_id"));
            JsonObject patient = patient(order, required(request, "patient_id"));
            String key = key(order, patient);
            if ("GET".equals(request.method)) {
                JsonObject record = store.get(MEDICAL, key);
                if (record == null) {
                    return refusal("No medical record for this patient yet");
                }
                JsonObject reply = ok("Medical record");
                reply.add("data", record);
                return reply;
            }
            if (!request.body.has("vitals") || !request.body.has("medical_history")) {
                throw HttpError.api(400, "vitals and medical_history are required");
            }
            JsonObject record = request.body.deepCopy();
            record.addProperty("updated", now());
            store.table(MEDICAL).add(key, record);
            return ok("Medical record saved");
        });

        backend.route("UploadContract", request -> {
            JsonObject order = order(store, required(request, "order_id"));
            JsonObject patient = patient(order, required(request, "patient_id"));
            byte[] signature = request.files.get("user_signature");
            if (signature == null || signature.length == 0) {
                return refusal("Please sign the contract first.");
            }
            JsonObject row = new JsonObject();
            row.addProperty("order_id", text(order, "order_id"));
            row.addProperty("patient_id", text(patient, "patient_id"));
            row.addProperty("nurse_id", required(request, "nurse_id"));
            row.addProperty("user_signature", Base64.getEncoder().encodeToString(signature));
            row.addProperty("signed", now());
            store.table(CONTRACTS).add(key(order, patient), row);
            return ok("Contract signed");
        });

        // PlaceResponse(name, longitude, latitude): name is the nurse's user id. Kept on the account, where the
        // patient's tracking (GetLastOrderDetails) reads it.
        backend.route("UpdateNurseLocation", request -> {
            JsonObject nurse = account(store, required(request, "name"));
            if (nurse == null) {
                return refusal("User not found");
            }
            nurse.addProperty("latitude", String.valueOf(number(required(request, "latitude"))));
            nurse.addProperty("longitude", String.valueOf(number(required(request, "longitude"))));
            nurse.addProperty("location_updated", now());
            return ok("Location saved");
        });
    }

    // ---- helpers shared with NurseCart ----

    static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", message);
        return reply;
    }

    static JsonObject refusal(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply;
    }

    static String required(Request request, String name) {
        String value = request.string(name);
        if (value == null || value.trim().isEmpty()) {
            throw HttpError.api(400, name + " is required");
        }
        return value.trim();
    }

    /** A field as a string, "" when the row or field is absent or null. */
    static String text(JsonObject row, String name) {
        JsonElement value = row == null ? null : row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static double number(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw HttpError.api(400, "not a number: " + value);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The account a request names by its user id (or token); null if none. */
    static JsonObject account(Store store, String userId) {
        return Accounts.user(store, userId);
    }

    /** The order field that holds this user when they take an order, or null for a patient. */
    static String roleField(JsonObject user) {
        String type = text(user, "user_type");
        return "1".equals(type) ? "doctor_id" : "2".equals(type) ? "nurse_id" : null;
    }

    static JsonObject order(Store store, String orderId) {
        JsonObject order = store.get(ORDERS, orderId);
        if (order == null) {
            throw HttpError.api(404, "Order not found");
        }
        return order;
    }

    static JsonObject patient(JsonObject order, String patientId) {
        JsonArray patients = order.getAsJsonArray("patients");
        if (patients != null) {
            for (JsonElement p : patients) {
                if (patientId.equals(text(p.getAsJsonObject(), "patient_id"))) {
                    return p.getAsJsonObject();
                }
            }
        }
        throw HttpError.api(404, "Patient not found in this order");
    }

    static JsonObject addon(Store store, String addonId) {
        JsonObject addon = store.get(Store.ADDONS, addonId);
        if (addon == null) {
            throw HttpError.api(400, "Unknown add-on: " + addonId);
        }
        return addon;
    }

    private static String availability(Store store, String userId) {
        JsonObject row = store.get(AVAILABILITY, userId);
        return row == null ? "2" : text(row, "availability");
    }

    private static String key(JsonObject order, JsonObject patient) {
        return text(order, "order_id") + ":" + text(patient, "patient_id");
    }
}
