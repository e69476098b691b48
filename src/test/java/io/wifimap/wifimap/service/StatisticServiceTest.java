package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.wifimap.wifimap.db.models.StatisticModel;
import io.wifimap.wifimap.utils.StatisticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    @Test
    public void countsMobileTrafficIntoTheMonthRow() throws Exception {
        Host.settle();
        Host.clearData();
        ShadowTrafficStats.setMobileRxBytes(1000);
        Robolectric.buildService(StatisticService.class).create();
        ShadowTrafficStats.setMobileRxBytes(5000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4000L, (long) StatisticModel.getInstance().findByKey(StatisticUtils.getCurrentMonthString()).getDataMobileRx());
    }
}
