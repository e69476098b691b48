package io.wifimap.wifimap.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.events.DeviceNetworkEvent;
import io.wifimap.wifimap.jobs.LoadMacVendorFromFileJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    static final int LOOPBACK = 0x0100007f; // 127.0.0.1 as DhcpInfo holds it

    @Test
    public void lanScanListsTheAccessPointWithItsVendor() throws Throwable {
        // Lowers jcifs's NetBIOS retry timeout to 100 ms, so name lookups made during the scan do
        // not hold it up for long.
        System.setProperty("jcifs.netbios.retryTimeout", "100");
        new LoadMacVendorFromFileJob().onRun(); // puts the bundled vendor database in place
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        // Every address the screen reads from DhcpInfo is loopback, so the scan only meets
        // 127.0.0.1.
        dhcp.serverAddress = dhcp.ipAddress = dhcp.gateway = dhcp.dns1 = dhcp.dns2 = LOOPBACK;
        // This lease of 3600 appears as "Lease Time: 3600 s" in the asserted text.
        dhcp.leaseDuration = 3600;
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("a4:5e:60:11:22:33");
        shadowOf(wifi).setConnectionInfo(info);

        activity.findViewById(R.id.button_update).performClick();
        long end = System.currentTimeMillis() + 60000;
        // The update button stays disabled while the scan runs. The test idles the main looper
        // every 50 ms until the button is enabled again or 60000 ms pass.
        while (!activity.findViewById(R.id.button_update).isEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        String text = ((TextView) activity.findViewById(R.id.textView52)).getText().toString();
        assertTrue(text, text.contains("Lease Time: 3600 s"));
        assertTrue(text, text.contains("COUNT : "));
        ListView list = (ListView) activity.findViewById(R.id.listView_example);
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("127.0.0.1".equals(((DeviceNetworkEvent) list.getAdapter().getItem(i)).getIp())) {
                row = list.getAdapter().getView(i, null, list);
            }
        }
        assertEquals("127.0.0.1", text(row, R.id.textViewIp));
        assertEquals("a4:5e:60:11:22:33", text(row, R.id.textViewMac));
        assertEquals("Apple", text(row, R.id.textViewVendor));
    }

    /**
     * Reads the text of view id inside a list row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLauncherButtonOpensItsScreen() {
        // The storage permission is granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // buttons[i] must start screens[i], so the two arrays have to stay in the same order and
        // have the same length.
        int[] buttons = {R.id.button_test_speed, R.id.button_memory, R.id.button_process, R.id.button_battery,
                R.id.button_update_show, R.id.button_AD};
        Class<?>[] screens = {SpeedTestActivity.class, UpdateMemoryActivity.class, ProcessInfoActivity.class,
                BatteryInfoActivity.class, UpdateActivity.class, AdExampleActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the oldest started intent. If a click started more
            // than one activity, the leftover would be checked against the next button's screen.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
