package com.qualavan.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared checks, date formats, keyboard and file helpers, and the few values kept for the whole app.
 */
public class AppUtils {
    /** Dates of birth and other plain dates as the server sends them. */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** Dates as the user types them. */
    public static SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /** Server timestamps. */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static double latitude;
    public static double longitude;
    public static boolean clickedBranchLink;
    public static String referringLink;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Empty text and the text "null" (what marks a cart row without a patient id) are not valid. */
    public static boolean isValidString(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * Whole years from the date of birth to today.
     */
    public static int getAge(Date dateOfBirth) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(dateOfBirth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /**
     * How long ago "from" was at "now", both in dateTimeFormat, in the largest whole unit.
     */
    public static String timeSince(String from, String now) throws ParseException {
        long minutes = (dateTimeFormat.parse(now).getTime() - dateTimeFormat.parse(from).getTime()) / 60000;
        if (minutes < 60) {
            return minutes + " min";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + " hr";
        }
        return minutes / (24 * 60) + " days";
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Logs the user out on this device.
     */
    public static void clearUserData(Context context) {
        PrefsHelper.clearUserData(context);
    }

    public static String base64Encode(String value) {
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Writes the bitmap as a PNG named after the order into the app's files folder.
     */
    public static File saveBitmapToFile(Context context, String orderId, Bitmap bitmap) {
        File file = new File(context.getFilesDir(), "signature_" + orderId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
