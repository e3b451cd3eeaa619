/*
 * Checks the more-apps screen (powder). Each of its eight tiles opens the page of a package named
 * by a setting, and both its close controls finish it. It must also start when no config is
 * cached.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class powderTest {

    /**
     * These three arrays are parallel by index: a tile, its label, and the setting key of the
     * package it opens.
     */
    private static final int[] TILES = {R.id.coaster, R.id.chapter, R.id.aussie, R.id.withheld, R.id.threw, R.id.sion, R.id.relative, R.id.peeing};
    private static final int[] LABELS = {R.id.descriptor, R.id.appearance, R.id.edison, R.id.loaded, R.id.keywords, R.id.rainy, R.id.upwards, R.id.timir};
    private static final String[] PACKAGES = {"neptune", "childhood", "reporting", "execute", "operative", "completing", "ryder", "firms"};

    @Test
    public void tilesOpenTheirStorePagesAndBothCloseControlsFinish() {
        revelation gallery = steps.launch();
        gallery.findViewById(R.id.mails).performClick();
        hyperlink prompt = steps.next(gallery, hyperlink.class);
        // The first tap on the prompt's first button opens a store or web page, which is
        // discarded. The second tap opens powder.
        prompt.findViewById(R.id.hotline).performClick();
        shadowOf(prompt).getNextStartedActivity();
        prompt.findViewById(R.id.hotline).performClick();
        // peek leaves the intent queued for steps.next while keeping it to build a second powder
        // below.
        Intent intent = shadowOf(prompt).peekNextStartedActivity();
        powder more = steps.next(prompt, powder.class);

        assertEquals(steps.setting("filesize"), ((TextView) more.findViewById(R.id.festivals)).getText().toString());
        // Only the last package gets a store app, so tile 7 uses the 'hospice' prefix and tiles 0
        // to 6 the 'shrine' one.
        steps.storeApp(steps.setting(PACKAGES[7]));
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(steps.setting("navalan"), ((TextView) more.findViewById(LABELS[i])).getText().toString());
            more.findViewById(TILES[i]).performClick();
            Intent store = shadowOf(more).getNextStartedActivity();
            String prefix = steps.setting(i == 7 ? "hospice" : "shrine");
            assertEquals(prefix + steps.setting(PACKAGES[i]), store.getDataString());
        }
        more.findViewById(R.id.agendas).performClick();
        assertTrue(more.isFinishing());

        // A fresh instance from the same intent tests the second close control, found by its close
        // text.
        more = Robolectric.buildActivity(powder.class, intent).setup().get();
        ArrayList<View> close = new ArrayList<>();
        more.findViewById(R.id.mainLL).findViewsWithText(close, more.getString(R.string.close), View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void startsWithoutACachedConfig() {
        steps.launch();
        // Removing 'terrific', which holds the cached config as JSON, checks that the title still
        // comes from the 'filesize' setting. commit writes it before the activity is built.
        steps.prefs().edit().remove("terrific").commit();
        powder more = Robolectric.buildActivity(powder.class).setup().get();
        assertEquals(steps.setting("filesize"), ((TextView) more.findViewById(R.id.festivals)).getText().toString());
    }
}
