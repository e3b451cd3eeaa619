/*
 * Drives the prompt (hyperlink) that opens after the wallpaper is set, checking its texts, which
 * buttons show, where taps lead and what it does on resume. Config changes arrive through
 * steps.launchWith and a store app through steps.storeApp. Tap and showing counters are read back
 * from the 'driving' preferences.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class hyperlinkTest {

    private static String text(hyperlink prompt, int id) {
        return ((TextView) prompt.findViewById(id)).getText().toString();
    }

    /** The prompt as it opens after the wallpaper is set. */
    private static hyperlink prompt(revelation gallery) {
        // Clicking the set button applies the wallpaper and starts the prompt, which steps.next
        // opens from the recorded intent.
        gallery.findViewById(R.id.mails).performClick();
        return steps.next(gallery, hyperlink.class);
    }

    @Test
    public void promptShowsTheRatingPromptAndCloseFinishesIt() {
        hyperlink prompt = prompt(steps.launch());
        assertEquals(steps.setting("whipping"), text(prompt, R.id.vagisa));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.srijan).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.narasimha).getVisibility());
        assertEquals(steps.setting("children"), text(prompt, R.id.hotline));
        assertEquals(steps.setting("vodka"), text(prompt, R.id.frontpage));
        prompt.findViewById(R.id.political).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void secondButtonHidesUnderItsRuleAndAUsedPromptShowsTheOtherText() {
        steps.launch();
        remoteconfig config = steps.config();
        // With plantation set to the 'courtyard' value and kids at 0, the second button is hidden.
        // The first button is then centered instead of right-aligned, and 'kanu' reads 1.
        config.plantation = steps.setting("courtyard");
        config.kids = 0;
        hyperlink prompt = prompt(steps.launchWith(config));
        assertEquals(View.GONE, prompt.findViewById(R.id.narasimha).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prompt.findViewById(R.id.hotline).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(1, steps.prefs().getLong("kanu", 0));

        // Tapping the first button marks the prompt used, so after the next launch it shows the
        // 'appeared' text and hides srijan.
        prompt.findViewById(R.id.hotline).performClick();
        prompt = prompt(steps.launch());
        assertEquals(steps.setting("appeared"), text(prompt, R.id.vagisa));
        assertEquals(View.GONE, prompt.findViewById(R.id.srijan).getVisibility());
    }

    @Test
    public void firstTapRatesInTheStoreAppLaterTapsOpenMoreApps() {
        revelation gallery = steps.launch();
        // Once a store app is registered, the first tap resolves to its package with the 'hospice'
        // prefix plus this app's package, and 'contacting' becomes 1.
        steps.storeApp(gallery.getPackageName());
        hyperlink prompt = prompt(gallery);
        prompt.findViewById(R.id.hotline).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(steps.setting("randomized"), store.getComponent().getPackageName());
        assertEquals(steps.setting("hospice") + gallery.getPackageName(), store.getDataString());
        assertEquals(1, steps.prefs().getLong("contacting", 0));
        // A second tap opens powder instead of the store.
        prompt.findViewById(R.id.hotline).performClick();
        steps.next(prompt, powder.class);
    }

    @Test
    public void withoutAStoreAppTheWebPageOpensAndDraftedStockingSendsToTheBrowser() {
        steps.launch();
        remoteconfig config = steps.config();
        // With no store app, the first tap falls back to the 'shrine' prefix. The 'drafted'
        // stocking makes the second tap open a URL built from 'outdoors' and 'licensed', with the
        // flags held under 'unwilling'.
        config.stocking = steps.setting("drafted");
        hyperlink prompt = prompt(steps.launchWith(config));
        prompt.findViewById(R.id.hotline).performClick();
        assertEquals(steps.setting("shrine") + prompt.getPackageName(), shadowOf(prompt).getNextStartedActivity().getDataString());
        prompt.findViewById(R.id.hotline).performClick();
        Intent browser = shadowOf(prompt).getNextStartedActivity();
        assertEquals(steps.setting("outdoors") + steps.setting("licensed"), browser.getDataString());
        assertEquals(Integer.parseInt(steps.setting("unwilling")), browser.getFlags());
        assertEquals(steps.setting("oakland"), steps.setting("utopia"));
    }

    @Test
    public void returningReloadsThePrimaryAdOrFinishesWhenLeftAnotherWay() {
        steps.launch();
        // steps.remote plus steps.start stands in for launchWith here so the gallery's controller
        // is kept and can be destroyed.
        steps.remote(99L, steps.config("", "", "", steps.rule(0, "seriously", "unit-32")));
        ActivityController<revelation> gallery = steps.start();
        gallery.get().findViewById(R.id.mails).performClick();
        ActivityController<hyperlink> prompt = steps.open(gallery.get(), hyperlink.class);
        // Destroying the gallery leaves the static primary ad null, so the prompt's next resume
        // has to load it again.
        gallery.pause().stop().destroy();
        assertNull(audit.adMobAdPrimary);
        prompt.pause().resume();
        steps.idle();
        assertTrue(audit.adMobAdPrimary.isLoaded());
        assertFalse(prompt.get().isFinishing());

        // Setting 'utopia' to the 'wild' value makes the next resume finish the prompt instead of
        // keeping it open.
        steps.prefs().edit().putString("utopia", steps.setting("wild")).apply();
        prompt.pause().resume();
        assertTrue(prompt.get().isFinishing());
    }
}
