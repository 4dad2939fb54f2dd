package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps that the tests share: opening screens as the app does, its preferences and the database. */
final class Harness {
    private Harness() {
    }

    /** Process-wide state outlives a test in Robolectric's sandbox; a new install starts without it. */
    static void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {AdManager.class, UnityAds.class, FirebaseDatabase.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (Modifier.isFinal(field.getModifiers())) {
                    if (field.get(null) instanceof Collection) {
                        ((Collection<?>) field.get(null)).clear();
                    }
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pics", 0);
    }

    static String pref(String key) {
        return prefs().getString(key, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<prithvi> openGallery() {
        ActivityController<prithvi> gallery = Robolectric.buildActivity(prithvi.class).setup();
        idle();
        return gallery;
    }

    /** Opens the screen that the given one started last, with the intent it started it with. */
    static <T extends Activity> ActivityController<T> openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        idle();
        return next;
    }

    /** Sets the selected wallpaper, which opens the result screen. */
    static ActivityController<taral> openResult(prithvi gallery) {
        gallery.findViewById(R.id.brock).performClick();
        return openNext(gallery, taral.class);
    }

    /** Comes back to a screen that another one covered. */
    static void returnTo(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
        idle();
    }

    /** A slot string in AdSlot's order: caps, launch rule, click threshold, network, unit, adExtra. */
    static String slot(int dailyImpressionCap, int dailyClickCap, int showAfterLaunches, int showEveryNthLaunch, int maxClicksPerDay, String network, String unit, long extra) {
        return dailyImpressionCap + "," + dailyClickCap + "," + showAfterLaunches + "," + showEveryNthLaunch + "," + maxClicksPerDay + "," + network + "," + unit + "," + extra;
    }

    /** A slot that passes every gate on the given network. */
    static String openSlot(String network, String unit, long extra) {
        return slot(9, 9, 0, 1, 101, network, unit, extra);
    }

    static manages storedSettings() {
        return new Gson().fromJson(pref("beds"), manages.class);
    }

    /** Where the database keeps the settings record, by the path that the settings name. */
    static DatabaseReference settingsRecord() {
        return FirebaseDatabase.getInstance().getReference(pref("killed") + pref("granada"));
    }

    /** Stores a settings record in the database, as a remote admin would. */
    static void seed(manages settings, long version) {
        sohan record = new sohan();
        record.genital = settings;
        record.covering = version;
        settingsRecord().setValue(record);
    }

    /** A first start stores the defaults; the database then holds them, changed, as a newer version. */
    static manages remoteSettings(java.util.function.Consumer<manages> change) {
        openGallery().pause().stop().destroy();
        manages settings = storedSettings();
        change.accept(settings);
        seed(settings, Long.parseLong(pref("stew")) + 1);
        return settings;
    }
}
