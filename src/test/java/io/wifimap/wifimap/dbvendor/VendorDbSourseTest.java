/*
 * Runs the job that copies the MAC vendor database, then opens VendorDbSourse on it and checks
 * that a known prefix resolves to its vendor and an unknown one gives null.
 */
package io.wifimap.wifimap.dbvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.wifimap.wifimap.jobs.LoadMacVendorFromFileJob;

@RunWith(RobolectricTestRunner.class)
public class VendorDbSourseTest {

    @Test
    public void vendorIsFoundInTheDatabaseTheJobCopies() throws Throwable {
        // The job must run first, because the source reads the database the job puts in place.
        new LoadMacVendorFromFileJob().onRun();
        VendorDbSourse source = new VendorDbSourse(RuntimeEnvironment.getApplication());
        source.open();
        assertEquals("Apple", source.findByPrefix("a45e60").getVendorName());
        assertNull(source.findByPrefix("ffffff"));
        source.close();
    }
}
