/*
 * Opens the gallery once in a new process and checks the first-run state. The stored version must
 * be at least 1 and the marker "louis" must equal Harness.pref("kamat"). The full-size and
 * thumbnail name arrays must pair one to one, and each name must resolve to a resource of the type
 * Harness.pref("started") names. The thumbnail Gallery must offer exactly one item per wallpaper.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
    }

    @Test
    public void cleanInstallDecodesSettingsAndShowsEveryWallpaper() {
        prithvi gallery = Harness.openGallery().get();

        assertTrue(Long.parseLong(Harness.pref("stew")) >= 1);
        assertEquals(Harness.pref("kamat"), Harness.pref("louis"));
        Resources res = gallery.getResources();
        String[] full = res.getStringArray(R.array.ryan);
        String[] thumbs = res.getStringArray(R.array.relational);
        // Names are paired by index, so both arrays must be the same length.
        assertEquals(full.length, thumbs.length);
        for (int i = 0; i < full.length; i++) {
            // getIdentifier returns 0 when no resource has that name and type in the package.
            assertNotEquals(0, res.getIdentifier(full[i], Harness.pref("started"), gallery.getPackageName()));
            assertNotEquals(0, res.getIdentifier(thumbs[i], Harness.pref("started"), gallery.getPackageName()));
        }
        Gallery thumbnails = gallery.findViewById(R.id.immense);
        // The adapter count must equal the number of full-size names, so every wallpaper appears.
        assertEquals(full.length, thumbnails.getAdapter().getCount());
    }
}
