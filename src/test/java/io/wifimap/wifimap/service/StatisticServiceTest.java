/*
 * Checks StatisticService on its own and when started from the autoconnect onboarding screen. The
 * first test counts mobile received bytes between the service's creation and a time tick into the
 * current month's row. The second clicks the activity's action button, expects a StatisticService
 * start, and then expects one tick to start WifiAutoConnectService. startedServices drains the
 * shadow's start queue, so each call returns only the starts since the previous call.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.models.StatisticModel;
import io.wifimap.wifimap.ui.activities.FirstTimeAutoconnectActivity;
import io.wifimap.wifimap.utils.StatisticUtils;

import java.util.ArrayList;
import java.util.List;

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
        // Emptied tables mean the month row holds only this test's count.
        Host.settle();
        Host.clearData();
        // Baseline of 1000 at creation, 5000 at the tick: 5000 − 1000 = 4000 bytes counted.
        ShadowTrafficStats.setMobileRxBytes(1000);
        Robolectric.buildService(StatisticService.class).create();
        ShadowTrafficStats.setMobileRxBytes(5000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Delivers the queued broadcast to the service's receiver before the row is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4000L, (long) StatisticModel.getInstance().findByKey(StatisticUtils.getCurrentMonthString()).getDataMobileRx());
    }

    static List<String> startedServices() {
        List<String> started = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so a start is never reported
        // twice.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void turningOnAutoconnectStartsTheStatisticsThatStartAutoConnect() throws Exception {
        Host.settle();
        Host.clearData();
        // setup takes the activity through its start-up, and the click runs the button's listener
        // synchronously.
        Robolectric.buildActivity(FirstTimeAutoconnectActivity.class).setup().get().findViewById(R.id.text_action_button).performClick();
        assertTrue(startedServices().contains(StatisticService.class.getName()));

        // The shadow only records the start request, so the test creates the service itself to
        // receive the tick.
        Robolectric.buildService(StatisticService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices().contains(WifiAutoConnectService.class.getName()));
    }
}
