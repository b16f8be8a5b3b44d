/*
 * Checks that each home button starts its screen. It also supplies assertOpens, which the other
 * tests use to check the next activity a screen started.
 */
package com.torberex.storyvideosplitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class COM_TORBEREX_MainActivityTest extends COM_TORBEREX_TestBase {

    static void assertOpens(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts in order.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOpensGalleryAndMyCreationOpensCreations() {
        Activity main = Robolectric.setupActivity(COM_TORBEREX_MainActivity.class);
        // performClick runs the listener at once, and the second assertOpens sees the second
        // intent.
        main.findViewById(R.id.start).performClick();
        assertOpens(main, COM_TORBEREX_GalleryActivity.class);
        main.findViewById(R.id.creation).performClick();
        assertOpens(main, COM_TORBEREX_CreationActivity.class);
    }
}
