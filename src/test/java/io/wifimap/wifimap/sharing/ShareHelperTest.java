/*
 * Builds a venue share intent from a ShareData that holds a title, a name, a description and an
 * image URI. The test checks the action, the text, the attached stream and the MIME type.
 */
package io.wifimap.wifimap.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import io.wifimap.wifimap.utils.GoogleTagManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void venueShareNamesTextAndImage() {
        // The tag manager container is loaded before the intent is built.
        GoogleTagManager.loadContainer();
        Uri image = Uri.parse("file:///sdcard/Pictures/cafe.png");

        Intent intent = ShareHelper.buildShareIntent(new ShareData("Cafe Wi-Fi", "Cafe", "Free Wi-Fi", image));

        assertEquals(Intent.ACTION_SEND, intent.getAction());
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The text itself is the assertion message, so a failure shows the whole text. The text
        // must hold the title and must not contain any '%' character.
        assertTrue(text, text.contains("Cafe Wi-Fi") && !text.contains("%"));
        assertEquals(image, intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", intent.getType());
    }
}
