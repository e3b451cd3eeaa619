/*
 * Drives the gallery screen (revelation) through startup, choosing a wallpaper, setting it, saving
 * it to Downloads, sharing it and reloading the ad on return. Several tests change
 * Build.VERSION.SDK_INT to reach the storage-permission paths and set it back to 35 in finally.
 * Each completed action is expected to open the prompt next. Counters in the 'driving' preferences
 * record what was done.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class revelationTest {

    /**
     * Looks up the drawable named at this position of a string array, using the resource type held
     * under 'direct'.
     */
    private int drawable(int array, int position) {
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getResources().getStringArray(array)[position];
        return app.getResources().getIdentifier(name, steps.setting("direct"), app.getPackageName());
    }

    /**
     * Returns the resource id that the preview's bitmap was decoded from, as recorded by
     * Robolectric's bitmap shadow.
     */
    private int preview(revelation activity) {
        ImageView preview = activity.findViewById(R.id.television);
        return shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /**
     * This is the file the legacy save path must write: the public Downloads folder, parts held in
     * settings, and the first 'donation' name.
     */
    private static File downloaded(revelation activity) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + steps.setting("ranjit") + steps.setting("yale") + steps.setting("mystical")
                + activity.getResources().getStringArray(R.array.donation)[0] + steps.setting("runners") + steps.setting("debris"));
    }

    /** On API 23 to 28 the button first asks for storage, and the user grants it. */
    private static void grantStorageAfterAsking(revelation activity, int button) {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        activity.findViewById(button).performClick();
        // The click must request the permission. Whatever else it started is cleared, then the
        // grant is delivered with request code 0 as if the user accepted.
        assertEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(0, new String[] {storage}, new int[] {PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void startFillsSettingsGalleryAndPreview() {
        revelation activity = steps.launch();
        assertEquals(1, steps.prefs().getLong("brahmadutt", 0));
        Gallery gallery = activity.findViewById(R.id.time);
        // 'colorful' gives one gallery cell per entry, while the preview shows the 'donation'
        // entry at the same position.
        assertEquals(activity.getResources().getStringArray(R.array.colorful).length, gallery.getCount());
        ImageView cell = (ImageView) gallery.getSelectedView();
        assertEquals(drawable(R.array.colorful, 0), shadowOf(cell.getDrawable()).getCreatedFromResId());
        assertEquals(drawable(R.array.donation, 0), preview(activity));
    }

    @Test
    public void selectingAnotherWallpaperDecodesItIntoThePreview() {
        revelation activity = steps.launch();
        Gallery gallery = activity.findViewById(R.id.time);
        gallery.setSelection(2);
        // Laying the Gallery out again makes it deliver the new selection, and idling runs the
        // posted decode.
        gallery.layout(0, 0, gallery.getWidth(), gallery.getHeight());
        steps.idle();
        assertEquals(drawable(R.array.donation, 2), preview(activity));
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDeviceWallpaper() {
        revelation activity = steps.launch();
        activity.findViewById(R.id.mails).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // After set, the system wallpaper holds a bitmap and both 'adjunct' and 'affect' read 1.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, steps.prefs().getLong("adjunct", 0));
        assertEquals(1, steps.prefs().getLong("affect", 0));
        steps.next(activity, hyperlink.class);
    }

    @Test
    public void saveInsertsIntoTheMediaStoreUnderDownloads() {
        revelation activity = steps.launch();
        activity.findViewById(R.id.refused).performClick();
        // At SDK 35, save goes through a MediaStore insert whose relative path is Downloads plus
        // the 'altitude' folder.
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(Environment.DIRECTORY_DOWNLOADS + File.separator + activity.getString(R.string.altitude),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith(
                activity.getResources().getStringArray(R.array.donation)[0]));
        assertEquals(1, steps.prefs().getLong("login", 0));
        assertEquals(1, steps.prefs().getLong("deletion", 0));
        steps.next(activity, hyperlink.class);
    }

    @Test
    public void onApi28SaveAsksForStorageThenCopiesIntoDownloads() {
        // SDK_INT is a static field shared by the whole process, so the change is undone in
        // finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            revelation activity = steps.launch();
            grantStorageAfterAsking(activity, R.id.refused);
            // At SDK 28 the file is written straight into the public Downloads folder.
            assertTrue(downloaded(activity).length() > 0);
            assertEquals(1, steps.prefs().getLong("deletion", 0));
            steps.next(activity, hyperlink.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** Below API 23 the storage permission is granted at install. */
    @Test
    public void belowApi23SaveCopiesIntoDownloads() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            revelation activity = steps.launch();
            // Below 23 no request is expected, so the permission is granted before the click.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.findViewById(R.id.refused).performClick();
            assertTrue(downloaded(activity).length() > 0);
            steps.next(activity, hyperlink.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** One test: the support FileProvider keeps its first root for the process, and each test has its own. */
    @Test
    public void shareOpensAChooserWithTheProvidersPngAskingFirstOnApi28() throws Exception {
        revelation activity = steps.launch();
        activity.findViewById(R.id.cares).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream png = activity.getContentResolver().openInputStream(uri)) {
            // Reading one byte shows that the content URI opens through the provider.
            assertTrue(png.read() >= 0);
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // The same button at SDK 28 asks for storage first and opens the chooser again after
            // the grant.
            grantStorageAfterAsking(activity, R.id.cares);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void returningReloadsThePrimaryAd() {
        steps.launch();
        // Slots 22 and 32 both hold rules, so the gallery and the prompt each have a primary
        // placement, 'vacation' and 'hits'.
        steps.remote(99L, steps.config("", steps.rule(0, "seriously", "unit-22"), "", steps.rule(0, "seriously", "unit-32")));
        ActivityController<revelation> controller = steps.start();
        assertEquals(steps.setting("vacation"), audit.primaryPlacement);
        controller.get().findViewById(R.id.mails).performClick();
        steps.next(controller.get(), hyperlink.class);
        assertEquals(steps.setting("hits"), audit.primaryPlacement);
        // Returning from the prompt through restart must switch the placement back and load the ad
        // again.
        controller.pause().stop().restart().start().resume();
        steps.idle();
        assertEquals(steps.setting("vacation"), audit.primaryPlacement);
        assertTrue(audit.adMobAdPrimary.isLoaded());
    }
}
