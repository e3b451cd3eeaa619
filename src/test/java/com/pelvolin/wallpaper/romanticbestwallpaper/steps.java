package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app as a user and the remote do: launches, the remote config, the next screen. */
final class steps {

    static SharedPreferences prefs() {
        // All settings and counters live in the "driving" preferences, and setting returns "" for
        // a missing key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("driving", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher screen and lets its posted work (remote reads, preview decode) run. */
    static ActivityController<revelation> start() {
        // AsyncTasks run inline, so their work is posted before idle drains the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<revelation> controller = Robolectric.buildActivity(revelation.class).setup();
        idle();
        return controller;
    }

    static revelation launch() {
        return start().get();
    }

    /** A config that keeps ads on whatever a launch draws, with the given rules 21, 22, 31, 32, 41. */
    static remoteconfig config(String... rules) {
        remoteconfig config = new remoteconfig();
        config.prospects = 1000;
        config.ammar = 0;
        config.isolates = 0;
        config.kids = 1000;
        config.extra = setting("islander");
        config.plantation = setting("swimwear");
        config.stocking = setting("detecting");
        // Rules fill ortho21, 22, 31, 32 and 41 in order, and any missing rule is left "".
        config.ortho21 = rules.length > 0 ? rules[0] : "";
        config.ortho22 = rules.length > 1 ? rules[1] : "";
        config.ortho31 = rules.length > 2 ? rules[2] : "";
        config.ortho32 = rules.length > 3 ? rules[3] : "";
        config.ortho41 = rules.length > 4 ? rules[4] : "";
        return config;
    }

    /** A rule that passes every gate: high daily limits, every request, a cap above any draw. */
    static String rule(long reward, String networkKey, String id) {
        // Part order: pensacola limit, reward, chaman limit, tutorial minimum, range, limit,
        // network, id. For example, rule(400, k, "unit-21") gives "50,400,50,0,1,1000," +
        // setting(k) + ",unit-21".
        return "50," + reward + ",50,0,1,1000," + setting(networkKey) + "," + id;
    }

    /** Play services appear on the device and the remote holds this version and config. */
    static void remote(Long version, remoteconfig config) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing this package is what makes play services count as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        versionedconfig value = null;
        // A null version writes null, which clears the remote node.
        if (version != null) {
            value = new versionedconfig();
            value.targets = version;
            value.unwrap = config;
        }
        FirebaseDatabase.getInstance().getReference(setting("bukkake") + setting("makeup")).setValue(value);
    }

    /** After a first launch: the remote holds this config as a new version, and the app starts again. */
    static revelation launchWith(remoteconfig config) {
        remote(99L, config);
        return launch();
    }

    /** Opens the screen that from started next, with the intent the app sent. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** The store app answers for this package's store page. */
    static void storeApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        // The store package is set on both the activity and its application info.
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = setting("randomized");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(setting("hospice") + packageName)), info);
    }

    static int shown(String tag) {
        // Each log line under the tag counts as one ad shown.
        return ShadowLog.getLogsForTag(tag).size();
    }
}
