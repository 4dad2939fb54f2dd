/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * and keeps per-placement daily counters in the "pics" SharedPreferences file. init reads the
 * network names and the request code from those preferences once, setCurrentNetwork picks the
 * active network, and the load, check, show and destroy calls branch on that choice. loadAd
 * fetches an ad and shows it as soon as it loads, while loadAdWithKey only preloads one that
 * isAdReady checks and startAd later shows. Both show paths can first start the dogs activity for
 * a result, and showLoadedAd then runs on RESULT_OK through handleActivityResult. All state is
 * static and shared, so the most recent load decides which placement key, activity and ad object
 * the later callbacks use.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
    /**
     * currentActivity is the activity passed to startAd, whose application context becomes
     * appContext and which launches dogs on the preload path; unityGameId and unityPlacementId
     * hold the two halves of the id given to loadAd.
     */
    private static Activity currentActivity;public static String unityGameId = "";
    public static String unityPlacementId = "";


    //request code for the dogs activity; a RESULT_OK result for it shows the loaded ad (showLoadedAd)
    private static int adRequestCode;

    /**
     * Holds the key of the most recent show, written by startAd and onAdReady.
     */
    public static String placementKey;

    /**
     * Handle to the "pics" file, reassigned by nearly every method from the activity it receives;
     * listeners and showLoadedAd use whichever instance was stored last.
     */
    private static SharedPreferences prefs;
    private static Context appContext;
    /**
     * Set by the show path: true from onAdReady, so showLoadedAd picks the immediate ad objects,
     * and false from startAd, so it picks the preloaded ...Public objects.
     */
    private static boolean showOnLoad;
    /**
     * Activity of the most recent loadAd or loadAdWithKey call; isAdReady and startAd compare its
     * class name with the caller's, and Unity ads are shown on it.
     */
    private static Activity adActivity;

    /**
     * Lower-cased name compared by exact equals with the names read in init, so a stored name
     * containing upper-case letters never matches; it stays null until setCurrentNetwork runs.
     */
    private static String currentNetwork;

    /**
     * facebookAd comes from loadAd and is shown on load, while facebookAdPublic comes from
     * loadAdWithKey and waits for startAd.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static com.facebook.ads.InterstitialAd facebookAdPublic;
    private static AdRequest adRequest;
    /**
     * Same split as the Facebook pair: admobAd for loadAd, admobAdPublic for the preload path.
     */
    private static InterstitialAd admobAd;
    public static InterstitialAd admobAdPublic;
    /**
     * Incremented by every load call, even one whose ad later fails; isAdReady only checks that it
     * is not zero.
     */
    private static int callCount;

    public static void setCurrentNetwork(String s){
        // A null argument throws NullPointerException here.
        currentNetwork = s.toLowerCase();
    }


    public static String unityGameIdPublic = "";
    public static String unityPlacementIdPublic = "";

    /**
     * These five values come from preferences in init and stay null before it runs; logSuffix is
     * appended to logged error codes and counterDefault is the fallback string for the request
     * code.
     */
    private static String emptyString;
    private static String unityNetworkName;
    private static String admobNetworkName;
    private static String facebookNetworkName;
    private static String logSuffix;
    private static String counterDefault;



    /**
     * The body runs only while facebookNetworkName is still null; afterwards it holds at least ""
     * because getString falls back to emptyString, so repeat calls keep the first values.
     */
    public static void init(Activity mainActivity) {

        if(facebookNetworkName==null) {
            // Each preference key read below falls back to the empty string when missing.
            prefs = mainActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);

            callCount = 0;

            emptyString = "";


            logSuffix = prefs.getString("same", emptyString);

            counterDefault = prefs.getString("protests", emptyString);

            facebookNetworkName = prefs.getString("trash", emptyString);
            admobNetworkName = prefs.getString("detail", emptyString);
            unityNetworkName = prefs.getString("divyanga", emptyString);

            // parseInt needs a decimal string: with both keys missing it receives "" and throws
            // NumberFormatException, which init does not catch, so dateSeparator stays unset.
            adRequestCode = Integer.parseInt(prefs.getString("pranav", counterDefault));

            // Must be set before any dated key is built, because String.replace with a null target
            // throws; the counter methods therefore need init to have run.
            dateSeparator = "-";
        }
    }

    private static String dateSeparator;
    /**
     * Returns today's show count for a placement, the counter that startAd and onAdReady
     * increment. java.sql.Date.toString yields yyyy-mm-dd in the default time zone, and removing
     * the separator leaves yyyymmdd, so each calendar day gets a fresh key whose count starts at
     * 0.
     */
    public static long getPlacementCount(Activity activity,String pAppPlacement){
        String keyName = "maserati" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + pAppPlacement;
        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);
        return prefs.getLong(keyName, 0);
    }
    /**
     * Returns today's click count for a placement, built the same way with the click prefix that
     * the load listeners increment.
     */
    public static long getClickCount(Activity activity, String pAppPlacement){
        String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + pAppPlacement;
        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);
        return prefs.getLong(keyName, 0);
    }

    /**
     * Each call counts one launch for the placement and saves it before deciding, so two calls for
     * one launch advance the count twice. Example with show-after 2 and every-nth 3: launches 1
     * and 2 fail the first test; launch 3 gives 3-2-1 = 0 and shows; launches 4 and 5 give 1 and
     * 2; launch 6 gives 3 and shows again.
     */
    public static Boolean shouldShow(Activity activity, String pAppPlacement, Long pShowAfterNLaunches, Long pShowEveryNthLaunch, Long pMaxClicksPerDay){

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String keyName = "instructor" + pAppPlacement;
        Long launchCount = prefs.getLong(keyName, 0) + 1;
        prefsEditor.putLong(keyName, launchCount);
        prefsEditor.apply();

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);
        // Read from an undated key, unlike the daily click counter that getClickCount reads.
        Long maxDailyClicks = prefs.getLong("crust" + pAppPlacement, 0);

        // A zero pShowEveryNthLaunch makes the modulo below throw ArithmeticException, and a null
        // argument throws on unboxing.
        Long countFromShowAfterNLaunches = launchCount - pShowAfterNLaunches - 1;

        if(
                launchCount > pShowAfterNLaunches
                        &&
                        countFromShowAfterNLaunches % pShowEveryNthLaunch == 0
                        &&
                        maxDailyClicks < pMaxClicksPerDay
                ){
            return true;
        }else{
            return false;
        }

    }

    private static Context toastContext;
    public static String clickKey;
    public static String publicClickKey;
    /**
     * Loads an interstitial for the active network and shows it once it is ready. The callbacks
     * read static fields set here, so a second call before the first ad loads moves the first ad's
     * click counting to the new key. adExtra reaches onAdReady only on the AdMob path; Facebook
     * shows directly on load and Unity shows when its placement reports ready.
     */
    public static void loadAd(final String pNativeAppId, final Activity activity, final Long adExtra, final String key){

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

        try {
            adActivity = activity;
            toastContext = activity.getApplicationContext();
            clickKey = key;

            lastKey= key;

            callCount++;

            // If no branch matches, nothing is loaded and no message is shown.
            if(currentNetwork.equals(admobNetworkName )){
                admobAd = new InterstitialAd(activity);
                admobAd.setAdUnitId(pNativeAppId);
                adRequest = new AdRequest.Builder()
                        .build();

                admobAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        // onAdReady counts the show and then either shows admobAd at once or runs
                        // the dogs activity first, depending on adExtra.
                        if(admobAd != null){
                            onAdReady(adActivity,adExtra,key);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode+logSuffix);
                        // Toasts appear only when the framework flag is set in preferences;
                        // otherwise the error goes only to standard output.
                        if(prefs.getBoolean("framework",false)){
                            Toast.makeText(toastContext,errorCode+logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                    @Override
                    public void onAdLeftApplication() {

                        // Leaving the app through the ad counts as a click: two dated counters
                        // rise, one for clickKey and one for the key stored under karna, which
                        // accumulates clicks from every placement.
                        SharedPreferences.Editor prefsEditor = prefs.edit();

                        // clickKey is read when the user leaves, not when loadAd ran.
                        String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + clickKey;
                        Long count = prefs.getLong(keyName, 0);

                        count++;
                        prefsEditor.putLong(keyName, count);

                        String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +  prefs.getString("karna", emptyString);
                        Long karnaCount = prefs.getLong(keyNameKarna, 0);
                        karnaCount++;
                        prefsEditor.putLong(keyNameKarna, karnaCount);


                        prefsEditor.apply();
                        prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                    }
                });


                admobAd.loadAd(adRequest);





            }else if(currentNetwork.equals(facebookNetworkName)){

                facebookAd = new com.facebook.ads.InterstitialAd(activity, pNativeAppId);

                // Set a listener to get notified on changes or when the user interact with the ad.
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("framework",false)){
                            Toast.makeText(toastContext,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed

                        if(facebookAd !=null) {
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Counts a click exactly as the AdMob path does, under clickKey and the
                        // karna total.
                        SharedPreferences.Editor prefsEditor = prefs.edit();

                        String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + clickKey;
                        Long count = prefs.getLong(keyName, 0);

                        count++;
                        prefsEditor.putLong(keyName, count);

                        String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +  prefs.getString("karna", emptyString);
                        Long karnaCount = prefs.getLong(keyNameKarna, 0);
                        karnaCount++;
                        prefsEditor.putLong(keyNameKarna, karnaCount);


                        prefsEditor.apply();
                        prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookAd.loadAd();

            }else if (currentNetwork.equals(unityNetworkName)) {

                // expected format: gameId#placementId
                String[] splits = pNativeAppId.split("#");

                unityGameId = "";
                unityPlacementId = "";

                if(splits.length == 2){
                    unityGameId = splits[0];
                    unityPlacementId = splits[1];
                    // Initialisation and its listener are set up only when the placement is not
                    // already ready; when it is ready, this call shows nothing.
                    if(!UnityAds.isReady(unityPlacementId)) {

                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Readiness is reported per placement, so only the requested one
                                // is shown, directly through UnityAds.show without onAdReady or
                                // adExtra.
                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(adActivity,unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                                // Completed and errored views both count as clicks for clickKey
                                // and the karna total; skipped views count nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor prefsEditor = prefs.edit();

                                    String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + clickKey;
                                    Long count = prefs.getLong(keyName, 0);

                                    count++;
                                    prefsEditor.putLong(keyName, count);

                                    String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);
                                    Long karnaCount = prefs.getLong(keyNameKarna, 0);
                                    karnaCount++;
                                    prefsEditor.putLong(keyNameKarna, karnaCount);


                                    prefsEditor.apply();

                                    prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor prefsEditor = prefs.edit();

                                    String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + clickKey;
                                    Long count = prefs.getLong(keyName, 0);

                                    count++;
                                    prefsEditor.putLong(keyName, count);

                                    String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);
                                    Long karnaCount = prefs.getLong(keyNameKarna, 0);
                                    karnaCount++;
                                    prefsEditor.putLong(keyNameKarna, karnaCount);


                                    prefsEditor.apply();

                                    prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                                System.out.println(message);
                                if(prefs.getBoolean("framework",false)){
                                    Toast.makeText(toastContext,message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("framework",false));
                    }
                }else{
                    if(prefs.getBoolean("framework",false)) {
                        Toast.makeText(toastContext, prefs.getString("uttiya",emptyString), Toast.LENGTH_LONG).show();
                    }
                }

            }
        } catch (Exception e) {
            // Any exception from the branches, including a null currentNetwork before
            // setCurrentNetwork, ends here and is only reported.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it. The ad is kept in admobAdPublic,
     * facebookAdPublic or unityPlacementIdPublic. isAdReady checks these and startAd shows them,
     * and publicClickKey tags their clicks.
     */
    public static void loadAdWithKey(final String pNativeAppId, final Activity activity, final String key){

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

        try {
            adActivity = activity;
            toastContext = activity.getApplicationContext();
            // Kept apart from clickKey, so a preload and an immediate load can credit clicks to
            // different placements.
            publicClickKey = key;
            lastKey = key;
            callCount++;

            if(currentNetwork.equals(admobNetworkName)){


                admobAdPublic = new InterstitialAd(activity);
                admobAdPublic.setAdUnitId(pNativeAppId);
                adRequest = new AdRequest.Builder()
                        .build();

                admobAdPublic.setAdListener(new AdListener(){

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Errors on this path are logged with the reiki tag and logSuffix rather
                        // than printed.
                        Log.e("reiki", errorCode+logSuffix);
                        if(prefs.getBoolean("framework",false)){
                            Toast.makeText(toastContext,errorCode+logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor prefsEditor = prefs.edit();

                        String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + publicClickKey;
                        Long count = prefs.getLong(keyName, 0);

                        count++;
                        prefsEditor.putLong(keyName, count);

                        String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);
                        Long karnaCount = prefs.getLong(keyNameKarna, 0);
                        karnaCount++;
                        prefsEditor.putLong(keyNameKarna, karnaCount);


                        prefsEditor.apply();
                        prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                    }
                    // Nothing happens on load; the ad waits in admobAdPublic until startAd shows
                    // it.
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });


                admobAdPublic.loadAd(adRequest);




            }else if(currentNetwork.equals(facebookNetworkName)){

                facebookAdPublic = new com.facebook.ads.InterstitialAd(activity, pNativeAppId);

                // Set a listener to get notified on changes or when the user interact with the ad.
                facebookAdPublic.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("reiki", adError.getErrorMessage()+logSuffix);
                        if(prefs.getBoolean("framework",false)){
                            Toast.makeText(toastContext,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor prefsEditor = prefs.edit();

                        String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + publicClickKey;
                        Long count = prefs.getLong(keyName, 0);

                        count++;
                        prefsEditor.putLong(keyName, count);

                        String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);
                        Long karnaCount = prefs.getLong(keyNameKarna, 0);
                        karnaCount++;
                        prefsEditor.putLong(keyNameKarna, karnaCount);


                        prefsEditor.apply();
                        prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookAdPublic.loadAd();

            }else if (currentNetwork.equals(unityNetworkName)) {

                // expected format: gameId#placementId
                String[] splits = pNativeAppId.split("#");

                unityGameIdPublic = "";
                unityPlacementIdPublic = "";

                // A malformed id leaves both public Unity ids empty, and nothing is reported.
                if(splits.length == 2){
                    unityGameIdPublic = splits[0];
                    unityPlacementIdPublic = splits[1];
                    // As in loadAd, an already ready placement skips initialisation; isAdReady
                    // then reports it ready.
                    if(!UnityAds.isReady(unityPlacementIdPublic)) {

                        UnityAds.initialize(adActivity, unityGameIdPublic, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEditor = prefs.edit();

                                    String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + publicClickKey;
                                    Long count = prefs.getLong(keyName, 0);

                                    count++;
                                    prefsEditor.putLong(keyName, count);

                                    String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);
                                    Long karnaCount = prefs.getLong(keyNameKarna, 0);
                                    karnaCount++;
                                    prefsEditor.putLong(keyNameKarna, karnaCount);


                                    prefsEditor.apply();

                                    prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor prefsEditor = prefs.edit();

                                    String keyName = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + publicClickKey;
                                    Long count = prefs.getLong(keyName, 0);

                                    count++;
                                    prefsEditor.putLong(keyName, count);

                                    String keyNameKarna = "negro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);
                                    Long karnaCount = prefs.getLong(keyNameKarna, 0);
                                    karnaCount++;
                                    prefsEditor.putLong(keyNameKarna, karnaCount);


                                    prefsEditor.apply();

                                    prefs = adActivity.getSharedPreferences("pics", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                                System.out.println(message);
                                if(prefs.getBoolean("framework",false)){
                                    Toast.makeText(toastContext,message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("framework",false));
                    }
                }

            }else if(prefs.getBoolean("framework",false)) {
                Toast.makeText(toastContext, toastContext.getSharedPreferences("pics",Context.MODE_PRIVATE).getString("uttiya",emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("reiki", e.getMessage()+logSuffix);
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }





    public static  String lastKey;
    /**
     * Reports whether the preloaded ad can be shown in the given activity. It is false when no
     * load has run, when the caller's class differs from the loading activity's, or when the
     * network's preloaded object is missing or not loaded. Only the ...Public objects and
     * unityPlacementIdPublic are checked, so ads from loadAd never make it true.
     */
    public static boolean isAdReady(Activity activity) {
        if(adActivity == null){
            return false;
        }else if(activity == null){
            return false;
        }

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

        // Compared by local class name, so a new instance of the same activity class still passes.
        if(!adActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }

        try {
            if (callCount == 0) {
                return false;
            }


            if(currentNetwork.equals(admobNetworkName)){
                if(admobAdPublic == null ){
                    return false;
                }

                return admobAdPublic.isLoaded();





            }else if(currentNetwork.equals(facebookNetworkName)){

                if(facebookAdPublic == null ){
                    return false;
                }
                return facebookAdPublic.isAdLoaded();


            }else if(currentNetwork.equals(unityNetworkName)) {
                // Clears the ids used by loadAd's Unity path before checking the preloaded
                // placement.
                unityGameId ="";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdPublic);
            }else if(prefs.getBoolean("framework",false)) {
                Toast.makeText(appContext, prefs.getString("uttiya",emptyString), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.e("reiki", e.getMessage()+logSuffix);
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        // Reached for an unknown network or after an exception.
        return false;
    }


    /**
     * Shows the preloaded ad after counting one show for key and for the karna total. With adExtra
     * 0 the ad is shown at once; otherwise dogs starts for a result with adExtra as its antony
     * extra, and the ad appears only when handleActivityResult sees RESULT_OK. It does not check
     * isAdReady itself, so the show counter rises even when nothing is loaded.
     */
    public static void startAd(final Activity activity, long adExtra,String key) {

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

        // False makes showLoadedAd pick the preloaded objects.
        showOnLoad = false;

        try {
            currentActivity = activity;
            appContext = currentActivity.getApplicationContext();

            // With adActivity still null this throws and is caught below; a different activity
            // class gets a stored message and no counting or show.
            if(!adActivity.getLocalClassName().equals(currentActivity.getLocalClassName())){
                if(prefs.getBoolean("framework",false)) {
                    Toast.makeText(appContext, prefs.getString("microsoft",emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            placementKey = key;
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // Key is the show prefix plus yyyymmdd plus key, the same key getPlacementCount reads.
            String keyName = "maserati" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + key;
            Long count = prefs.getLong(keyName, 0);

            count++;

            prefsEditor.putLong(keyName, count);

            String keyNameKarna = "maserati" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) +  prefs.getString("karna", emptyString);
            Long karnaCount = prefs.getLong(keyNameKarna, 0);
            karnaCount++;
            prefsEditor.putLong(keyNameKarna, karnaCount);


            prefsEditor.apply();


            prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

            if(adExtra==0){
                showLoadedAd();
            }else{
                Intent intent = new Intent(appContext, dogs.class);
                intent.putExtra("antony",adExtra);

                intent.putExtra("zoofilia",prefs.getString("zoofilia",emptyString));
                // The request code comes from preferences in init; the activity has to pass its
                // result to handleActivityResult for the ad to appear.
                AdManager.currentActivity.startActivityForResult(intent,adRequestCode);
            }

        } catch (Exception e) {
            Log.e("reiki", e.getMessage()+logSuffix);
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counterpart of startAd for loadAd's AdMob path: it counts one show for key and the karna
     * total, then shows admobAd or first runs dogs. Setting showOnLoad to true makes showLoadedAd
     * pick the immediate objects.
     */
    public static void onAdReady(Activity activity,long adExtra,String key){

        prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

        showOnLoad = true;
        try {
            placementKey = key;

            SharedPreferences.Editor prefsEditor = prefs.edit();
            String keyName = "maserati" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + key;

            Long count = prefs.getLong(keyName, 0);
            count++;
            prefsEditor.putLong(keyName, count);

            String keyNameKarna = "maserati" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("karna", emptyString);

            Long karnaCount = prefs.getLong(keyNameKarna, 0);
            karnaCount++;
            prefsEditor.putLong(keyNameKarna, karnaCount);


            prefsEditor.apply();


            prefs = activity.getSharedPreferences("pics", Context.MODE_PRIVATE);

            if(adExtra==0){
                showLoadedAd();
            }else{
                SharedPreferences.Editor prefEditor = prefs.edit();
                // Before dogs starts, louis takes the cheltenham value; showLoadedAd later
                // overwrites it with the ruins value.
                prefEditor.putString("louis",prefs.getString("cheltenham",emptyString));
                prefEditor.apply();
                // Built from toastContext and started from adActivity, both set by the loadAd call
                // that led here.
                Intent intent = new Intent(toastContext, dogs.class);
                intent.putExtra("antony",adExtra);

                intent.putExtra("zoofilia",prefs.getString("zoofilia",emptyString));
                adActivity.startActivityForResult(intent,adRequestCode);
            }

        } catch (Exception e) {
            Log.e("reiki", e.getMessage()+logSuffix);
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only the current network's objects are handled. AdMob references are dropped without a
     * destroy call. Facebook ads are destroyed but their fields keep pointing at them. Unity has
     * nothing to release. Activities that have finished are let go.
     */
    public static void destroyAds(Activity activity){
        try {
            // Finished activities are released before any network check, so this happens even
            // while currentNetwork is null.
            if (adActivity != null && adActivity.isFinishing()) adActivity = null;
            if (currentActivity != null && currentActivity.isFinishing()) currentActivity = null;

            if(currentNetwork!=null) {
                if (currentNetwork.equals(admobNetworkName)) {


                    if (admobAdPublic != null) {
                        admobAdPublic = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }

                } else if (currentNetwork.equals(facebookNetworkName)) {
                    if (facebookAdPublic != null) {
                        facebookAdPublic.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (currentNetwork.equals(unityNetworkName)) {
                } else if (prefs.getBoolean("framework", false)) {
                    Toast.makeText(activity, prefs.getString("uttiya", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        }catch (Exception e){
            Log.e("reiki", e.getMessage());
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Any other request code or result is ignored, so cancelling dogs leaves the ad unshown.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == adRequestCode) {

            if (resultCode == Activity.RESULT_OK) {

                showLoadedAd();

            }
        }
    }

    /**
     * Shows the ad chosen by currentNetwork and showOnLoad, writing the ruins value into louis
     * just before each show. It relies on prefs, adActivity and the ad fields left by earlier
     * calls; a missing AdMob or Facebook object shows nothing, while Unity is asked to show
     * whatever placement id is stored, even an empty one.
     */
    static void showLoadedAd() {
        try {
            String temp = prefs.getString("ruins",emptyString);
            if(currentNetwork.equals(admobNetworkName)){
                if(showOnLoad) {
                    if (admobAd != null) {
                        prefs.edit().putString("louis",temp).apply();
                        admobAd.show();
                    }
                }else{
                    if (admobAdPublic != null) {
                        prefs.edit().putString("louis",temp).apply();
                        admobAdPublic.show();
                    }
                }
            }else if(currentNetwork.equals(facebookNetworkName)){
                if(showOnLoad) {

                    if (facebookAd != null) {
                        prefs.edit().putString("louis",temp).apply();
                        facebookAd.show();
                    }
                }else{
                    if (facebookAdPublic != null) {
                        prefs.edit().putString("louis",temp).apply();
                        facebookAdPublic.show();
                    }
                }
            }else if(currentNetwork.equals(unityNetworkName)) {
                if(showOnLoad) {
                    prefs.edit().putString("louis",temp).apply();
                    UnityAds.show(adActivity, unityPlacementId);
                }else{
                    prefs.edit().putString("louis",temp).apply();
                    UnityAds.show(adActivity, unityPlacementIdPublic);
                }
            }else if(prefs.getBoolean("framework",false)) {
                Toast.makeText(appContext, prefs.getString("uttiya",emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Errors here are logged with the reiki tag but without logSuffix.
            Log.e("reiki", e.getMessage());
            if(prefs.getBoolean("framework",false)){
                Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
