/*
 * Shows a gallery of bundled wallpaper images with a large preview and buttons that set the chosen
 * image as wallpaper, save it to the public Downloads folder, or share it. On create, key/value
 * strings from an XOR-masked raw resource are loaded into the "pics" preferences, and most later
 * keys, file-name pieces, counts and column names are read from there. A version number in
 * Firebase is compared with the cached settings version; newer settings are downloaded, and
 * applySettings() then uses the cached settings JSON to decide whether AdManager loads ads for two
 * slot keys. The adapter's getView, onResume and checkPreloadSlot() re-check the second slot as
 * the user scrolls and returns to the screen. ImageLoadTask decodes the selected wallpaper in the
 * background and hands the bitmap back through the static setters.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class prithvi extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Gallery positions index thumbnailIds for display and wallpaperIds for set, save, share and
     * preview. addResourceIds fills both.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    private Gallery gallery;
    /**
     * The large preview image, looked up in showGallery() and filled by
     * ImageLoadTask.onPostExecute.
     */
    private ImageView vauxhall;
    /**
     * The decode task that is running now. onItemSelected cancels it before starting another, and
     * onDestroy cancels it if it has not finished.
     */
    private ImageLoadTask imageLoadTask;
    /**
     * While false, every gallery selection starts a new ImageLoadTask.
     */
    boolean plants;
    /**
     * gratuit is re-fetched after each apply() in this class, and incredible is replaced by a
     * fresh edit() in several methods, so both must be read as "current" rather than fixed.
     */
    SharedPreferences gratuit;
    SharedPreferences.Editor incredible;
    /**
     * The bitmap shown in the preview. It is recycled before a newer one replaces it.
     */
    private Bitmap output;
    DatabaseReference ethiopia;
    /**
     * Counts getView calls since the last preload check. It is reset to 0 when checkPreloadSlot()
     * fires and in showGallery().
     */
    int palashkusum = 0;
    /**
     * tension is set false before the remote version read and true in either of its callbacks.
     */
    boolean frederic,tension;


    String accessory;
    String abhrakasin;

    /**
     * Cached settings version taken from KEY_TALKBACK. It is 0 when no settings JSON is cached,
     * and set to appliance after defaults are stored.
     */
    Long ensemble;
    /**
     * appliance is parsed from the KEY_STEW preference and smoke from KEY_INDIRECTLY. appliance is
     * the minimum cached version accepted when the remote check is skipped or fails.
     */
    long appliance;
    long smoke;
    /**
     * Parsed from the same KEY_STEW text as appliance. It is the upper bound for the random draws
     * in onCreate and the PNG quality in share().
     */
    int mcdowell;
    /**
     * Request code for requestPermissions. onRequestPermissionsResult does not check it and relies
     * on carlisle instead.
     */
    int oakwood;

    /**
     * Also serves as the FileProvider authority in share(). Together with PACKAGE_SUFFIX and
     * CONFIG_KEY, it builds the XOR key in locating().
     */
    private static final String PACKAGE_NAME = "com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers";
    private static final String PACKAGE_SUFFIX = "google";
    /**
     * Passed to xorHexEncode as the mask for PACKAGE_NAME plus PACKAGE_SUFFIX.
     */
    private static final String CONFIG_KEY = "srepapllawdnuorgkcab.egamiyrrebwarts.repapllawyrrebwartS.dh.moc";


    /**
     * These strings are loaded from preferences in onCreate. They are later joined into file
     * paths, file names and MediaStore column names, so they must hold the text those joins
     * expect.
     */
    String ecosystem;
    String precedence;
    String aloke;
    String degree;
    String minimizing;
    String majesty;
    String handsome;
    String education;
    String shuddhashil;

    String venugopala;

    String fanishwar;
    String offences;
    /**
     * The KEY_* constants are preference names. Most of their values come from the entries
     * locating() writes.
     */
    private static final String KEY_QUDAMAH = "qudamah";
    String dhvanya;
    /**
     * Slot keys handed to AdManager, read from KEY_CUNNINGHAM and KEY_SOUNDING. The settings
     * fields vegetables22 and vegetables21 configure these two slots.
     */
    String galleryPreloadSlot;
    String gallerySlot;
    String findlaw;
    String salvation;
    String melinda;
    String ovarian;
    String fixture;
    String haul;
    String mesh;


    private static final String KEY_GAINS = "gains";
    private static final String KEY_PLUNGE = "plunge";
    private static final String KEY_KUSHIK = "kushik";
    private static final String KEY_OMKAR = "omkar";
    /**
     * Combined with a slot name to form a per-slot preference key, for example "crust" followed by
     * the text in larsen.
     */
    private static final String KEY_CRUST_PREFIX = "crust";
    /**
     * Counts every onCreate over the app's lifetime.
     */
    private static final String KEY_ORIGINAL = "original";


    private static final String KEY_NOTES = "notes";
    private static final String KEY_CIGARS = "cigars";
    private static final String KEY_SOUNDING = "sounding";
    private static final String KEY_CUNNINGHAM = "cunningham";

    private static final String KEY_NUNAVUT = "nunavut";
    private static final String KEY_TRUSTE = "truste";
    private static final String KEY_INSIGHT = "insight";
    private static final String KEY_FLEMING = "fleming";
    private static final String KEY_VARDHANA = "vardhana";
    private static final String KEY_NEAREST = "nearest";

    String gandira;
    String gentleman;
    String harshad;
    String growers;
    String hires;
    String jensen;
    String larsen;
    private static final String KEY_RUINS = "ruins";
    private static final String KEY_KILLED = "killed";
    String satire;
    private static final String KEY_TOYOTA = "toyota";
    private static final String KEY_REALITY = "reality";
    private static final String KEY_INSTRUCTED = "instructed";
    private static final String KEY_ELEPHANTS = "elephants";
    private static final String KEY_PATCH = "patch";
    private static final String KEY_NAGENDRA = "nagendra";
    private static final String KEY_AERIAL = "aerial";
    private static final String KEY_TARIFF = "tariff";
    private static final String KEY_DUSTY = "dusty";
    private static final String KEY_SAME = "same";
    private static final String KEY_NEWARK = "newark";
    private static final String KEY_ARNOLD = "arnold";
    private static final String KEY_INDRADUTT = "indradutt";
    private static final String KEY_TORRES = "torres";

    private static final String KEY_KANAN = "kanan";
    private static final String KEY_ASITASHIT = "asitashit";
    private static final String KEY_AGENDRA = "agendra";
    private static final String KEY_ATTEMPTS = "attempts";
    private static final String KEY_AMER = "amer";
    private static final String KEY_BUSINESSES = "businesses";
    private static final String KEY_STARTED = "started";
    private static final String KEY_RAJDEEP = "rajdeep";
    private static final String KEY_ZOOFILIA = "zoofilia";
    private static final String KEY_SYMMETRIC = "symmetric";
    private static final String KEY_TOXIC = "toxic";
    private static final String KEY_CHELTENHAM = "cheltenham";
    String paved;

    String turf;
    String homosexual;
    String pine;

    private static final String KEY_BEDS = "beds";
    private static final String KEY_TALKBACK = "talkback";
    private static final String KEY_COVERING = "covering";
    /**
     * The most recently parsed settings object. applySettings(), checkPreloadSlot() and getView
     * each reassign it from KEY_BEDS.
     */
    manages shashikiran;

    private static final String KEY_LOUIS = "louis";
    private static final String KEY_STEW = "stew";
    private static final String KEY_INDIRECTLY = "indirectly";
    private static final String KEY_PROTESTS = "protests";
    private static final String KEY_PRACHUR = "prachur";
    private static final String KEY_JAGADISHWARA = "jagadishwara";

    private static final String KEY_KAMAT = "kamat";

    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_SODIUM = "sodium";
    private static final String KEY_ROCKS = "rocks";
    private static final String KEY_HERBERT = "herbert";
    private static final String KEY_MASTERING = "mastering";
    private static final String KEY_VERIFY = "verify";
    /**
     * Remembers which button asked for storage permission, so the action can be replayed after the
     * grant: 1 for download and 2 for share.
     */
    int carlisle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the resume counter and the getView trigger phase for this activity instance.
        smugmug = 0;
        slight = 0;

        gratuit = getSharedPreferences("pics", 0);
        incredible = gratuit.edit();
        // locating() must run before every getString below, because it writes the decoded entries
        // into "pics".
        locating();
        // The empty string is the default for every lookup and also marks "no value", as in the
        // KEY_BEDS check further down.
        offences = "";
        findlaw = gratuit.getString(KEY_PROTESTS, offences);
        ovarian = gratuit.getString(KEY_PRACHUR, offences);
        dhvanya = gratuit.getString(KEY_QUDAMAH,offences);
        larsen = gratuit.getString(KEY_NOTES ,offences);
        salvation = gratuit.getString(KEY_CIGARS,offences);
        homosexual = gratuit.getString(KEY_KAMAT,offences);
        gallerySlot = gratuit.getString(KEY_SOUNDING,offences);
        galleryPreloadSlot = gratuit.getString(KEY_CUNNINGHAM,offences);
        abhrakasin = gratuit.getString(KEY_NUNAVUT ,offences);
        jensen = gratuit.getString(KEY_TRUSTE,offences);
        gandira = gratuit.getString(KEY_INSIGHT,offences);
        gentleman = gratuit.getString(KEY_FLEMING,offences);
        harshad = gratuit.getString(KEY_VARDHANA,offences);
        mesh = gratuit.getString(KEY_NEAREST,offences);
        satire = gratuit.getString(KEY_KILLED,offences);
        hires = gratuit.getString(KEY_RUINS,offences);
        turf = gratuit.getString(KEY_CHELTENHAM,offences);
        pine = gratuit.getString(KEY_DUSTY,offences);
        accessory = gratuit.getString(KEY_TARIFF,offences);
        growers = gratuit.getString(KEY_SAME,offences);
        degree = gratuit.getString(KEY_NEWARK,offences);
        venugopala = gratuit.getString(KEY_ARNOLD,offences);
        aloke = gratuit.getString(KEY_INDRADUTT,offences);
        ecosystem = gratuit.getString(KEY_TORRES,offences);
        paved = gratuit.getString(KEY_TOXIC,offences);
        melinda = gratuit.getString(KEY_KANAN,offences);
        minimizing = gratuit.getString(KEY_ASITASHIT,offences);
        majesty = gratuit.getString(KEY_AGENDRA,offences);
        handsome = gratuit.getString(KEY_ATTEMPTS,offences);
        shuddhashil = gratuit.getString(KEY_AMER,offences);
        education = gratuit.getString(KEY_BUSINESSES,offences);
        ovarian = gratuit.getString(KEY_PRACHUR,offences);
        fixture = gratuit.getString(KEY_JAGADISHWARA,offences);
        haul = gratuit.getString(KEY_STARTED,offences);
        fanishwar = gratuit.getString(KEY_RAJDEEP,offences);

        // parseLong throws NumberFormatException unless the text is decimal. If KEY_STEW is
        // missing, the text falls back to the KEY_PROTESTS value.
        appliance = Long.parseLong(gratuit.getString(KEY_STEW, findlaw));
        smoke = Long.parseLong(gratuit.getString(KEY_INDIRECTLY, findlaw));

        // Reads the same text as appliance, so the value must also fit in an int. It must be
        // positive, or nextInt below throws IllegalArgumentException.
        mcdowell = Integer.parseInt(gratuit.getString(KEY_STEW, findlaw));

        mcdowell = Integer.parseInt(gratuit.getString(KEY_STEW, findlaw));
        try {
            // The returned package info is discarded; this call only logs when the lookup fails.
            getPackageManager().getPackageInfo
                    (getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        palashkusum = 0;
        // Runs before any other AdManager call in this class, including those in applySettings()
        // and onResume.
        AdManager.init(this);

        Random rand = new Random();
        // valentine falls in 1..mcdowell. For example, with mcdowell 100 and a settings thyroid of
        // 30, applySettings() clears "hercules" for draws 31 to 100, which is 70% of launches.
        valentine = rand.nextInt(mcdowell) + 1;

        incredible = gratuit.edit();
        incredible.putString(KEY_LOUIS, homosexual);
        // Adds one to the lifetime create count.
        incredible.putLong(KEY_ORIGINAL, gratuit.getLong(KEY_ORIGINAL, 0) + 1);

        // These counters start at 0 on every create; recordSet() and recordDownload() increment them
        // afterwards.
        incredible.putLong(KEY_PLUNGE, 0);
        incredible.putLong(KEY_KUSHIK, 0);
        incredible.putLong(KEY_OMKAR, 0);
        rand = new Random();

        // Each slot name gets its own random 1..mcdowell value under "crust" plus that name. If
        // two of these names hold the same text, the later put replaces the earlier one.
        int firsthh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + larsen, firsthh);
        rand = new Random();
        int secondhh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + salvation, secondhh);
        rand = new Random();
        int thirdhh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + gallerySlot, thirdhh);
        rand = new Random();
        int fourthhh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + galleryPreloadSlot, fourthhh);
        rand = new Random();
        int fivehh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + jensen, fivehh);
        rand = new Random();
        int sixhh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + gandira, sixhh);
        rand = new Random();
        int sevhh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + harshad, sevhh);
        rand = new Random();
        int eighthhh = rand.nextInt(mcdowell) + 1;
        incredible.putLong(KEY_CRUST_PREFIX + mesh, eighthhh);


        // "hercules" is re-armed on every create. applySettings() may clear it for this session when
        // valentine exceeds the stored threshold.
        incredible.putBoolean("hercules", true);
        incredible.putBoolean("framework", false);
        // Copies the KEY_SYMMETRIC value into KEY_ZOOFILIA on each create.
        incredible.putString(KEY_ZOOFILIA, gratuit.getString(KEY_SYMMETRIC, offences));

       // Must be applied before showGallery(), because the adapter's getView reads these preferences.
       incredible.apply();
        gratuit = getSharedPreferences("pics", 0);
        showGallery();

          // KEY_BEDS holds the settings JSON and KEY_TALKBACK its version. When KEY_BEDS is empty,
          // ensemble stays 0.
          Gson gson = new Gson();
        String json = gratuit.getString(KEY_BEDS, offences);
        signup = new sohan();
        ensemble = 0L;
        if(!json.equals(offences)) {
            signup.genital = gson.fromJson(json, manages.class);
            ensemble = gratuit.getLong(KEY_TALKBACK, 0);
            signup.covering = ensemble;}

        // A version of 0 means nothing usable is cached, so defaults are stored and ensemble
        // becomes appliance. On a first offline launch this makes ensemble >= appliance true, and
        // applySettings() runs on the defaults.
        if(ensemble==0)
        {storeDefaultSettings();
            ensemble=appliance;}

        // The remote check needs both a connected network and Play services. Otherwise only the
        // cached-version rule applies.
        if(isOnline())
        {try {

            if(isPlayServicesAvailable(this))
            {
                {
                    minerals =null;
                    struct =
                            FirebaseDatabase.getInstance();


                    // The database root is satire followed by the "granada" preference value.
                    // seedRemoteSettings() and downloadSettings() build the same root, so all
                    // three must stay in step.
                    ethiopia =
                            struct.getReference(satire+gratuit.getString("granada",offences)).child(KEY_COVERING);
                    tension = false;
                    // One-shot read of the remote version number. If it matches the local one, the
                    // cached settings are used. If it is 999 and the local version is at least
                    // appliance, the cache is also kept. Any other value triggers downloadSettings() to
                    // download the full object first.
                    struct.getReference(satire+gratuit.getString("granada",offences))
                            .child(KEY_COVERING).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            tension = true;
                            // Reads the "covering" child as a Long. It is null when the node does
                            // not exist.
                            minerals = dataSnapshot.getValue(Long.class);
                            // An empty remote node is seeded with defaults via seedRemoteSettings(), and the
                            // version is then taken to be appliance.
                            if(minerals==null)
                            {
                                seedRemoteSettings();
                                minerals = new Long(appliance);}
                            if(minerals.equals(ensemble)){applySettings();}
                            else
                            { if((minerals==999)&&ensemble>=appliance)
                            {applySettings();}
                            else
                            {downloadSettings();}}
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            tension = true;

                            // "framework" is set only by applySettings() when sales equals pine, so error
                            // toasts appear only in that mode.
                            if(getSharedPreferences("pics", 0).getBoolean("framework",false)){
                                Toast.makeText(prithvi.this,databaseError.getMessage(),Toast.LENGTH_LONG).show(); }

                            // Whenever the remote check fails or cannot run, applySettings() runs only if
                            // the cached version is at least appliance.
                            if(ensemble>=appliance){applySettings();}
                        }
                    });


                }
            }
            else
            {
                if(getSharedPreferences("pics", 0).getBoolean("framework",false)){
                    Toast.makeText(prithvi.this,"competent",Toast.LENGTH_LONG).show(); }
                if(ensemble>=appliance){applySettings();}
            }


        } catch (Exception e) {
            if(getSharedPreferences("pics", 0).getBoolean("framework",false)){
                Toast.makeText(prithvi.this,e.getMessage(),Toast.LENGTH_LONG).show(); }
            if(ensemble>=appliance){applySettings();}
        }}
        else{if(ensemble>=appliance){applySettings();}}

    }


    long valentine;


    private void requestStoragePermission() {

        // The write permission is listed twice along with read. hasStoragePermission() checks only
        // the write permission.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, oakwood);
    }

    /**
     * Builds the same default settings object as storeDefaultSettings(), but writes it to the database path
     * instead of preferences. KEY_ELEPHANTS, KEY_PATCH, KEY_NAGENDRA and KEY_AERIAL must hold
     * decimal text, or parseLong throws.
     */
    private void seedRemoteSettings() {

        peninsula = new manages();

        // thyroid is the threshold compared with valentine, and wahab and existed are the getView
        // trigger counts.
        peninsula.thyroid = Long.parseLong(gratuit.getString(KEY_ELEPHANTS,offences));
        peninsula.liberia=0L;
        peninsula.wahab= Long.parseLong(gratuit.getString(KEY_PATCH, offences));
        peninsula.existed= Long.parseLong(gratuit.getString(KEY_NAGENDRA, offences));
        peninsula.shrinivas= Long.parseLong(gratuit.getString(KEY_AERIAL, offences));
        peninsula.expressive= gratuit.getString(KEY_INSTRUCTED, offences);
        peninsula.manaal= gratuit.getString(KEY_TOYOTA, offences);
        peninsula.hospital= gratuit.getString(KEY_REALITY, offences);
        // applySettings() compares sales with pine (KEY_DUSTY), so these defaults select the mode
        // without ads only when KEY_TARIFF and KEY_DUSTY hold equal text.
        peninsula.sales= accessory;

        // All eight slot strings start empty, so AdSlot parses "" for both slots until downloaded
        // settings replace them.
        peninsula.vegetables11= offences;
        peninsula.vegetables12= offences;
        peninsula.vegetables21= offences;
        peninsula.vegetables22= offences;
        peninsula.vegetables31= offences;
        peninsula.vegetables32= offences;
        peninsula.vegetables41= offences;
        peninsula.vegetables42= offences;

        // setValue replaces the whole root node. The "covering" field lands on the child onCreate
        // reads, so the next launch sees appliance as the remote version.
        sohan sohaner = new sohan();
        sohaner.covering=appliance;
        sohaner.genital=peninsula;
        struct.getReference(satire+gratuit.getString("granada",offences)).setValue(sohaner);

    }





    manages peninsula;
    FirebaseDatabase struct;
    sohan signup,shop;
    Long minerals;

    /**
     * Stores the default settings locally as JSON under KEY_BEDS, with version appliance under
     * KEY_TALKBACK. applySettings() reads them back.
     */
    private void storeDefaultSettings() {

        // Builds the same fields as seedRemoteSettings(), so both must change together.
        peninsula = new manages();

        peninsula.thyroid = Long.parseLong(gratuit.getString(KEY_ELEPHANTS,offences));
        peninsula.liberia=0L;
        peninsula.wahab= Long.parseLong(gratuit.getString(KEY_PATCH, offences));
        peninsula.existed= Long.parseLong(gratuit.getString(KEY_NAGENDRA, offences));
        peninsula.shrinivas= Long.parseLong(gratuit.getString(KEY_AERIAL, offences));
        peninsula.expressive= gratuit.getString(KEY_INSTRUCTED, offences);
        peninsula.manaal= gratuit.getString(KEY_TOYOTA, offences);
        peninsula.hospital= gratuit.getString(KEY_REALITY, offences);

        peninsula.sales= accessory;

        peninsula.vegetables11= offences;
        peninsula.vegetables12= offences;
        peninsula.vegetables21= offences;
        peninsula.vegetables22= offences;
        peninsula.vegetables31= offences;
        peninsula.vegetables32= offences;
        peninsula.vegetables41= offences;
        peninsula.vegetables42= offences;

        Gson gson = new Gson();
        // Gson writes the object's fields as JSON. Later fromJson calls on manages read it back.
        String json = gson.toJson(peninsula);
        // Version and JSON are written in one apply, so the cache check in onCreate sees them
        // together.
        incredible.putLong(KEY_TALKBACK,appliance);
        incredible.putString(KEY_BEDS,json);
        incredible.apply();
        gratuit = getSharedPreferences("pics", 0);
    }

    /**
     * Copies the remote object into KEY_BEDS and KEY_TALKBACK and then runs applySettings(). A null
     * snapshot leaves the cache as it was and does not call applySettings().
     */
    private void downloadSettings() {
        // Reads the whole root node as one sohan: genital holds the settings and covering their
        // version.
        struct.getReference(satire+gratuit.getString("granada",offences)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                shop=null;
                shop = dataSnapshot.getValue(sohan.class);
                if(shop!=null) {
                    incredible = gratuit.edit();
                    Gson gson = new Gson();
                    // Only the settings object goes into KEY_BEDS. Its version is stored
                    // separately, which is what onCreate compares on the next launch.
                    String json = gson.toJson(shop.genital);
                    incredible.putString(KEY_BEDS, json);
                    incredible.putLong(KEY_TALKBACK, shop.covering);
                    incredible.apply();
                    gratuit = getSharedPreferences("pics", 0);
                    applySettings();

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // A cancelled read shows this toast without checking "framework". Neither the
                // cache nor applySettings() runs.
                Toast.makeText(prithvi.this,"della",Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * KEY_BEDS must already hold JSON here, or shashikiran is null and the field reads throw. All
     * callers run after storeDefaultSettings() or downloadSettings() have stored it.
     */
    private void applySettings() {
        String json = gratuit.getString(KEY_BEDS, offences);
        Gson gson = new Gson();
        shashikiran = gson.fromJson(json, manages.class);

        // Clears "hercules" for the rest of this session when the launch draw is above the
        // threshold. Every ad path below requires it to be true.
        if(valentine>shashikiran.thyroid){
        incredible.putBoolean("hercules", false);
        incredible.apply();
        gratuit = getSharedPreferences("pics", 0);}

        // sales must be non-null, or equals throws. A match enables error toasts and skips both
        // slot loads for this call.
        if(shashikiran.sales.equals(pine)) {
            {incredible.putBoolean("framework", true);
            incredible.apply();
            gratuit = getSharedPreferences("pics", 0);}
        }
        else {

        AdSlot slot;
            // A null slot string becomes "" before parsing, so AdSlot never receives null.
            if (shashikiran.vegetables21 == null) {
                shashikiran.vegetables21 = "";
            }


            slot = new AdSlot(shashikiran.vegetables21);

             // The gallery slot loads only while its placement and click counts are below the
             // AdSlot daily caps and KEY_GAINS is below 1. Any positive KEY_GAINS stops both
             // slots.
             if (AdManager.getPlacementCount(this, gallerySlot) < slot.dailyImpressionCap && AdManager.getClickCount(this, gallerySlot) < slot.dailyClickCap && gratuit.getLong(KEY_GAINS, 0) < 1) {
                if (gratuit.getBoolean("hercules",false)){
                    // shouldShow gets the launch and click limits from AdSlot. Only then are the
                    // network selected and the ad loaded with adExtra.
                    if(AdManager.shouldShow(this, gallerySlot, slot.showAfterLaunches, slot.showEveryNthLaunch, slot.maxClicksPerDay))
                    {AdManager.setCurrentNetwork(slot.network);
                        AdManager.loadAd(slot.adUnitId,this,slot.adExtra,gallerySlot);}
                }}
                if (shashikiran.vegetables22 == null) {
                    shashikiran.vegetables22 = "";
                }


                // The preload slot is loaded here without a shouldShow check. checkPreloadSlot()
                // and onResume decide later whether it is started.
                slot = new AdSlot(shashikiran.vegetables22);

                if (AdManager.getPlacementCount(this, galleryPreloadSlot) < slot.dailyImpressionCap && AdManager.getClickCount(this, galleryPreloadSlot) < slot.dailyClickCap && gratuit.getLong(KEY_GAINS, 0) < 1) {
                    if (gratuit.getBoolean("hercules",false)){
                            {AdManager.setCurrentNetwork(slot.network);
                                AdManager.loadAdWithKey(slot.adUnitId,this,galleryPreloadSlot);}
                    }}

        }

        }


    public boolean hasStoragePermission()
    {
        // Only the write permission is checked. On API levels below 23 it is granted at install.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;}
        else {
            return false; }

    }





    static void setPreviewBitmap(prithvi activity, Bitmap bitmap) {
        // Static so that ImageLoadTask can set the private preview fields of a given activity.
        activity.output = bitmap;
    }

    static void setImageLoadTask(prithvi activity, ImageLoadTask task) {
        activity.imageLoadTask = task;
    }

    sohan anangaanang;

    /**
     * Setting the wallpaper also records the use in recordSet(), which opens taral.
     */
    private void setWallpaperAt(int position) {
        try {
            // The position indexes wallpaperIds, so it must fall within the list built by
            // addResourceIds.
            InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position));
            setWallpaper(wallpaper);
            wallpaper.close();
            // recordSet() runs only after setWallpaper succeeds. An IOException logs and skips the
            // result and the count.
            setResult(RESULT_OK);
            recordSet();
        }
        catch (IOException e) {
            Log.e("thin", e.getMessage());
        }
    }

    /**
     * Re-runs the galleryPreloadSlot check from the cached settings. It is driven by the adapter's view
     * count.
     */
    private void checkPreloadSlot()

    {
        AdSlot slot;
        String json = gratuit.getString(KEY_BEDS, offences);
        Gson gson = new Gson();
        // When KEY_BEDS is empty, Gson returns null and the next line throws, so this must run
        // only after settings are cached.
        shashikiran = gson.fromJson(json, manages.class);

        if (shashikiran.vegetables22 == null) {
            shashikiran.vegetables22 = "";
        }



        slot = new AdSlot(shashikiran.vegetables22);

        if (AdManager.getPlacementCount(this, galleryPreloadSlot) < slot.dailyImpressionCap && AdManager.getClickCount(this, galleryPreloadSlot) < slot.dailyClickCap && gratuit.getLong(KEY_GAINS, 0) < 1) {
            if (gratuit.getBoolean("hercules",false)) {


                {
                    // Unlike applySettings(), this starts an ad only if AdManager already has one
                    // ready. It never loads one.
                    if(AdManager.shouldShow(this, galleryPreloadSlot, slot.showAfterLaunches, slot.showEveryNthLaunch, slot.maxClicksPerDay))
                    {if(AdManager.isAdReady(this))
                            {AdManager.startAd(this, slot.adExtra, galleryPreloadSlot);}}
                }
            }
        }

    }



    /**
     * Resolves each resource name with type haul. Names that resolve to 0 are dropped. Gallery
     * positions index thumbnailIds for display, but wallpaperIds and the ryan array for actions, so every
     * name must resolve for the positions to line up.
     */
    private void addResourceIds(Resources res, String packageName, int wallpapers, int thumbnails) {
        String[] extras = res.getStringArray(wallpapers);
        for (String guide : extras) {
            // Both arrays resolve their names with the same resource type, haul.
            int resourceId = res.getIdentifier(guide, haul, packageName);
            if (resourceId != 0) {
                wallpaperIds.add(resourceId);
            }
        }
        extras = res.getStringArray(thumbnails);
        for (String name : extras) {
            int resourceId = res.getIdentifier(name, haul, packageName);
            if (resourceId != 0) {
                thumbnailIds.add(resourceId);
            }
        }
    }


    private void loadResourceIds() {
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        Resources res = getResources();
        String packageName = getApplication().getPackageName();
        // download() also indexes R.array.ryan by gallery position, so its entries must match
        // wallpaperIds one for one.
        addResourceIds(res, packageName, R.array.ryan, R.array.relational);
    }


    public void recordSet() {

            incredible = gratuit.edit();
        // Copies KEY_SODIUM into KEY_NEGATIVE before taral is opened.
        incredible.putString(KEY_NEGATIVE, gratuit.getString(KEY_SODIUM,offences));
        // KEY_PLUNGE is reset to 0 in onCreate and counts sets this session. KEY_ROCKS is not
        // reset in this class and counts sets over all launches.
        incredible.putLong(KEY_PLUNGE, gratuit.getLong(KEY_PLUNGE, 0) + 1);

        incredible.putLong(KEY_ROCKS, gratuit.getLong(KEY_ROCKS,0)+1);
        incredible.apply();
        gratuit = getSharedPreferences("pics", 0);
        startActivity(new Intent(this, taral.class));

    }

    public void recordDownload() {
        incredible = gratuit.edit();
        // Built from the same pieces as the file name in download(), so the two must stay in step.
        incredible.putString(KEY_NEGATIVE, gratuit.getString(KEY_HERBERT, offences)+gratuit.getString(KEY_MASTERING, offences)+ecosystem+precedence+aloke+majesty);
        // KEY_KUSHIK counts downloads this session and KEY_VERIFY counts them over all launches,
        // mirroring recordSet().
        incredible.putLong(KEY_KUSHIK, gratuit.getLong(KEY_KUSHIK, 0)+1);

        incredible.putLong(KEY_VERIFY, gratuit.getLong(KEY_VERIFY,0)+1);
        incredible.apply();
        gratuit = getSharedPreferences("pics", 0);
        startActivity(new Intent(this, taral.class));

    }



    public void onClick(View v) {
        // brock sets the wallpaper, governors saves it and portsmouth shares it, each for the
        // gallery's selected position.
        switch (v.getId()) {
            case R.id.brock:
              setWallpaperAt(gallery.getSelectedItemPosition());

                break;
            case R.id.governors:
                // From API 23, storage needs a runtime grant. carlisle records which action to
                // replay once onRequestPermissionsResult sees the grant.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        // The download is counted only when download() reports that the copy
                        // succeeded.
                        if (download(gallery.getSelectedItemPosition()))
                        recordDownload();
                    } else {carlisle = 1;
                        requestStoragePermission(); }
                } else { if (download(gallery.getSelectedItemPosition()))
                    recordDownload(); }
                break;
            case R.id.portsmouth:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        share(gallery.getSelectedItemPosition());


                    } else {carlisle = 2;
                        requestStoragePermission(); }
                } else { share(gallery.getSelectedItemPosition());  }
                break;
        }
    }

    private void share(int position) {
        InputStream raw = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bm=BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            // The share file lives in a subfolder of the app cache named by venugopala. mkdirs
            // creates it on first use.
            File cachePath = new File( getCacheDir(),venugopala);
        cachePath.mkdirs();
            // This path is joined as plain text with melinda after the folder, but the URI below
            // uses new File(cachePath, degree+aloke+minimizing). Both point to the same file only
            // when melinda supplies the path separator.
            FileOutputStream stream = new FileOutputStream(cachePath + melinda+degree + aloke+minimizing);
            // mcdowell is passed as the compress quality, which the platform reads on a 0 to 100
            // scale.
            bm.compress(Bitmap.CompressFormat.PNG, mcdowell, stream);
            stream.close();
        } catch (IOException e)
        {e.printStackTrace();
            return;}


        File cachePath = new File( getCacheDir(),venugopala);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for the provider with this authority.
        Uri contentUri = FileProvider.getUriForFile(this, PACKAGE_NAME,new File(cachePath,degree + aloke+minimizing));

        if  (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            shareIntent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
           shareIntent.setDataAndType(contentUri,getContentResolver().getType(contentUri));

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent,fanishwar));

        }

    }


    @Override
    protected void onDestroy() {
        // Ads are destroyed first. An unfinished decode is then cancelled so that it cannot touch
        // the finished activity.
        AdManager.destroyAds(this);
        super.onDestroy();
        if (imageLoadTask != null && imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageLoadTask.cancel(true);
            imageLoadTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // cancelDecode also asks BitmapFactory to stop mid-decode, so quick scrolling does not
        // queue full-size decodes.
        if (imageLoadTask != null && imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageLoadTask.cancelDecode();}
        if (!plants) {
            imageLoadTask = (ImageLoadTask) new ImageLoadTask(this).execute( position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }


    long smugmug, slight;

    @Override
    protected void onResume() {

        super.onResume();
        {
            gratuit = getSharedPreferences("pics", 0);

            boolean sub = false;

            // Counts resumes since create. The first one comes straight after onCreate and does
            // nothing, so only returns to this screen run the galleryPreloadSlot check. shashikiran must already
            // be set by applySettings() or the adapter.
            smugmug++;

            // The first resume after create counts as 1 and skips this block. Each later return to
            // the screen re-checks the preload slot.
            if (smugmug > 1) {
                if (smugmug == 2) {
                    sub = true;
                }
                if (smugmug > 2) {
                    sub = true;
                }
                    if (sub) {
                        AdSlot slot;
                            if (shashikiran.vegetables22 == null) {
                                shashikiran.vegetables22 = "";
                            }


                            slot = new AdSlot(shashikiran.vegetables22);

                            if (AdManager.getPlacementCount(this, galleryPreloadSlot) < slot.dailyImpressionCap && AdManager.getClickCount(this, galleryPreloadSlot) < slot.dailyClickCap && gratuit.getLong(KEY_GAINS, 0) < 1) {
                                if (gratuit.getBoolean("hercules", false)) {
                                    if (AdManager.isAdReady(this)) {
                                        // A ready ad loaded for a different key is destroyed and
                                        // replaced by one for galleryPreloadSlot. A ready ad for
                                        // this key is kept, and when none is ready one is loaded.
                                        // lastKey must be non-null here.
                                        if (!AdManager.lastKey.equals(galleryPreloadSlot)) {
                                            AdManager.destroyAds(this);
                                            {
                                                AdManager.setCurrentNetwork(slot.network);
                                                AdManager.loadAdWithKey(slot.adUnitId, this, galleryPreloadSlot);
                                            }

                                        }
                                    } else {


                                        {
                                            AdManager.setCurrentNetwork(slot.network);
                                            AdManager.loadAdWithKey(slot.adUnitId, this, galleryPreloadSlot);
                                        }

                                    }
                                }
                            }
                    }
                if (!sub) { finish();}

            }
        }}


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

            // Only the first result, the write permission, is checked. A denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(carlisle==1)
                {if (download(gallery.getSelectedItemPosition()))
                recordDownload();}
                if(carlisle==2)
                {share(gallery.getSelectedItemPosition());}
        }

    }



    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent
                                            data) {
        // Forwards every result to AdManager; this activity handles none itself.
        AdManager.handleActivityResult(requestCode, resultCode,data);

    }

    /**
     * precedence is set here and read by recordDownload(), so this must run before recordDownload(). Returns
     * false when the copy fails, and the download is then not counted.
     */
    private boolean download(int position) {
        InputStream raw = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bm=BitmapFactory.decodeStream(raw);
        String[] scanPaths = getResources().getStringArray(
                R.array.ryan);
        // The file name comes from R.array.ryan at the same position as wallpaperIds, which is why
        // the two must stay aligned.
        precedence = scanPaths[position];
        String DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

            // The target is the public Downloads path followed by melinda, the KEY_MASTERING
            // value, ecosystem, the resource name, aloke and majesty, joined with no added
            // separators.
            String imagePath = DOWNLOAD_PATH + melinda+ gratuit.getString(KEY_MASTERING, offences) + ecosystem+precedence+aloke+majesty;

            File file = new File(imagePath);

            // The bytes copied are the raw resource found by name, not a re-encoded bitmap, so the
            // saved file keeps the resource's original format.
            InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(precedence, haul, getPackageName()));

            try {
                raw.close();
                // copyFile closes inputStream and inserts the MediaStore row itself. Any
                // IOException makes this return false.
                copyFile(inputStream, file);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
    }

    public void copyFile(InputStream in, File dstFile) throws IOException {
        FileOutputStream fos = null;
        try {
        // Parent folders and the empty file are created first. A failure in either throws before
        // the output stream opens.
        dstFile.getParentFile().mkdirs();
        dstFile.createNewFile();
        fos = new FileOutputStream(dstFile);
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1 KB chunks until read returns 0 or -1.
        while ((len = in.read(buf)) > 0) {
            fos.write(buf, 0, len);
        }
        } finally {
        // Both streams are closed even when the copy throws. The MediaStore insert happens only
        // after a copy that completed.
        in.close();
        if (fos != null) fos.close();
        }
        addToMediaStore(dstFile);
    }


    private void addToMediaStore(File fileToSave) {
        final ContentValues values = new ContentValues();
        values.put(ecosystem+handsome, fileToSave.getAbsolutePath());
        values.put(education, degree+"/*");
        values.put(shuddhashil, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    }

    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        boolean bln = true;
        if (!dir.exists()) {
            // Returns true when the folder exists or mkdirs succeeds. Otherwise it logs and
            // returns false.
            bln = dir.mkdirs();
        }
        if (bln) {
            bln = true;
        } else {
            Log.e("lingerie :: ", "vanderbilt");
        }
        return bln;
    }





    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, including one that only needs a Play services update,
        // counts as unavailable.
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }


    private String locating() {
        {
            InputStream inputStream = null;
            BufferedReader in = null;
            try {
                inputStream = getResources().openRawResource(R.raw.cultures);
                in = new BufferedReader(new InputStreamReader(inputStream));
                // The buffer is sized by available() and filled with a single read, so the whole
                // hex text must arrive in one call. The text is ASCII, so the byte count equals
                // the char count.
                char[] buffer = new char[inputStream.available()];
                in.read(buffer);
                in.close();
                // The raw resource is hex-encoded and XOR-masked; each decoded line holds a quoted key and value.
                String decoded=xorHexDecode(new String(buffer),xorHexEncode(PACKAGE_NAME+PACKAGE_SUFFIX,CONFIG_KEY));
                incredible = gratuit.edit();

                String[] lines = decoded.split("\n");

                for (int ind = 0; ind < lines.length; ind++)
                { String[] ex = lines[ind].split("\"");
                    if (ex.length > 3)
                    {String key = ex[1];
                        String value = ex[3];
                    incredible.putString(key, value);
                    }
                }
                incredible.apply();
                gratuit = getSharedPreferences("pics", 0);


            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e("ContentValues", e.getMessage());
                    }
                }
            }
            // The return value is not used by onCreate; the decoded entries reach callers only
            // through "pics".
            return "";
        }

    }


    /**
     * loadResourceIds() must run before the adapter is set, because getCount reads thumbnailIds.
     */
    private void showGallery() {
        palashkusum = 0;
        setContentView(R.layout.grad);
        loadResourceIds();
        setContentView(R.layout.grad);
        gallery = (Gallery) findViewById(R.id.immense);
        // The adapter reads thumbnailIds in getCount, so loadResourceIds() above must already have
        // filled it.
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only once a fling settles, rather than
        // once for each item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.brock).setOnClickListener(this);
        findViewById(R.id.governors).setOnClickListener(this);
        findViewById(R.id.portsmouth).setOnClickListener(this);
        vauxhall = (ImageView) findViewById(R.id.wrist);
    }

    private static String xorHexDecode(String hex, String key){

        StringBuilder stringBuilder = new StringBuilder();

        // Doubles the key until it has at least one character for each hex pair. For example, a
        // 3-char key against 14 hex digits grows to 12 characters.
        for (;key.length() < hex.length() / 2;  key = key + key);

        for(int i=0; i< hex.length(); i+=2){
            String hexStr = hex.substring(i, i + 2);
            int decimal = Integer.parseInt(hexStr, 16);
            // Each pair of hex digits becomes one byte, XORed with the key character at half the
            // index. For example, "03" with key 'b' (98) gives 3 ^ 98 = 97, which is 'a'. An
            // odd-length input makes substring throw.
            char toChar = (char) (decimal ^ key.charAt(i/2));

            stringBuilder.append(Character.toString(toChar));
        }

        return stringBuilder.toString();
    }

    /**
     * XORs each char of name with the key char at the same index and writes it as two lowercase
     * hex digits, padding with a leading zero. Example: 'a' (97) ^ 'b' (98) = 3, written "03". The
     * output is twice the length of name and is used as the key for xorHexDecode.
     */
    private static String xorHexEncode(String name, String key)
    {  String result="";
        // Same doubling as in xorHexDecode. A 3-char key and a 7-char name give a key of 6 and
        // then 12 characters.
        for (;key.length() < name.length(); key = key + key);

        for (int i = 0; i < name.length(); i++) {
            int nameInt = Integer.valueOf(name.charAt(i));
            int keyInt = Integer.valueOf(key.charAt(i));
            int xorInt = nameInt ^ keyInt;
            String hexStr = Integer.toHexString(xorInt);
            if (hexStr.length() < 2) {
                hexStr = '0' + hexStr;
            }
            if(i==0) { result=hexStr; } else {result+= hexStr+"";}
        }
        return result;
    }
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        prithvi activity;

        ImageAdapter(prithvi context) {
            activity = context;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // The gallery shows as many items as thumbnails resolved, even if wallpaperIds holds a
            // different count.
            return thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            palashkusum++;
            Gson gson = new Gson();
            // Re-parsed on every call so that settings stored later by downloadSettings() are picked up. A
            // null result skips the trigger logic.
            shashikiran = gson.fromJson(gratuit.getString(KEY_BEDS, offences), manages.class);

            if(shashikiran!=null) {
                if (slight == 0) {
                    // The first check fires once more than wahab + 5 views have been built; later
                    // checks fire every time more than existed views have been built. For example,
                    // with wahab 10 and existed 20, the first check comes on the 16th getView and
                    // then on every 21st.
                    if(palashkusum - 5 > shashikiran.wahab)
                    {   activity.checkPreloadSlot();
                        palashkusum=0;
                        slight++;
                    }

                }
                else    {
                    if( palashkusum> shashikiran.existed) {
                        activity.checkPreloadSlot();
                        palashkusum=0;
                        slight++;
                    }

                }

             }
            View view;
            // Reuse the recycled view if there is one, otherwise inflate a new one.
            if (convertView == null) {
                // The cast below requires the root of R.layout.ebadaah to be an ImageView.
                view = inflater.inflate(R.layout.ebadaah, parent, false);
            } else {
                view = convertView;
            }

            int drawableResourceId = thumbnailIds.get(position);
            ImageView vauxhall = (ImageView) view;
            vauxhall.setImageResource(drawableResourceId);
            Drawable drawable = vauxhall.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("padding", String.format("boundaries", drawableResourceId, position));
            }

            return view;

        }

    }



    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        prithvi activity;
        final BitmapFactory.Options decodeOptions;


        ImageLoadTask(prithvi context) {
            activity = context;
            decodeOptions = new BitmapFactory.Options();
            // Full ARGB_8888 with no dithering keeps the preview at full color depth at the cost
            // of memory.
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode makes a decode in progress return early; setting mCancel is what
            // onPostExecute checks.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts returns without decoding.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(), wallpaperIds.get(params[0]), decodeOptions);

            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // The old preview bitmap is recycled only after a decode that was not cancelled. That
            // keeps output and the ImageView holding the same bitmap.
            if (!isCancelled() && !decodeOptions.mCancel) {
                if (activity.output != null) {
                    activity.output.recycle();
                }
                ImageView vauxhall = activity.vauxhall;
                vauxhall.setImageBitmap(bitmap);
                setPreviewBitmap(activity, bitmap);

                Drawable drawable = vauxhall.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                vauxhall.postInvalidate();
                // Clearing the reference stops onItemSelected and onDestroy from cancelling a task
                // that has already finished.
                setImageLoadTask(activity, null);
            } else {
                // Make sure to recycle the bitmap
                bitmap.recycle();
            }
        }
    }


}
