/*
 * Loads each font asset once into a process-wide cache keyed by asset path, so every factory call
 * for the same file shares one Typeface. The factories only choose the path, the constructor fills
 * or reuses the cache entry, and applyToTextViews then pushes that typeface down a view tree.
 */
package com.qualavan.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts once each and applies them to text views.
 */
public class TypefaceManager {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public Typeface typeface;

    private TypefaceManager(Context context, String asset) {
        // Locking the shared map makes the check and the put one step, so two threads asking for
        // the same asset create it only once.
        synchronized (cache) {
            typeface = cache.get(asset);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), asset);
                cache.put(asset, typeface);
            }
        }
    }

    public static TypefaceManager createRegular(Context context) {
        return new TypefaceManager(context, "fonts/DejaVuSans.ttf");
    }

    public static TypefaceManager createBold(Context context) {
        return new TypefaceManager(context, "fonts/DejaVuSans-Bold.ttf");
    }

    public static TypefaceManager createBlack(Context context) {
        return new TypefaceManager(context, "fonts/DejaVuSans-Black.ttf");
    }

    /**
     * Sets this typeface on every TextView (buttons and edit texts included) inside the group.
     */
    public void applyToTextViews(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Groups are descended into at any depth; views that are neither groups nor TextViews
            // are left untouched.
            if (child instanceof ViewGroup) {
                applyToTextViews((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
