/*
 * Tests how a launch reads the versioned config from the Firebase database, caches it and applies
 * it. The version is kept under 'upskirts' and the config JSON under 'terrific' in the 'driving'
 * preferences. The 'freed' flag shows whether a config with the 'ware' extra was applied.
 * steps.remote installs a play services package and writes the version and config to the database
 * path under test.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class remoteTest {

    /**
     * The 'ware' extra makes applying this config set 'freed', so each test can see when it took
     * effect.
     */
    private static remoteconfig debugConfig() {
        remoteconfig config = steps.config();
        config.extra = steps.setting("ware");
        return config;
    }

    private static long cachedVersion() {
        return steps.prefs().getLong("upskirts", 0);
    }

    private static boolean freed() {
        return steps.prefs().getBoolean("freed", false);
    }

    @Test
    public void aNewRemoteVersionIsDownloadedCachedAndApplied() {
        steps.launch();
        // The first launch caches the version held under 'judge'.
        assertEquals(Long.parseLong(steps.setting("judge")), cachedVersion());
        assertFalse(freed());
        steps.launchWith(debugConfig());
        assertEquals(99, cachedVersion());
        assertEquals(steps.setting("ware"), new Gson().fromJson(steps.setting("terrific"), remoteconfig.class).extra);
        assertTrue(freed());
    }

    @Test
    public void anEmptyRemoteGetsTheDefaultAndTheSameVersionOr999KeepsTheCache() {
        steps.launch();
        long version = cachedVersion();
        // A null write empties the remote node.
        steps.remote(null, null);
        steps.launch();
        final Long[] remote = new Long[1];
        // Reads the remote version from the same path steps.remote writes to; the idle below lets
        // the listener fire.
        FirebaseDatabase.getInstance().getReference(steps.setting("bukkake") + steps.setting("makeup")).child("targets")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        remote[0] = snapshot.getValue(Long.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        steps.idle();
        // The launch is expected to write its cached version back to the empty remote.
        assertEquals(Long.valueOf(version), remote[0]);

        // Neither the cached version nor 999 replaces the cache or applies the debug config.
        for (long same : new long[] {version, 999}) {
            steps.remote(same, debugConfig());
            steps.launch();
            assertEquals(version, cachedVersion());
            assertFalse(freed());
        }
    }

    @Test
    public void withoutPlayServicesOrNetworkTheCachedConfigIsApplied() {
        steps.launch();
        steps.launchWith(debugConfig());
        Context app = RuntimeEnvironment.getApplication();
        // Without the play services package, the launch uses the cached config, which still has
        // the 'ware' extra.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        steps.launch();
        assertTrue(freed());
        assertEquals(99, cachedVersion());

        steps.remote(5L, steps.config());
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, version 5 on the remote is ignored and the cache stays at 99.
        shadowOf(network).setActiveNetworkInfo(null);
        steps.launch();
        assertTrue(freed());
        assertEquals(99, cachedVersion());
    }
}
