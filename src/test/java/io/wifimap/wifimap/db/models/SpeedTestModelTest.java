package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.db.entities.SpeedTest;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestModelTest {

    @Test
    public void speedTestIsSavedAndFoundByKey() {
        SpeedTestModel model = SpeedTestModel.getInstance();
        model.save(new SpeedTest("aa:bb:cc", 100L));
        model.save(new SpeedTest("aa:bb:cc", 200L));

        assertEquals(Long.valueOf(200L), model.findById("aa:bb:cc").getCreatedAt());
        assertNull(model.findById("dd:ee:ff"));
    }
}
