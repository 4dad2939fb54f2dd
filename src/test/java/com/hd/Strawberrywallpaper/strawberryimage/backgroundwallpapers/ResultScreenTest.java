/*
 * Tests the result screen (taral), opened from the gallery screen (prithvi). The tests cover its
 * texts, the rating prompt, the continue button hiding after a number of uses, where the rate
 * button leads, how the primary button follows the remote mode, the continue ad and what happens
 * on returning to the screen. Shared state lives in preferences: "gains" is set to 1 by a rate
 * click and a nonzero value ends the prompt, "omkar" counts continue hides, and "louis" holds a
 * place marker. Each opening of a result screen counts as one use.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    /**
     * The gallery activity every result screen is opened from. Tests that change remote settings
     * reopen it so the new values are read.
     */
    private prithvi gallery;

    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
        gallery = Harness.openGallery().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(taral result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /**
     * Besides reporting whether subunit is visible, checks that sizeof shows the matching text:
     * Harness.pref("rukma") while prompting and Harness.pref("utopia") otherwise.
     */
    private static boolean prompts(taral result) {
        boolean shown = result.findViewById(R.id.subunit).getVisibility() == View.VISIBLE;
        assertEquals(shown ? Harness.pref("rukma") : Harness.pref("utopia"), text(result, R.id.sizeof));
        return shown;
    }

    private static boolean continueHidden(taral result) {
        // getRules() is indexed by layout verb. 0 means unset and RelativeLayout.TRUE (-1) means
        // set. When thakur is gone, giclee must drop ALIGN_PARENT_RIGHT and be centred, and
        // otherwise the reverse.
        int[] rules = ((RelativeLayout.LayoutParams) result.findViewById(R.id.giclee).getLayoutParams()).getRules();
        boolean hidden = result.findViewById(R.id.thakur).getVisibility() == View.GONE;
        assertEquals(hidden, rules[RelativeLayout.ALIGN_PARENT_RIGHT] == 0);
        assertEquals(hidden, rules[RelativeLayout.CENTER_IN_PARENT] == RelativeLayout.TRUE);
        return hidden;
    }

    private static Intent started(taral result) {
        // Removes and returns the next intent the activity started, or null when none is queued.
        // Each call therefore sees only the latest click.
        return shadowOf(result).getNextStartedActivity();
    }

    @Test
    public void opensWithItsTextsAndThePromptUntilRated() {
        taral result = Harness.openResult(gallery).get();

        assertEquals(Harness.pref("tuition"), text(result, R.id.loan));
        assertEquals(Harness.pref("sodium"), text(result, R.id.cable));
        assertEquals(Harness.pref("glorious"), text(result, R.id.giclee));
        assertEquals(Harness.pref("array"), text(result, R.id.thakur));
        assertTrue(prompts(result));

        // Any nonzero "gains" suppresses the prompt on the next opening.
        Harness.prefs().edit().putLong("gains", 1).commit();
        assertFalse(prompts(Harness.openResult(gallery).get()));
    }

    @Test
    public void continueHidesAfterEnoughUsesAndThePromptAfterFiveHides() {
        long shrinivas = Harness.storedSettings().shrinivas;
        // Trace with shrinivas = 3, so uses run 1 to 9. Uses 1 to 3 show continue with omkar at 0.
        // Uses 4 to 8 hide it, and omkar climbs from 1 to 5. Use 9 shows it again, omkar stays 5
        // and the prompt is gone.
        for (long uses = 1; uses <= shrinivas + 6; uses++) {
            taral result = Harness.openResult(gallery).get();
            // Clamps to 0..5. For example, uses - shrinivas = 7 gives 5 and -2 gives 0.
            long hides = Math.max(0, Math.min(5, uses - shrinivas));
            assertEquals(uses > shrinivas && uses <= shrinivas + 5, continueHidden(result));
            assertEquals(hides, Harness.prefs().getLong("omkar", 0));
            assertEquals(uses <= shrinivas + 5, prompts(result));
        }
    }

    @Test
    public void rateOpensTheStoreAppWhenItHandlesTheLink() {
        taral result = Harness.openResult(gallery).get();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Harness.pref("braun") + result.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = Harness.pref("toaster");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = Harness.pref("toaster");
        // Registering an activity for the store link makes the package manager resolve it, so the
        // screen is expected to target that package directly.
        shadowOf(result.getPackageManager()).addResolveInfoForIntent(view, store);

        result.findViewById(R.id.giclee).performClick();

        Intent opened = started(result);
        assertEquals(view.getData(), opened.getData());
        assertEquals(Harness.pref("toaster"), opened.getComponent().getPackageName());
        // Masking with the expected flags lets the intent carry others as well.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, opened.getFlags() & flags);
        assertEquals(1, Harness.prefs().getLong("gains", 0));
        assertFalse(prompts(Harness.openResult(gallery).get()));
    }

    @Test
    public void rateFallsBackToTheWebAndClosesWhenNothingHandlesIt() {
        taral result = Harness.openResult(gallery).get();
        result.findViewById(R.id.giclee).performClick();
        Intent opened = started(result);
        // With nothing resolving the store link, the web link built from Harness.pref("burbank")
        // is opened without an explicit component.
        assertEquals(Uri.parse(Harness.pref("burbank") + result.getPackageName()), opened.getData());
        assertNull(opened.getComponent());
        assertEquals(1, Harness.prefs().getLong("gains", 0));

        Harness.prefs().edit().putLong("gains", 0).commit();
        // From here startActivity throws ActivityNotFoundException for unresolvable intents. The
        // screen then finishes and leaves "gains" at 0.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        result = Harness.openResult(gallery).get();
        result.findViewById(R.id.giclee).performClick();
        assertTrue(result.isFinishing());
        assertEquals(0, Harness.prefs().getLong("gains", 0));
    }

    @Test
    public void afterRatingThePrimaryButtonFollowsTheMode() {
        Harness.prefs().edit().putLong("gains", 1).commit();
        taral result = Harness.openResult(gallery).get();
        result.findViewById(R.id.giclee).performClick();
        // Once rated, the primary button starts personal.
        assertEquals(personal.class.getName(), started(result).getComponent().getClassName());

        // In this mode, the first click on a fresh result screen still starts personal, and the
        // click on the next result screen opens the link. The marker is then expected to equal
        // Harness.pref("illinois").
        Harness.remoteSettings(s -> s.manaal = Harness.pref("renders").toUpperCase());
        gallery = Harness.openGallery().get();
        result = Harness.openResult(gallery).get();
        result.findViewById(R.id.giclee).performClick();
        assertEquals(personal.class.getName(), started(result).getComponent().getClassName());
        result = Harness.openResult(gallery).get();
        result.findViewById(R.id.giclee).performClick();
        Intent link = started(result);
        assertEquals(Uri.parse(Harness.pref("bezel") + Harness.pref("reality")), link.getData());
        // The expected flag mask is read as a decimal string and checked the same masked way as
        // above.
        int stills = Integer.parseInt(Harness.pref("stills"));
        assertEquals(stills, link.getFlags() & stills);
        assertEquals(Harness.pref("illinois"), Harness.pref("louis"));
    }

    @Test
    public void continueShowsTheReadyAdElseCloses() {
        // A nonempty unit id makes the slot load, so an ad is ready once the result screen is
        // open.
        Harness.remoteSettings(s -> s.vegetables32 = Harness.openSlot(Harness.pref("detail"), "unit-32", 0));
        gallery = Harness.openGallery().get();
        taral result = Harness.openResult(gallery).get();
        assertTrue(AdManager.isAdReady(result));

        // The first click shows the ad and keeps the screen open. Showing leaves the ad unloaded,
        // so the second click has nothing to show and closes the screen.
        result.findViewById(R.id.thakur).performClick();
        assertFalse(result.isFinishing());
        assertEquals(1, AdManager.getPlacementCount(result, Harness.pref("insight")));
        assertEquals(Harness.pref("ruins"), Harness.pref("louis"));

        result.findViewById(R.id.thakur).performClick();
        assertTrue(result.isFinishing());
        result = Harness.openResult(gallery).get();
        // The effects button closes the screen with no ad involved.
        result.findViewById(R.id.effects).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void returningStaysOpenOnlyFromKnownPlaces() {
        ActivityController<taral> result = Harness.openResult(gallery);
        for (String marker : new String[] {"cheltenham", "nunavut", "kamat"}) {
            // Each pass sets the marker before returning. Cheltenham and nunavut keep the screen
            // open, kamat closes it, and every return leaves the marker at nunavut.
            Harness.prefs().edit().putString("louis", Harness.pref(marker)).commit();
            Harness.returnTo(result);
            assertEquals(!marker.equals("kamat"), !result.get().isFinishing());
            assertEquals(Harness.pref("nunavut"), Harness.pref("louis"));
        }
    }

    @Test
    public void returningFromAnAdStaysOnlyForTheResultScreensOwnAndReloadsSlot32() {
        Harness.remoteSettings(s -> {
            s.vegetables31 = Harness.openSlot(Harness.pref("detail"), "unit-31", 0);
            s.vegetables32 = Harness.openSlot(Harness.pref("detail"), "unit-32", 0);
        });
        ActivityController<prithvi> galleryScreen = Harness.openGallery();
        ActivityController<taral> result = Harness.openResult(galleryScreen.get());
        assertEquals(Harness.pref("ruins"), Harness.pref("louis"));
        // Opening the result screen sets the marker to "ruins" and the placement key to the
        // screen's own value, Harness.pref("truste").
        assertEquals(Harness.pref("truste"), AdManager.placementKey);
        galleryScreen.pause().stop().destroy();
        // Once the gallery is destroyed the result screen has no ad ready, which the next return
        // is expected to fix.
        assertFalse(AdManager.isAdReady(result.get()));

        // Returning with the screen's own placement key keeps it open and reloads slot 32, so an
        // ad is ready again.
        Harness.returnTo(result);
        assertFalse(result.get().isFinishing());
        assertTrue(AdManager.isAdReady(result.get()));
        assertEquals(Harness.pref("nunavut"), Harness.pref("louis"));

        result.get().findViewById(R.id.thakur).performClick();
        // Showing the continue ad switches the key to Harness.pref("insight"). Returning with that
        // key closes the screen.
        assertEquals(Harness.pref("insight"), AdManager.placementKey);
        Harness.returnTo(result);
        assertTrue(result.get().isFinishing());
        assertEquals(Harness.pref("nunavut"), Harness.pref("louis"));
    }
}
