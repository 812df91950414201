// Accounts area of the stand-in backend: log in (CheckUserRole), sign-up and profile (UpdatePatientProfile,
// GetPatientProfile), OTP (VerifyOTP, ResentOTP), forgot password, e-mail and phone checks, and the user's patients
// (GetSubPatientList).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Rows of "accounts" keep the seed's names (user_id, user_type, fname, lname, email, password, phone, status "1"
 * verified / "0" awaiting its code) plus user_role, token, access_token, patient_id, ethnicity and code. "patients"
 * holds the people a user orders for, the user among them: patient_id, user_id (owner), name, email, phone, gender, dob.
 * "mails" is what the stand-in would have e-mailed: to, subject, code.
 */
public final class Accounts {
    static final String PATIENTS = "patients";
    static final String MAILS = "mails";

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        Store store = backend.store();

        // ChangePasswordResponse {email, password} -> status, message, email, data: the user in PatientInfo's names.
        backend.route("CheckUserRole", r -> {
            JsonObject account = byEmail(store, required(r, "email"));
            if (account == null) {
                return reply(false, "This email is not registered.");
            }
            if (!str(account, "password").equals(r.string("password"))) {
                return reply(false, "Invalid email or password.");
            }
            if (!"1".equals(str(account, "status"))) {
                return reply(false, "Please verify your email address first.");
            }
            if (str(account, "token").isEmpty()) {
                account.addProperty("token", UUID.randomUUID().toString());
                account.addProperty("access_token", UUID.randomUUID().toString());
            }
            JsonObject reply = reply(true, "Login successful.");
            reply.add("email", account.get("email"));
            reply.add("data", userInfo(store, account));
            return reply;
        });

        // ProfileResponse {email}
        backend.route("ForgotPassword", r -> {
            String email = required(r, "email");
            if (byEmail(store, email) == null) {
                return reply(false, "This email is not registered.");
            }
            mail(store, email, "Reset your password", null);
            return reply(true, "We have sent password reset instructions to " + email + ".");
        });

        // PatientProfileResponse {patient_id: the user} -> fname, lname, email, ethnicity.
        backend.route("GetPatientProfile", r -> {
            JsonObject account = user(store, required(r, "patient_id"));
            if (account == null) {
                return reply(false, "User not found.");
            }
            JsonObject reply = reply(true, "");
            for (String field : new String[] {"fname", "lname", "email", "ethnicity"}) {
                reply.addProperty(field, str(account, field));
            }
            return reply;
        });

        // ExtendedStatusResponse {ethnicity, fname, lname, email, password, password_confirmation}: a new email signs
        // up a patient and mails a code; a known email with its password updates that profile.
        backend.route("UpdatePatientProfile", r -> {
            String email = required(r, "email");
            String password = required(r, "password");
            if (!password.equals(r.string("password_confirmation"))) {
                return reply(false, "Password and confirm password do not match.");
            }
            JsonObject account = byEmail(store, email);
            if (account != null && !password.equals(str(account, "password"))) {
                return reply(false, "This email is already registered.");
            }
            boolean signUp = account == null;
            if (signUp) {
                account = new JsonObject();
                account.addProperty("user_type", 3);
                account.addProperty("user_role", 3);
                account.addProperty("email", email);
                account.addProperty("password", password);
                account.addProperty("phone", "");
                account.addProperty("status", "0");
                store.insert(Store.ACCOUNTS, "user_id", account);
            }
            for (String field : new String[] {"fname", "lname", "ethnicity"}) {
                if (r.string(field) != null) {
                    account.addProperty(field, r.string(field));
                }
            }
            JsonObject self = store.get(PATIENTS, selfPatient(store, account));
            if (self != null) {
                self.addProperty("name", fullName(account));
            }
            if (!signUp) {
                return reply(true, "Your profile is updated.");
            }
            sendCode(store, account);
            return reply(true, "We have sent a verification code to " + email + ".");
        });

        // TokenResponse {name: the code, contact: phone, email}
        backend.route("VerifyOTP", r -> {
            JsonObject account = byEmail(store, required(r, "email"));
            if (account == null) {
                return reply(false, "This email is not registered.");
            }
            if (str(account, "code").isEmpty() || !str(account, "code").equals(r.string("name"))) {
                return reply(false, "Invalid verification code.");
            }
            account.remove("code");
            account.addProperty("status", "1");
            if (r.string("contact") != null) {
                account.addProperty("phone", r.string("contact"));
                JsonObject self = store.get(PATIENTS, selfPatient(store, account));
                if (self != null) {
                    self.addProperty("phone", r.string("contact"));
                }
            }
            return reply(true, "Your account is verified.");
        });

        // ToggleResult {email, password}: mails a new code to an account that still awaits one.
        backend.route("ResentOTP", r -> {
            JsonObject account = byEmail(store, required(r, "email"));
            if (account == null || !str(account, "password").equals(r.string("password"))) {
                return reply(false, "Invalid email or password.");
            }
            if ("1".equals(str(account, "status"))) {
                return reply(false, "This account is already verified.");
            }
            sendCode(store, account);
            return reply(true, "We have sent a new verification code to " + str(account, "email") + ".");
        });

