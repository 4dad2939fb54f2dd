/*
 * Shows a screen whose texts and button labels all come from the "pics" preferences, with a rating
 * bar shown only in some cases. It uses stored counters and the JSON under "beds" to decide
 * whether to load or start ads through AdManager, whether to offer a rate action that opens a
 * store page, and whether to hide the continue button. The "louis" key records where the user was
 * sent: it is set to savedTag on create, destroy and each later resume, and set to tagC before a
 * deep link. onResume compares that key with known tags and finishes the activity when the user
 * comes back from somewhere unexpected.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class taral extends Activity {

    manages config;
    String tagA;
    String tagB;
    String savedTag;
    String tagC;
    String targetPackage;
    int intentFlags;
    Button primaryButton;
    Button secondaryButton;
    String resultSlot;
    String resultPreloadSlot;
    /**
     * These counters are copied from longs in "pics" during onCreate. Only rateCount and skipCount
     * change afterwards, each in step with its stored key, "gains" and "omkar".
     */
    long setCount;
    long resumeCount;
    long downloadCount;
    long totalSetCount;
    long totalDownloadCount;
    long originalCount;
    long rateCount;
    long skipCount;
    private InterstitialAd interstitialAd;
    String deepLinkPrefix;
    String defaultCount;
    String expectedKey;
    String tagD;
    String tagE;
    String pendingNote;
    String allAdsSlot;
    String userKey1;
    String userKey2;
    String userKey3;
    String userKey4;
    String userKey5;
    String userKey6;
    String userKey7;
    String userKey8;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resumeCount counts onResume calls since creation. The first onResume raises it to 1, so
        // the return checks in onResume skip the initial display.
        resumeCount = 0;
        config = new manages();
        prefs = getSharedPreferences("pics", 0);
        savedTag = prefs.getString("nunavut", "");
        resultSlot = prefs.getString("truste", "");
        resultPreloadSlot = prefs.getString("insight", "");

        tagA = prefs.getString("cheltenham", "");
        tagB = prefs.getString("ruins", "");
        tagC = prefs.getString("illinois", "");
        allAdsSlot=prefs.getString("karna","");
        tagD = prefs.getString("renders", "");
        tagE = prefs.getString("marley", "");
        targetPackage = prefs.getString("toaster", "");
        pendingNote = "";
        userKey1=prefs.getString("same","");
        userKey2=prefs.getString("newark","");
        userKey3=prefs.getString("indradutt","");
        userKey4=prefs.getString("toxic","");
        userKey5=prefs.getString("kanan","");
        userKey6=prefs.getString("asitashit","");
        userKey7=prefs.getString("agendra","");
        viewUriPrefix = prefs.getString("braun", "");
        webUriPrefix = prefs.getString("burbank", "");
        deepLinkPrefix = prefs.getString("bezel", "");
        userKey8=prefs.getString("congo", "");
        defaultCount = prefs.getString("prachur", "");
        expectedKey = prefs.getString("jagadishwara", "");
        // The value under "stills", or defaultCount when that key is absent, must be a decimal
        // integer string, or parseInt throws. The result becomes the flags added to the deep-link
        // intent in RateListener.
        intentFlags=Integer.parseInt(prefs.getString("stills", defaultCount));
        // Setting "louis" to savedTag here means that an unchanged value still matches savedTag in
        // onResume when the user returns.
        getSharedPreferences("pics", 0).edit()
                .putString("louis", savedTag).apply();
        // vegetables31 feeds canShowAd. vegetables32, shrinivas and expressive are read further
        // down from this object or from a later parse of the same key.
        manages fromJson = new Gson().fromJson(prefs.getString("beds",""),manages.class);
        setCount =  prefs.getLong("plunge",0);
        downloadCount =  prefs.getLong("kushik",0);
        totalSetCount =  prefs.getLong("rocks",0);
        totalDownloadCount =  prefs.getLong("verify",0);
        originalCount =  prefs.getLong("original",0);
        rateCount =  prefs.getLong("gains",0);
        skipCount =  prefs.getLong("omkar",0);
        setContentView(R.layout.expandable);
        primaryButton = (Button)findViewById(R.id.giclee);
        primaryButton.setText(prefs.getString("glorious", ""));
        secondaryButton = (Button)findViewById(R.id.thakur);
        secondaryButton.setText(prefs.getString("array", ""));
        // The RateListener parses "beds" again in its own field initializer, so it holds a
        // snapshot taken at this point.
        primaryButton.setOnClickListener(new RateListener(this));
        secondaryButton.setOnClickListener(new ContinueListener(this));
        Button button4 = (Button)findViewById(R.id.effects);
        final RatingBar ratingBar = (RatingBar)findViewById(R.id.subunit);
        // The rating bar stays hidden unless the showGift branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        button4.setOnClickListener(new FinishListener(this));
        // A missing vegetables31 is replaced with an empty string before it is handed to AdSlot.
        if (fromJson.vegetables31 == null)
            fromJson.vegetables31 = "";
        AdManager.init(this);
        AdSlot slot31 = new AdSlot(fromJson.vegetables31);
        // Every condition must hold. For example, once "gains" reaches 1 after a single store
        // visit, prefs.getLong("gains", 0) < 1 fails and this is false from then on.
        boolean canShowAd = AdManager.getPlacementCount(this, resultSlot)
                < slot31.dailyImpressionCap
                && AdManager.getClickCount(this, resultSlot)
                < slot31.dailyClickCap
                && prefs.getLong("gains", 0)
                < 1 && prefs.getBoolean("hercules", false)
                && AdManager.shouldShow(this,resultSlot,
                slot31.showAfterLaunches,
                slot31.showEveryNthLaunch,
                slot31.maxClicksPerDay);
        // showGift needs no placements recorded for allAdsSlot, no ad chosen above, no rating yet
        // and fewer than five skips. With skipCount 5, it is false and the "utopia" text is shown
        // instead.
        boolean showGift = AdManager.getPlacementCount(this, allAdsSlot)
                == 0
                && !canShowAd
                && rateCount < 1
                && skipCount < 5;
        if (showGift) {
            TextView textView = (TextView)findViewById(R.id.sizeof);
            textView.setText(prefs.getString("rukma", ""));
            ratingBar.setVisibility(View.VISIBLE);
            // This parse replaces the object used for canShowAd, so the null default set on
            // vegetables31 above is not carried over.
            fromJson = new Gson().fromJson(prefs.getString("beds",""),manages.class);
            if (fromJson.vegetables32 == null)
                fromJson.vegetables32 = "";
            new AdSlot(fromJson.vegetables32);
            // && binds tighter than ||, so this reads (first group && count && key match) ||
            // (totalSetCount + totalDownloadCount > 15 && setCount + downloadCount > 1). With
            // totalSetCount 10 and totalDownloadCount 6 (sum 16) and setCount + downloadCount of 2, the
            // button is hidden whatever the first group gives.
            boolean hideSecondaryButton = (
                    !prefs.getBoolean("hercules", false)
                            || AdManager.getPlacementCount(this, allAdsSlot) == 0
            ) && setCount + downloadCount
                    > fromJson.shrinivas
                    && fromJson.expressive.equals(expectedKey)
                    || totalSetCount + totalDownloadCount > 15
                    && setCount + downloadCount > 1;
            if (hideSecondaryButton) {
                Button continuingButton = (Button)findViewById(R.id.thakur);
                continuingButton.setVisibility(View.GONE);
                Button rateButton = (Button)findViewById(R.id.giclee);
                // Passing 0 to addRule removes the right alignment, and the button is then
                // centered. This fills the space left by the hidden continue button.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);
                // The stored "omkar" and the in-memory skipCount are raised together, so
                // RateListener sees the new count without re-reading preferences. After five
                // hides, showGift stops being true.
                editor = prefs.edit();
                editor.putLong("omkar", prefs.getLong("omkar", 0)
                        +1);
                editor.apply();
                prefs = getSharedPreferences("pics", 0);
                skipCount+=1;
            }
        } else {
            TextView textView = (TextView)findViewById(R.id.sizeof);
            textView.setText(prefs.getString("utopia", ""));
        }
        //change text labels
        TextView textView1 = (TextView)findViewById(R.id.loan);
        textView1.setText(prefs.getString("tuition", ""));
        TextView textView2 = (TextView)findViewById(R.id.cable);
        textView2.setText(prefs.getString("negative", ""));
        if (canShowAd) {
            AdManager.setCurrentNetwork(slot31.network);
            AdManager.loadAd(slot31.adUnitId, this,slot31.adExtra,
                    resultSlot);
        } if (fromJson.vegetables32 == null)
            fromJson.vegetables32 = "";
        AdSlot slot32 = new AdSlot(fromJson.vegetables32);
        // This uses the same caps, "gains" and "hercules" gate as canShowAd, but without the
        // shouldShow check. It only loads an ad keyed by resultPreloadSlot.
        if (AdManager.getPlacementCount(this, resultPreloadSlot)
                < slot32.dailyImpressionCap && AdManager.getClickCount(this, resultPreloadSlot)
                < slot32.dailyClickCap && prefs.getLong("gains", 0)
                < 1 && prefs.getBoolean("hercules", false)) {
            AdManager.setCurrentNetwork(slot32.network);
            AdManager.loadAdWithKey(slot32.adUnitId, this, resultPreloadSlot);
        }
    }

    @Override
    protected void onDestroy() {
        // "louis" is reset on destroy as well, so a later instance does not inherit a tag such as
        // tagC.
        getSharedPreferences("pics", 0).edit()
                .putString("louis", savedTag).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        boolean keepOpen = false;
        if ( resumeCount > 1) {
            if (resumeCount > 1) {
                // stay open only when returning from one of the known destinations
                keepOpen = true;
                // tagA keeps the screen open, tagB keeps it open only when AdManager.placementKey equals
                // resultSlot, savedTag keeps it open, and any other value closes it.
                if (getSharedPreferences("pics", 0).getString("louis", "").equals(tagA)) {
                } else if (getSharedPreferences("pics", 0).getString("louis", "").equals(tagB)) {
                    // When "louis" equals tagB, the result depends on AdManager.placementKey.
                    // Equal strings keep the screen open, and any other key closes it.
                    keepOpen = AdManager.placementKey.equals(resultSlot);
                } else if (getSharedPreferences("pics", 0).getString("louis", "").equals(savedTag)) {
                } else {
                    keepOpen = false;
                }
            }
            if (keepOpen) {
                // "beds" is parsed fresh on each return, so a value written since onCreate is
                // picked up here.
                manages fromJson = new Gson().fromJson(prefs.getString("beds",""),manages.class);
                if (fromJson.vegetables32 == null)
                    fromJson.vegetables32 = "";
                AdSlot slot32 = new AdSlot(fromJson.vegetables32);
                if (AdManager.getPlacementCount(this, resultPreloadSlot)
                        < slot32.dailyImpressionCap && AdManager.getClickCount(this, resultPreloadSlot)
                        < slot32.dailyClickCap && prefs.getLong("gains", 0)
                        < 1 && prefs.getBoolean("hercules", false)) {
                    // When AdManager.isAdReady is true, the secondary action runs only if
                    // AdManager.lastKey differs from resultPreloadSlot.
                    if (AdManager.isAdReady(this)) {
                        if (!AdManager.lastKey.equals(resultPreloadSlot)) {
                            AdManager.destroyAds(this);
                            AdManager.setCurrentNetwork(slot32.network);
                            AdManager.loadAdWithKey(slot32.adUnitId, this,resultPreloadSlot);
                        }
                    } else {
                        AdManager.setCurrentNetwork(slot32.network);
                        // When no ad is ready, a new one is loaded under resultPreloadSlot, so one
                        // may be available for ContinueListener.
                        AdManager.loadAdWithKey(slot32.adUnitId, this, resultPreloadSlot);
                    }
                }
            }
            // Both branches write savedTag back to "louis", so the next return starts the
            // comparison from savedTag again.
            if (keepOpen) {
                getSharedPreferences("pics", 0).edit()
                        .putString("louis", savedTag).apply();
            } else {
                getSharedPreferences("pics", 0).edit()
                        .putString("louis", savedTag).apply();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed only to AdManager.handleActivityResult. No other result handling
        // happens here.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    class ContinueListener implements View.OnClickListener {
        final taral activity;
        @Override
        public void onClick(View v) {
            manages fromJson = new Gson().fromJson(prefs.getString("beds",""),manages.class);
            if (fromJson.vegetables32 == null)
                fromJson.vegetables32 = "";
            AdSlot slot32 = new AdSlot(fromJson.vegetables32);
            // This gate is the onCreate preload condition plus AdManager.shouldShow. The ad is
            // started only when it is also ready. In every other case the screen finishes.
            if (AdManager.getPlacementCount(activity, resultPreloadSlot)
                    < slot32.dailyImpressionCap
                    && AdManager.getClickCount(activity, resultPreloadSlot)
                    < slot32.dailyClickCap
                    && prefs.getLong("gains", 0)
                    < 1 && prefs.getBoolean("hercules", false)
                    && AdManager.shouldShow(
                    activity,
                    resultPreloadSlot,
                    slot32.showAfterLaunches,
                    slot32.showEveryNthLaunch, slot32.maxClicksPerDay)) {
                if (AdManager.isAdReady(activity)) {
                    AdManager.startAd(activity, slot32.adExtra, resultPreloadSlot);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }

        ContinueListener(taral activity) {
            this.activity = activity;
        }
    }

    class FinishListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            activity.finish();
        }

        final taral activity;

        FinishListener(taral activity) {
            this.activity = activity;
        }
    }

    class RateListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // useCount decides, through its parity, whether tagD can select the deep-link branch
            // below.
            long useCount = activity.setCount + activity.downloadCount;

            // This repeats showGift's test except for canShowAd. It reads the activity's counters,
            // so skips counted during onCreate apply here.
            if (AdManager.getPlacementCount(activity, allAdsSlot) == 0
                    && activity.rateCount < 1
                    && activity.skipCount < 5
            ) {

                try {
                    // If openStore throws ActivityNotFoundException, "gains" and rateCount are
                    // left unchanged and the screen finishes instead.
                    openStore(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("gains", 1 + activity.prefs.getLong("gains", 0));
                    activity.editor.apply();
                    // prefs is re-fetched after the write, so later getLong("gains") calls in the
                    // activity see the new value.
                    prefs = getSharedPreferences("pics", 0);
                    activity.rateCount += 1;

                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else if ((useCount % 2 == 0)
                    && fromJson.manaal.toLowerCase().equals(tagD)
                    || fromJson.manaal.toLowerCase().equals(tagE)
                    ) {
                // The link is built from deepLinkPrefix and the "reality" string. intentFlags from
                // "stills" are then added to the intent.
                String myName = deepLinkPrefix+ activity.prefs.getString("reality", "");
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(myName));
                i.addFlags(intentFlags);
                try {
                    // "louis" is set to tagC before leaving. When the user returns, onResume keeps
                    // the screen open only if tagC equals tagA, savedTag, or tagB with a matching
                    // placement key.
                    getSharedPreferences("pics", 0).edit()
                            .putString("louis", tagC).apply();
                    activity.startActivity(i);
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else {
                // This branch is reached when the store branch is not taken and neither tag test
                // matches.
                activity.startActivity(new Intent(activity, personal.class));
            }
        }

        final taral activity;
        /**
         * This initializer runs when the listener is constructed in onCreate, not on each click.
         */
        manages fromJson = new Gson().fromJson(prefs.getString("beds",""),manages.class);

        RateListener(taral activity) {
            this.activity = activity;
        }
    }
    String viewUriPrefix;
    String webUriPrefix;

    /**
     * The store URI is viewUriPrefix followed by packageName. Only a handler whose package equals
     * targetPackage is launched directly.
     */
    public void openStore(final Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewUriPrefix + packageName));
        PackageManager pm = context.getPackageManager();
        boolean gotIt = false;
        // The loop takes the first handler from targetPackage that queryIntentActivities returns.
        // Other handlers of the same URI are ignored.
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            if (ri.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo activityInfo = ri.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                // These flags start the store in a new task, reset that task if needed, and clear
                // activities above the target, with the component set explicitly.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                gotIt = true;
                break;
            }
        }
        // no matching handler: fall back to the web address
        if (!gotIt) {
            // If no activity handles the web URI either, startActivity throws
            // ActivityNotFoundException, which RateListener catches by finishing.
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(webUriPrefix + packageName))
            );
        }
    }

}
