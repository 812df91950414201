package com.qualavan.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qualavan.PatientModule.model.ConfigResponse;
import com.qualavan.PatientModule.model.PatientInfo;

/**
 * Keeps the logged-in user, the remembered login email and the payment credentials in shared preferences.
 */
public class PrefsHelper {
    private static final String PREFS = "qualavan_prefs";
    private static final String USER_INFO = "user_info";
    private static final String LOGIN_EMAIL = "login_email";
    private static final String PAYMENT_INFO = "payment_info";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * Null when nobody is logged in.
     */
    public static PatientInfo getUserInfo(Context context) {
        return read(context, USER_INFO, PatientInfo.class);
    }

    public static void setUserInfo(Context context, PatientInfo userInfo) {
        prefs(context).edit().putString(USER_INFO, new Gson().toJson(userInfo)).apply();
    }

    /**
     * The email to prefill on the login screen; empty when none is remembered.
     */
    public static String getLoginEmail(Context context) {
        return prefs(context).getString(LOGIN_EMAIL, "");
    }

    public static void setLoginEmail(Context context, String email) {
        prefs(context).edit().putString(LOGIN_EMAIL, email).apply();
    }

    public static ConfigResponse getPaymentInfo(Context context) {
        return read(context, PAYMENT_INFO, ConfigResponse.class);
    }

    public static void setPaymentInfo(Context context, ConfigResponse paymentInfo) {
        prefs(context).edit().putString(PAYMENT_INFO, new Gson().toJson(paymentInfo)).apply();
    }

    /**
     * Forgets the user and the payment credentials; the remembered login email stays.
     */
    public static void clearUserData(Context context) {
        prefs(context).edit().remove(USER_INFO).remove(PAYMENT_INFO).apply();
    }
}
