/*
 * Tests the ad scheduling in audit through whole screens. Most tests first launch the gallery so
 * the 'driving' preferences that steps.setting reads are filled. They then push a remote config
 * with one rule in a chosen slot through steps.launchWith, which relaunches the app. Shows are
 * counted as log lines under an ad tag, and daily counts are read through audit.pensacola and
 * audit.chaman. The tests also read audit's static fields, such as adMobAdPrimary, across screens.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class auditTest {

    @Test
    public void admobPrimaryShowsAfterEnoughGalleryViews() {
        steps.launch();
        // steps.config fills slots 21, 22, 31, 32 and 41 in argument order, so this rule lands in
        // slot 22. rule(0, ...) expands to '50,0,50,0,1,1000,<network>,unit-22': high daily
        // limits, a zero second field, and a minimum of 0 with range 1.
        revelation gallery = steps.launchWith(steps.config("", steps.rule(0, "seriously", "unit-22")));
        assertTrue(audit.adMobAdPrimary.isLoaded());
        Gallery cells = gallery.findViewById(R.id.time);
        // Six getView calls cycle through positions 0, 1, 2 twice. The test expects exactly one
        // show from these views and a count of 1 under the 'vacation' key.
        for (int i = 0; i < 6; i++) {
            cells.getAdapter().getView(i % 3, null, cells);
        }
        assertEquals(1, steps.shown("Ads"));
        assertEquals(1, audit.pensacola(gallery, steps.setting("vacation")));
        // After the show, the value under 'utopia' is expected to equal the one under 'dashed'.
        assertEquals(steps.setting("dashed"), steps.setting("utopia"));
    }

    @Test
    public void facebookPrimaryShowsFromThePromptsSecondButton() {
        steps.launch();
        // The rule is in slot 32 here, the slot whose count the test reads under 'hits' on the
        // prompt.
        revelation gallery = steps.launchWith(steps.config("", "", "", steps.rule(0, "forwards", "fb-32")));
        gallery.findViewById(R.id.mails).performClick();
        // Setting the wallpaper opens the prompt, and nothing is shown until its second button is
        // clicked.
        hyperlink prompt = steps.next(gallery, hyperlink.class);
        assertEquals(0, steps.shown("FacebookAds"));
        prompt.findViewById(R.id.narasimha).performClick();
        assertEquals(1, steps.shown("FacebookAds"));
        assertEquals(1, audit.pensacola(prompt, steps.setting("hits")));
    }

    @Test
    public void unitySecondaryShowsAtOnceAndIsCountedWithTheTotal() {
        steps.launch();
        // A rule in slot 21 is expected to show at once on the gallery, counted both under
        // 'papers' and in the total under 'rotten'.
        revelation gallery = steps.launchWith(steps.config(steps.rule(0, "trump", "game#place-21")));
        assertEquals(1, steps.shown("UnityAds"));
        assertEquals(1, audit.chaman(gallery, steps.setting("papers")));
        assertEquals(1, audit.chaman(gallery, steps.setting("rotten")));
    }

    @Test
    public void aUnitySecondaryStillShowsWhenTheReadinessCheckRunsWhileItLoads() {
        revelation gallery = steps.launch();
        // The load is driven directly here. azzam is called with an id containing '#', and towns
        // is checked before the looper runs, while that load is still pending. One show under the
        // UnityAds tag must still follow once the posted work runs.
        audit.selectNetwork(steps.setting("trump"));
        audit.azzam("game#place-towns", gallery, 0L, steps.setting("papers"));
        assertFalse(audit.towns(gallery));
        steps.idle();
        assertEquals(1, steps.shown("UnityAds"));
    }

    @Test
    public void dailyCountsAreReadUnderTodaysKeyOnly() {
        revelation gallery = steps.launch();
        long now = System.currentTimeMillis();
        // java.sql.Date prints yyyy-MM-dd, so dropping the dashes gives the eight-digit day stamp
        // used inside the keys.
        String today = new java.sql.Date(now).toString().replace("-", "");
        String yesterday = new java.sql.Date(now - Duration.ofDays(1).toMillis()).toString().replace("-", "");
        // Each key is 'dissent' or 'paravasu', then the day stamp, then the placement key.
        // Yesterday's 4s must be ignored, so the reads give today's 2 and 3.
        steps.prefs().edit().putLong("dissent" + yesterday + "p", 4).putLong("paravasu" + yesterday + "p", 4)
                .putLong("dissent" + today + "p", 2).putLong("paravasu" + today + "p", 3).apply();
        assertEquals(2, audit.pensacola(gallery, "p"));
        assertEquals(3, audit.chaman(gallery, "p"));
    }

    @Test
    public void aRewardedAdWaitsBehindVanuatuUntilItReturnsOk() {
        steps.launch();
        // The second rule field is 400 here, and with it the gallery starts vanuatu for a result
        // before any show. The same 400 ms is idled below before vanuatu finishes.
        revelation gallery = steps.launchWith(steps.config(steps.rule(400, "seriously", "unit-21")));
        ShadowActivity.IntentForResult forResult = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(vanuatu.class.getName(), forResult.intent.getComponent().getClassName());
        vanuatu reward = Robolectric.buildActivity(vanuatu.class, forResult.intent).setup().get();
        ViewGroup content = reward.findViewById(android.R.id.content);
        // The message is the first child of the first view under vanuatu's content root.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(steps.setting("alkaline"), message.getText().toString());
        assertEquals(0, steps.shown("Ads"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
        assertTrue(shadowOf(reward).getResultIntent().hasExtra(steps.setting("billboard")));
        // The gallery only sees vanuatu's result once receiveResult hands it over, and only then
        // is the ad shown.
        shadowOf(gallery).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(reward).getResultIntent());
        assertEquals(1, steps.shown("Ads"));
    }

    @Test
    public void anUnknownNetworkOrAUnityKeyWithoutHashToastsAppetiteWhenFreed() {
        steps.launch();
        remoteconfig config = steps.config();
        // The 'ware' extra sets the 'freed' flag, as remoteTest shows. Slot 31 gets a key without
        // '#' and slot 32 an unknown network name, and the test expects two toasts ending in the
        // 'appetite' text.
        config.extra = steps.setting("ware");
        config.ortho31 = steps.rule(0, "trump", "nohash");
        config.ortho32 = "50,0,50,0,1,1000,nosuchnetwork,x";
        revelation gallery = steps.launchWith(config);
        gallery.findViewById(R.id.mails).performClick();
        steps.next(gallery, hyperlink.class);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(steps.setting("appetite"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tutorialAllowsEveryRangethRequestPastTheMinimumUnderTheLaunchCap() {
        revelation gallery = steps.launch();
        StringBuilder allowed = new StringBuilder();
        for (int count = 1; count <= 9; count++) {
            // With minimum 2 and range 3, only counts 3, 6 and 9 out of 1 to 9 are allowed.
            if (audit.tutorial(gallery, "gate", 2L, 3L, 1L)) {
                allowed.append(count).append(' ');
            }
        }
        assertEquals("3 6 9 ", allowed.toString());
        // For the 'papers' key, a last argument of 1 is refused and one above the value under
        // 'judge' is allowed.
        long cap = Long.parseLong(steps.setting("judge"));
        String papers = steps.setting("papers");
        assertFalse(audit.tutorial(gallery, papers, 0L, 1L, 1L));
        assertTrue(audit.tutorial(gallery, papers, 0L, 1L, cap + 1));
    }

    @Test
    public void townsRefusesAnotherScreenAndAnUnloadedSlot() {
        steps.launch();
        revelation gallery = steps.launchWith(steps.config("", steps.rule(0, "seriously", "unit-t")));
        // towns is expected to hold only for the gallery with a loaded slot. null, the prompt, and
        // the gallery after centric are all refused.
        assertTrue(audit.towns(gallery));
        assertFalse(audit.towns(null));
        gallery.findViewById(R.id.mails).performClick();
        assertFalse(audit.towns(steps.next(gallery, hyperlink.class)));
        audit.centric(gallery);
        assertFalse(audit.towns(gallery));
    }
}
