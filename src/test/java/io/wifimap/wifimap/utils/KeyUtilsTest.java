/*
 * Checks that a generated secret key stored with KeyUtils reads back as Base64 text for 16 bytes,
 * and that the stored password reads as empty before any store.
 */
package io.wifimap.wifimap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyUtilsTest {

    @Test
    public void databaseKeyIsStoredAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", KeyUtils.getStoredPassword(context));
        assertTrue(KeyUtils.storePassword(KeyUtils.generateSecretKey(), context));
        // Decoding the stored Base64 text must give 16 bytes, a 128-bit key.
        assertEquals(16, Base64.decode(KeyUtils.getStoredPassword(context), Base64.DEFAULT).length);
    }
}