        // LoginResponse {email}: status true when a user or patient has this email.
        backend.route("CheckEmailExists", r -> {
            String email = required(r, "email");
            boolean taken = byEmail(store, email) != null || find(store, PATIENTS, "email", email) != null;
            return reply(taken, taken ? "This email is already registered." : "This email is available.");
        });

        // SignUpResponse {phone}: status true when a user or patient has this phone number.
        backend.route("CheckPhoneExists", r -> {
            String phone = digits(required(r, "phone"));
            boolean taken = false;
            for (String table : new String[] {Store.ACCOUNTS, PATIENTS}) {
                for (JsonElement row : store.list(table)) {
                    taken |= !phone.isEmpty() && phone.equals(digits(str(row.getAsJsonObject(), "phone")));
                }
            }
            return reply(taken, taken ? "This phone number is already registered." : "This phone number is available.");
        });

        // PatientListResponse {user_id} -> patients: the user's patients (PatientDetails names); orders: the
        // packages of the user's cart, each with its patient (OrderItem names).
        backend.route("GetSubPatientList", r -> {
            JsonObject account = user(store, required(r, "user_id"));
            if (account == null) {
                return reply(false, "User not found.");
            }
            selfPatient(store, account);
            JsonArray patients = new JsonArray();
            for (JsonElement row : store.list(PATIENTS)) {
                JsonObject patient = row.getAsJsonObject();
                if (str(patient, "user_id").equals(str(account, "user_id"))) {
                    JsonObject shown = patient.deepCopy();
                    shown.remove("user_id");
                    patients.add(shown);
                }
            }
            JsonObject reply = reply(true, "");
            reply.add("patients", patients);
            reply.add("orders", PatientOrders.orderItems(store, str(account, "user_id")));
            return reply;
        });
    }

    /** The last verification code the stand-in mailed to email, as a test reads its mailbox; null if none. */
    public static String verificationCode(Backend backend, String email) {
        String code = null;
        for (JsonElement mail : backend.store().list(MAILS)) {
            JsonObject m = mail.getAsJsonObject();
            if (email.equalsIgnoreCase(str(m, "to")) && m.has("code")) {
                code = str(m, "code");
            }
        }
        return code;
    }

    static JsonObject reply(boolean status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    /** A body field that must be present and non-empty, else HTTP 400 with the backend's error body. */
    static String required(Request r, String name) {
        String value = r.string(name);
        if (value == null || value.trim().isEmpty()) {
            throw HttpError.api(400, name + " is required");
        }
        return value.trim();
    }

    /** A field as a string, "" when absent or null. */
    static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The first row of table whose field equals value, ignoring case; null if none. */
    static JsonObject find(Store store, String table, String field, String value) {
        for (JsonElement row : store.list(table)) {
            if (str(row.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject byEmail(Store store, String email) {
        return find(store, Store.ACCOUNTS, "email", email);
    }

    /** The account a request names by its user_id, token or access_token; null if none. */
    static JsonObject user(Store store, String idOrToken) {
        for (JsonElement row : store.list(Store.ACCOUNTS)) {
            JsonObject account = row.getAsJsonObject();
            for (String field : new String[] {"user_id", "token", "access_token"}) {
                if (!idOrToken.isEmpty() && idOrToken.equals(str(account, field))) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The patient row of a patient account itself, made on first use; "" for doctors and nurses. */
    static String selfPatient(Store store, JsonObject account) {
        if (!"3".equals(str(account, "user_type")) || !str(account, "patient_id").isEmpty()) {
            return str(account, "patient_id");
        }
        JsonObject patient = new JsonObject();
        patient.add("user_id", account.get("user_id"));
        patient.addProperty("name", fullName(account));
        for (String field : new String[] {"email", "phone", "gender", "dob"}) {
            patient.addProperty(field, str(account, field));
        }
        String id = store.insert(PATIENTS, "patient_id", patient);
        account.addProperty("patient_id", id);
        return id;
    }

    private static JsonObject userInfo(Store store, JsonObject account) {
        JsonObject info = new JsonObject();
        selfPatient(store, account);
        for (String field : new String[] {"user_id", "user_type", "status", "access_token", "token", "fname", "lname",
                "email", "phone", "patient_id"}) {
            info.addProperty(field, str(account, field));
        }
        info.addProperty("user_type", account.get("user_type").getAsInt());
        info.addProperty("user_role", account.has("user_role") ? account.get("user_role").getAsInt()
                : account.get("user_type").getAsInt());
        return info;
    }

    private static String fullName(JsonObject account) {
        return (str(account, "fname") + " " + str(account, "lname")).trim();
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private static void sendCode(Store store, JsonObject account) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        account.addProperty("code", code);
        mail(store, str(account, "email"), "Your verification code", code);
    }

    private static void mail(Store store, String to, String subject, String code) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", subject);
        if (code != null) {
            mail.addProperty("code", code);
        }
        store.insert(MAILS, "mail_id", mail);
    }
}
