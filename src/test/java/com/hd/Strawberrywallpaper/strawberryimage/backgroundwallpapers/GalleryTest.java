/*
 * Tests the gallery's wallpaper actions under Robolectric: previewing the selection, setting it as
 * the system wallpaper, downloading it and sharing it. AsyncTasks go to a paused executor, so each
 * selection runs its background work at a known point. Each test then checks the visible result,
 * such as the preview bitmap, the wallpaper file, the downloaded bytes and the MediaStore insert,
 * or the share intent. It also checks the counters and strings the gallery writes to the "pics"
 * preferences, and whether the result screen opened.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Queues background tasks until runAll, so the tests decide when the gallery's decoding work
     * runs.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private prithvi gallery;

    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
        // Must run before the gallery opens so that every AsyncTask it starts lands on the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        gallery = Harness.openGallery().get();
    }

    private void select(int position) {
        ((Gallery) gallery.findViewById(R.id.immense)).setSelection(position);
        // The first idle lets the selection listener start its task, runAll runs the background
        // half, and the second idle delivers the result posted back to the main looper; the order
        // matters.
        Harness.idle();
        background.runAll();
        Harness.idle();
    }

    private String name(int position) {
        return gallery.getResources().getStringArray(R.array.ryan)[position];
    }

    private int wallpaperId(int position) {
        // Resolves the wallpaper resource by the name from the ryan array, using the resource type
        // stored under the started preference.
        return gallery.getResources().getIdentifier(name(position), Harness.pref("started"), gallery.getPackageName());
    }

    private int colour(int position) {
        // The top-left pixel serves as a fingerprint, so decoded images can be compared without
        // comparing whole bitmaps.
        return BitmapFactory.decodeResource(gallery.getResources(), wallpaperId(position)).getPixel(0, 0);
    }

    private int previewColour() {
        ImageView preview = gallery.findViewById(R.id.wrist);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private File download(int position) {
        // Builds the expected download path under the public Downloads directory from stored path
        // pieces and the wallpaper's name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + Harness.pref("kanan") + Harness.pref("mastering") + Harness.pref("torres") + name(position)
                + Harness.pref("indradutt") + Harness.pref("agendra"));
    }

    private boolean openedResult() {
        // Drains the started-activity queue, so a second call only sees activities started after
        // the first. Intents without a component, such as a chooser, are skipped.
        for (Intent started; (started = shadowOf(gallery).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(taral.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private void answerPermission(int grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // The gallery must have asked for storage write permission before any answer is given.
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // Grants in the shadow application too, so a later permission check agrees with the
            // answer given.
            shadowOf(gallery.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant);
        // Robolectric does not call back on its own, so the result is delivered to the gallery
        // directly.
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void selectingAWallpaperPreviewsItFullSize() {
        select(1);
        assertEquals(colour(1), previewColour());
        ImageView preview = gallery.findViewById(R.id.wrist);
        Bitmap full = BitmapFactory.decodeResource(gallery.getResources(), wallpaperId(1));
        // Equal widths show that the preview holds the full-size decode, not a scaled thumbnail.
        assertEquals(full.getWidth(), ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        ((Gallery) gallery.findViewById(R.id.immense)).setSelection(0);
        // A later selection replaces the preview too.
        select(2);
        assertEquals(colour(2), previewColour());
    }

    @Test
    public void setMakesTheSelectionTheWallpaperAndOpensTheResult() throws Exception {
        select(2);
        gallery.findViewById(R.id.brock).performClick();

        Bitmap wallpaper;
        // Reads the system wallpaper back from the file descriptor WallpaperManager hands out for
        // FLAG_SYSTEM.
        try (InputStream in = new FileInputStream(WallpaperManager.getInstance(gallery)
                .getWallpaperFile(WallpaperManager.FLAG_SYSTEM).getFileDescriptor())) {
            wallpaper = BitmapFactory.decodeStream(in);
        }
        assertEquals(colour(2), wallpaper.getPixel(0, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Setting a wallpaper raises plunge and rocks once each and stores the sodium string under
        // negative.
        assertEquals(1, Harness.prefs().getLong("plunge", 0));
        assertEquals(1, Harness.prefs().getLong("rocks", 0));
        assertEquals(Harness.pref("sodium"), Harness.pref("negative"));
        assertTrue(openedResult());
    }

    /**
     * The media store of the devices the app registers downloads with, which take a file's path and
     * a MIME type group; Robolectric's own models scoped storage, which refuses both.
     */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the collection URI with id 1 appended, so the inserting code gets a non-null
            // row URI back.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No query is expected, so a null cursor is enough.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaper() throws Exception {
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        select(1);
        gallery.findViewById(R.id.governors).performClick();
        // Before the permission is answered nothing is written and the result screen stays closed.
        assertFalse(download(1).exists());
        assertFalse(openedResult());

        answerPermission(PackageManager.PERMISSION_GRANTED);

        byte[] expected;
        try (InputStream in = gallery.getResources().openRawResource(wallpaperId(1))) {
            expected = in.readAllBytes();
        }
        // A byte-for-byte match with the raw resource shows the file is copied as stored, not
        // decoded and re-encoded.
        assertArrayEquals(expected, Files.readAllBytes(download(1).toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(download(1).getAbsolutePath(), values.getAsString(Harness.pref("torres") + Harness.pref("attempts")));
        // The MIME value is a type group with a wildcard subtype, built from the newark string.
        assertEquals(Harness.pref("newark") + "/*", values.getAsString(Harness.pref("businesses")));
        // The value under amer only needs to be positive, so the test does not pin an exact
        // number.
        assertTrue(values.getAsLong(Harness.pref("amer")) > 0);
        // A download raises kushik and verify once each and stores its path under negative.
        assertEquals(1, Harness.prefs().getLong("kushik", 0));
        assertEquals(1, Harness.prefs().getLong("verify", 0));
        assertEquals(Harness.pref("herbert") + Harness.pref("mastering") + Harness.pref("torres") + name(1)
                + Harness.pref("indradutt") + Harness.pref("agendra"), Harness.pref("negative"));
        assertTrue(openedResult());
    }

    @Test
    public void deniedStorageWritesNothing() {
        select(1);
        gallery.findViewById(R.id.governors).performClick();
        answerPermission(PackageManager.PERMISSION_DENIED);

        assertFalse(download(1).exists());
        // A denial stops the copy and the media insert, so there is no row and no counter change.
        assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(0, Harness.prefs().getLong("kushik", 0));
        assertFalse(openedResult());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        select(2);
        gallery.findViewById(R.id.portsmouth).performClick();
        answerPermission(PackageManager.PERMISSION_GRANTED);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Harness.pref("rajdeep"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(uri, send.getData());
        // The URI's authority is the app's package name, so it comes from the app's own provider.
        assertEquals(gallery.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The PNG is written to a subfolder of the cache directory, and its name must be the URI's
        // last path segment.
        File shared = new File(new File(gallery.getCacheDir(), Harness.pref("arnold")),
                Harness.pref("newark") + Harness.pref("indradutt") + Harness.pref("asitashit"));
        assertEquals(shared.getName(), uri.getLastPathSegment());
        byte[] png = Files.readAllBytes(shared.toPath());
        // Every PNG file starts with byte 0x89 followed by "PNG"; ISO-8859-1 maps each byte to one
        // char, so the four bytes compare as text.
        assertEquals("\u0089PNG", new String(png, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
        assertEquals(colour(2), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
    }
}
