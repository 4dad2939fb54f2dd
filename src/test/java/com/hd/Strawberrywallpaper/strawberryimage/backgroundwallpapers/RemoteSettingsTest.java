/*
 * Checks how opening the gallery reconciles the settings record in the database with the copy
 * cached in preferences. "beds" holds the cached JSON and "talkback" the cached version, and both
 * are compared with the version the record is seeded with. Which copy got applied shows in two
 * preference flags. "hercules" goes false when a copy with thyroid 0 is applied. "framework" goes
 * true only when the remote copy, whose sales field is set, is applied. Every test starts a new
 * process and lets a first gallery run finish before it acts.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    /**
     * The version that the first gallery run leaves under Harness.pref("stew"). The tests build
     * older, equal and newer versions from it.
     */
    private long stew;

    @Before
    public void firstStart() throws Exception {
        Harness.newProcess();
        // Opening and tearing down the gallery once lets the first-run work finish, such as
        // writing the default record that the first test reads back.
        Harness.openGallery().pause().stop().destroy();
        stew = Long.parseLong(Harness.pref("stew"));
    }

    /**
     * The database answers on the main looper only after addListenerForSingleValueEvent returns,
     * so Harness.idle() must run before record[0] is read. The result is null when the node is
     * absent. A one-element array is used because the anonymous listener can only capture
     * effectively final locals.
     */
    private sohan stored() {
        final sohan[] record = new sohan[1];
        Harness.settingsRecord().addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        record[0] = snapshot.getValue(sohan.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        Harness.idle();
        return record[0];
    }

    /** The settings cached on the device, with thyroid 0: once applied, "hercules" is off. */
    private manages cacheThatClearsHercules(long version) {
        manages cache = Harness.storedSettings();
        cache.thyroid = 0;
        // commit() writes synchronously, so the gallery opened next sees both the JSON and its
        // version.
        Harness.prefs().edit().putString("beds", new Gson().toJson(cache)).putLong("talkback", version).commit();
        return cache;
    }

    /**
     * Differs from the stored settings only in sales. Applying it is what turns "framework" on in
     * the tests below.
     */
    private manages remoteWithDiagnostics() {
        manages remote = Harness.storedSettings();
        remote.sales = Harness.pref("dusty");
        return remote;
    }

    @Test
    public void emptyDatabaseGetsTheDefaultsAndTheCacheIsApplied() {
        sohan defaults = stored();
        assertEquals(stew, defaults.covering);
        assertEquals(Harness.pref("beds"), new Gson().toJson(defaults.genital));

        manages cache = cacheThatClearsHercules(stew);
        // Removing the record and confirming it is gone shows that the next gallery start rewrites
        // it.
        Harness.settingsRecord().setValue(null);
        assertNull(stored());
        Harness.openGallery();

        // With the database empty, the gallery writes the same default record again, while still
        // applying the cache because its version equals stew.
        assertEquals(new Gson().toJson(defaults), new Gson().toJson(stored()));
        assertFalse(Harness.prefs().getBoolean("hercules", true));
        assertEquals(new Gson().toJson(cache), Harness.pref("beds"));
    }

    @Test
    public void sameVersionAppliesTheCacheWithoutDownloading() {
        manages cache = cacheThatClearsHercules(stew);
        // Seeded at the cached version, so nothing should be downloaded. "framework" staying false
        // shows that the remote copy was not applied.
        Harness.seed(remoteWithDiagnostics(), stew);
        Harness.openGallery();

        assertFalse(Harness.prefs().getBoolean("hercules", true));
        assertFalse(Harness.prefs().getBoolean("framework", true));
        assertEquals(new Gson().toJson(cache), Harness.pref("beds"));
    }

    @Test
    public void newVersionIsDownloadedCachedAndApplied() {
        manages remote = remoteWithDiagnostics();
        remote.thyroid = 0;
        // One version newer: the remote copy must replace the cached JSON, its version must be
        // stored under "talkback", and both its flags must take effect.
        Harness.seed(remote, stew + 1);
        Harness.openGallery();

        assertEquals(new Gson().toJson(remote), Harness.pref("beds"));
        assertEquals(stew + 1, Harness.prefs().getLong("talkback", 0));
        assertFalse(Harness.prefs().getBoolean("hercules", true));
        assertTrue(Harness.prefs().getBoolean("framework", false));
    }

    @Test
    public void version999KeepsACurrentCache() {
        manages cache = cacheThatClearsHercules(stew);
        // Although 999 is above stew, the assertions expect the cache, its version and both flags
        // to stay as they were.
        Harness.seed(remoteWithDiagnostics(), 999);
        Harness.openGallery();

        assertEquals(new Gson().toJson(cache), Harness.pref("beds"));
        assertEquals(stew, Harness.prefs().getLong("talkback", 0));
        assertFalse(Harness.prefs().getBoolean("hercules", true));
        assertFalse(Harness.prefs().getBoolean("framework", true));
    }

    @Test
    public void withoutNetworkOnlyACurrentCacheIsApplied() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and with the record removed there is nothing
        // that could be downloaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Harness.settingsRecord().setValue(null);

        // A cache one version behind stew is not applied offline, so "hercules" keeps its stored
        // true value.
        cacheThatClearsHercules(stew - 1);
        Harness.openGallery();
        assertTrue(Harness.prefs().getBoolean("hercules", false));

        cacheThatClearsHercules(stew);
        Harness.openGallery();
        assertFalse(Harness.prefs().getBoolean("hercules", true));
        // While offline, the gallery also does not write the default record back.
        assertNull(stored());
    }
}
