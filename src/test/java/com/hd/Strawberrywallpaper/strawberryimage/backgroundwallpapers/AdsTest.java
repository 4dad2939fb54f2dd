/*
 * Tests the ad flow of the gallery screen (prithvi) and the result screen (taral) under
 * Robolectric. Each test first stores a newer settings record in the database through
 * Harness.remoteSettings, then opens screens and reads AdManager's per-slot impression and click
 * counters along with the ad objects it keeps in static fields. The tests show slots 21 and 31
 * acting when their screen opens, while slot 22 preloads in the gallery and shows on scroll.
 * Private fields of AdManager, UnityAds and the ad objects are read by reflection, so their names
 * must match those fields.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs before every test so that loaded ads, listeners and counters held in static fields by
     * one test cannot leak into the next.
     */
    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
    }

    /** A gallery whose slot 22 preloads on the network that the setting names, with the earliest scroll trigger. */
    private static prithvi galleryPreloading22(String networkKey, String unit) {
        // wahab 0 gives the lowest scroll threshold, and adExtra 0 lets the ad show without the
        // pre-ad screen, as admobShowsOnLoadAndCountsTheImpression checks.
        Harness.remoteSettings(s -> {
            s.wahab = 0;
            s.vegetables22 = Harness.openSlot(Harness.pref(networkKey), unit, 0);
        });
        return Harness.openGallery().get();
    }

    private static Object field(Object owner, String name) throws Exception {
        // A Class argument reads a static field (get(null)), and any other object reads its own
        // field; getDeclaredField sees only fields declared on that exact class, not inherited
        // ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    private static long shown(Activity activity, String slotKey) {
        // Slot keys name preferences whose stored strings are the counter keys AdManager uses, so
        // the counter is looked up by the stored value.
        return AdManager.getPlacementCount(activity, Harness.pref(slotKey));
    }

    private static long clicks(Activity activity, String slotKey) {
        return AdManager.getClickCount(activity, Harness.pref(slotKey));
    }

    private static InterstitialAd admob(String name) throws Exception {
        return (InterstitialAd) field(AdManager.class, name);
    }

    private static com.facebook.ads.InterstitialAd facebook(String name) throws Exception {
        return (com.facebook.ads.InterstitialAd) field(AdManager.class, name);
    }

    @SuppressWarnings("unchecked")
    private static List<IUnityAdsListener> unityListeners() throws Exception {
        // UnityAds keeps its registered listeners in this static list; an empty list means no
        // Unity show was set up.
        return (List<IUnityAdsListener>) field(UnityAds.class, "listeners");
    }

    /** Lets the gallery ask for as many item views as a scroll past wahab + 5 of them would. */
    private static void scroll(prithvi gallery, long views) {
        // Calls getView directly instead of flinging the Gallery, with the position wrapped by
        // modulo so any number of requests stays inside the adapter.
        Gallery thumbnails = gallery.findViewById(R.id.immense);
        for (int i = 0; i < views; i++) {
            thumbnails.getAdapter().getView(i % thumbnails.getCount(), null, thumbnails);
        }
        // Lets any show that the item requests posted to the main looper run before the caller
        // asserts.
        Harness.idle();
    }

    @Test
    public void admobShowsOnLoadAndCountsTheImpression() throws Exception {
        Harness.remoteSettings(s -> s.vegetables21 = Harness.openSlot(Harness.pref("detail"), "unit-21", 0));
        prithvi gallery = Harness.openGallery().get();

        // Both the slot's own counter and the karna total rise, so one show is counted twice, once
        // per key.
        assertEquals(1, shown(gallery, "sounding"));
        assertEquals(1, shown(gallery, "karna"));
        // louis is rewritten by AdManager as an ad moves on: these tests find it holding the ruins
        // value after a show and the cheltenham value while the pre-ad screen is pending.
        assertEquals(Harness.pref("ruins"), Harness.pref("louis"));
        assertFalse(admob("admobAd").isLoaded());
    }

    /**
     * With adExtra 1500 the gallery first starts dogs for a result: the ad is loaded but held
     * until dogs returns RESULT_OK.
     */
    @Test
    public void admobWithAdExtraShowsAfterThePreAdScreenReturnsOk() throws Exception {
        Harness.remoteSettings(s -> s.vegetables21 = Harness.openSlot(Harness.pref("detail"), "unit-21", 1500));
        prithvi gallery = Harness.openGallery().get();

        assertEquals(Harness.pref("cheltenham"), Harness.pref("louis"));
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(dogs.class.getName(), request.intent.getComponent().getClassName());
        // The request code is stored as a string preference, so it is parsed before comparing.
        assertEquals(Integer.parseInt(Harness.pref("pranav")), request.requestCode);
        assertEquals(1500, request.intent.getLongExtra("antony", 0));
        dogs preAd = Robolectric.buildActivity(dogs.class, request.intent).setup().get();
        TextView text = (TextView) ((ViewGroup) preAd.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Harness.pref("symmetric"), text.getText().toString());
        assertTrue(admob("admobAd").isLoaded());

        // Runs the Runnable that dogs posted with the antony delay of 1500 ms; a shorter idle
        // would leave it pending and dogs would not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(preAd.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the test
        // hands dogs' result code to the gallery.
        shadowOf(gallery).callOnActivityResult(request.requestCode, shadowOf(preAd).getResultCode(), null);

        assertEquals(Harness.pref("ruins"), Harness.pref("louis"));
        assertFalse(admob("admobAd").isLoaded());
    }

    @Test
    public void leavingThePreAdScreenEarlyShowsNothing() throws Exception {
        Harness.remoteSettings(s -> s.vegetables21 = Harness.openSlot(Harness.pref("detail"), "unit-21", 1500));
        prithvi gallery = Harness.openGallery().get();
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        ActivityController<dogs> preAd = Robolectric.buildActivity(dogs.class, request.intent).setup();

        // dogs.onPause removes the pending Runnable and finishes, so the later idle never sets
        // RESULT_OK and the result stays RESULT_CANCELED.
        preAd.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preAd.get()).getResultCode());
        shadowOf(gallery).callOnActivityResult(request.requestCode, shadowOf(preAd.get()).getResultCode(), null);

        assertEquals(Harness.pref("cheltenham"), Harness.pref("louis"));
        assertTrue(admob("admobAd").isLoaded());
    }

    @Test
    public void facebookShowsAsSoonAsItLoads() throws Exception {
        Harness.remoteSettings(s -> s.vegetables21 = Harness.openSlot(Harness.pref("trash"), "placement-21", 0));
        Harness.openGallery();

        com.facebook.ads.InterstitialAd ad = facebook("facebookAd");
        assertFalse(ad.isAdLoaded());
        // Loading and idling again still leaves isAdLoaded false; the test reads this as the ad
        // having shown the moment it loaded.
        ad.loadAd();
        Harness.idle();
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void unityInitializesTheGameAndShowsThePlacementWhenReady() throws Exception {
        // The unit string carries the game id and the placement around '#'; the placement part is
        // what UnityAds.isReady is asked about.
        Harness.remoteSettings(s -> s.vegetables21 = Harness.openSlot(Harness.pref("divyanga"), "game#place21", 0));
        prithvi gallery = Harness.openGallery().get();

        assertTrue(UnityAds.isReady("place21"));
        // For Unity the show itself raises the click counters, both the slot's and the karna
        // total.
        assertEquals(1, clicks(gallery, "sounding"));
        assertEquals(1, clicks(gallery, "karna"));
    }

    @Test
    public void unityWithoutAPlacementShowsNothing() throws Exception {
        // A unit with no '#' gives no placement, so no listener is registered and no click is
        // counted.
        Harness.remoteSettings(s -> s.vegetables21 = Harness.openSlot(Harness.pref("divyanga"), "game-only", 0));
        prithvi gallery = Harness.openGallery().get();

        assertTrue(unityListeners().isEmpty());
        assertEquals(0, clicks(gallery, "sounding"));
    }

    @Test
    public void resultScreenShowsSlot31OnLoad() throws Exception {
        Harness.remoteSettings(s -> s.vegetables31 = Harness.openSlot(Harness.pref("detail"), "unit-31", 0));
        taral result = Harness.openResult(Harness.openGallery().get()).get();

        assertEquals(1, shown(result, "truste"));
        // Opening the result screen leaves AdManager.placementKey on slot 31's counter key.
        assertEquals(Harness.pref("truste"), AdManager.placementKey);
    }

    @Test
    public void preloadedAdIsReadyOnlyForItsScreenAndShowsOnScroll() throws Exception {
        prithvi gallery = galleryPreloading22("detail", "unit-22");

        // isAdReady is tied to the screen that preloaded: the gallery gets true, and a fresh taral
        // instance gets false.
        assertTrue(AdManager.isAdReady(gallery));
        assertEquals(0, shown(gallery, "cunningham"));
        taral other = Robolectric.buildActivity(taral.class).get();
        assertFalse(AdManager.isAdReady(other));

        // Worked case with wahab 0: the gallery must be asked for 5 item views in all, counting
        // the palashkusum it has already asked for, and nothing shows; the next view makes the
        // sixth and shows slot 22.
        scroll(gallery, Harness.storedSettings().wahab + 5 - gallery.palashkusum);
        assertEquals(0, shown(gallery, "cunningham"));
        scroll(gallery, 1);
        assertEquals(1, shown(gallery, "cunningham"));
        assertEquals(Harness.pref("ruins"), Harness.pref("louis"));
        assertFalse(admob("admobAdPublic").isLoaded());
    }

    @Test
    public void returningToTheGalleryLoadsSlot22Again() throws Exception {
        Harness.remoteSettings(s -> {
            s.vegetables22 = Harness.openSlot(Harness.pref("trash"), "placement-22", 0);
            s.vegetables31 = Harness.openSlot(Harness.pref("trash"), "placement-31", 0);
        });
        ActivityController<prithvi> gallery = Harness.openGallery();
        com.facebook.ads.InterstitialAd first = facebook("facebookAdPublic");
        taral result = Harness.openResult(gallery.get()).get();
        // Opening the result screen moves lastKey to slot 31 and takes readiness away from the
        // gallery.
        assertEquals(Harness.pref("truste"), AdManager.lastKey);
        assertFalse(AdManager.isAdReady(gallery.get()));

        Harness.returnTo(gallery);

        assertEquals(Harness.pref("cunningham"), AdManager.lastKey);
        assertTrue(AdManager.isAdReady(gallery.get()));
        // Reference inequality shows that the return built a new Facebook ad object rather than
        // reusing the first.
        assertTrue(first != facebook("facebookAdPublic"));
        assertFalse(AdManager.isAdReady(result));
    }

    @Test
    public void launchRuleShowsAfterNLaunchesThenEveryNth() throws Exception {
        // showAfterLaunches 1 and showEveryNthLaunch 2, with caps high enough not to interfere.
        Harness.remoteSettings(s -> s.vegetables21 = Harness.slot(9, 9, 1, 2, 101, Harness.pref("detail"), "unit-21", 0));
        // Launch 1 is held back and then every second launch shows, so launches 2 and 4 show and
        // the running count after each opening reads 0, 1, 1, 2, 2. Counters persist across
        // openings because only setUp resets the process.
        long[] expected = {0, 1, 1, 2, 2};
        for (long count : expected) {
            prithvi gallery = Harness.openGallery().get();
            assertEquals(count, shown(gallery, "sounding"));
        }
    }

    @Test
    public void dailyImpressionAndClickCapsStopTheSlot() throws Exception {
        Harness.remoteSettings(s -> {
            // Slot 21 gets an impression cap of 1, and slot 31 a click cap of 1 on Unity, where a
            // show counts as a click.
            s.vegetables21 = Harness.slot(1, 9, 0, 1, 101, Harness.pref("detail"), "unit-21", 0);
            s.vegetables31 = Harness.slot(9, 1, 0, 1, 101, Harness.pref("divyanga"), "game#place31", 0);
        });
        prithvi gallery = Harness.openGallery().get();
        Harness.openResult(gallery);
        assertEquals(1, shown(gallery, "sounding"));
        assertEquals(1, clicks(gallery, "truste"));

        gallery = Harness.openGallery().get();
        Harness.openResult(gallery);
        // The second gallery and result openings add nothing, so each slot stops at its cap of 1.
        assertEquals(1, shown(gallery, "sounding"));
        assertEquals(1, clicks(gallery, "truste"));
    }

    @Test
    public void crustDrawHerculesAndGainsBlockTheLoad() throws Exception {
        // A click threshold of 1, instead of openSlot's 101, is enough on its own to keep the slot
        // from showing.
        manages settings = Harness.remoteSettings(s -> s.vegetables21 = Harness.slot(9, 9, 0, 1, 1, Harness.pref("detail"), "unit-21", 0));
        long stew = Long.parseLong(Harness.pref("stew"));
        prithvi gallery = Harness.openGallery().get();
        assertEquals(0, shown(gallery, "sounding"));

        settings.vegetables21 = Harness.openSlot(Harness.pref("detail"), "unit-21", 0);
        // Even an open slot stays silent while thyroid is 0.
        settings.thyroid = 0;
        // Each reseed uses a higher version than the previous record (remoteSettings used stew +
        // 1), so the gallery picks up the change.
        Harness.seed(settings, stew + 2);
        gallery = Harness.openGallery().get();
        assertEquals(0, shown(gallery, "sounding"));

        // Setting thyroid to the stew value lets the slot show.
        settings.thyroid = stew;
        Harness.seed(settings, stew + 3);
        gallery = Harness.openGallery().get();
        assertEquals(1, shown(gallery, "sounding"));

        // A gains preference of 1 stops any further show, so the count stays at 1.
        Harness.prefs().edit().putLong("gains", 1).commit();
        gallery = Harness.openGallery().get();
        assertEquals(1, shown(gallery, "sounding"));
    }

    @Test
    public void clicksCountForTheSlotAndForKarna() throws Exception {
        Harness.remoteSettings(s -> {
            s.vegetables21 = Harness.openSlot(Harness.pref("detail"), "unit-21", 0);
            s.vegetables22 = Harness.openSlot(Harness.pref("trash"), "placement-22", 0);
        });
        prithvi gallery = Harness.openGallery().get();
        ((AdListener) field(admob("admobAd"), "listener")).onAdLeftApplication();
        // onAdLeftApplication on AdMob's listener counts as a click for slot 21.
        assertEquals(1, clicks(gallery, "sounding"));
        ((InterstitialAdListener) field(facebook("facebookAdPublic"), "listener")).onAdClicked(facebook("facebookAdPublic"));
        assertEquals(1, clicks(gallery, "cunningham"));
        // karna sums clicks over slots, so one AdMob click and one Facebook click give 2.
        assertEquals(2, clicks(gallery, "karna"));
    }

    @Test
    public void preloadedUnityCountsItsFinishUnderItsOwnSlot() throws Exception {
        prithvi gallery = galleryPreloading22("divyanga", "game#place22");
        assertTrue(AdManager.isAdReady(gallery));

        scroll(gallery, 6);
        // The show on scroll counts one impression and, for Unity, one click under slot 22.
        assertEquals(1, shown(gallery, "cunningham"));
        assertEquals(1, clicks(gallery, "cunningham"));
        IUnityAdsListener listener = unityListeners().get(0);
        listener.onUnityAdsFinish("place22", UnityAds.FinishState.SKIPPED);
        // A SKIPPED finish adds no click.
        assertEquals(1, clicks(gallery, "cunningham"));
        listener.onUnityAdsFinish("place22", UnityAds.FinishState.ERROR);
        // An ERROR finish adds one click, counted under slot 22 and karna and never under slot
        // 21's sounding.
        assertEquals(2, clicks(gallery, "cunningham"));
        assertEquals(2, clicks(gallery, "karna"));
        assertEquals(0, clicks(gallery, "sounding"));
    }

    @Test
    public void closingTheGalleryDropsItsAds() throws Exception {
        Harness.remoteSettings(s -> s.vegetables22 = Harness.openSlot(Harness.pref("trash"), "placement-22", 0));
        ActivityController<prithvi> gallery = Harness.openGallery();
        com.facebook.ads.InterstitialAd preloaded = facebook("facebookAdPublic");
        assertTrue(AdManager.isAdReady(gallery.get()));

        // Destroying the gallery releases its preloaded ad, so the held object reports not loaded
        // and the screen is no longer ready.
        gallery.pause().stop().destroy();

        assertFalse(preloaded.isAdLoaded());
        assertFalse(AdManager.isAdReady(gallery.get()));
    }
}
