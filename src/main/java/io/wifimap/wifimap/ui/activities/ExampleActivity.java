/*
 * Shows the current Wi-Fi connection's DHCP details, scans nearby IPv4 ranges for devices and
 * lists each one by MAC, vendor and host name; other buttons open further diagnostic screens. The
 * update button refreshes wifiInfo, dhcpInfo and the s_ strings, then starts SpeedTestTaskStart.
 * That task opens the vendor database on the UI thread and runs scanNetwork in the background.
 * scanNetwork queues one DiscoveryRunnable per address on a pool of 100 threads, and each probe
 * publishes its result so addToList can merge it on the UI thread. currentIp, hostIp, mask, mPool
 * and datasource are shared by the task, its probe threads and the UI callbacks.
 */
package io.wifimap.wifimap.ui.activities;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.MacVendor;
import io.wifimap.wifimap.dbvendor.VendorDbSourse;
import io.wifimap.wifimap.events.DeviceNetworkEvent;
import io.wifimap.wifimap.jobs.LoadMacVendorFromFileJob;
import io.wifimap.wifimap.ui.BaseListAdapter;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.FileUtils;
import io.wifimap.wifimap.utils.LocalNetworkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jcifs.netbios.NbtAddress;

public class ExampleActivity extends BaseActivity {

    public static final String TAG = ExampleActivity.class.getSimpleName();

    /**
     * Upper bound, in seconds (one hour), that scanNetwork waits for all probes before forcing the
     * pool down with shutdownNow.
     */
    private static final int TIMEOUT_SCAN = 60 * 60; // seconds
    private static final int TIMEOUT_SHUTDOWN = 10; // seconds
    /**
     * Fixed pool size for probes. Up to 1270 addresses are queued, and a probe can block in
     * reverse DNS, a 500 ms reachability check and a NetBIOS query, so many run at once.
     */
    private static final int THREADS_IN_POOL = 100;

    private WifiManager wifii;
    private DhcpInfo dhcpInfo;
    /**
     * Refreshed by the update button before each scan; probeAddress uses its BSSID as the MAC of
     * the DHCP server address.
     */
    private WifiInfo wifiInfo;
    private ExecutorService mPool;
    /**
     * Prefix length of the phone's interface address, set by scanNetwork. updateProgress shows a
     * dotted mask only for 8, 16 or 24, and the value stays 0 until a scan finds a matching
     * interface address.
     */
    private short mask = 0;
    private AddapterExample adapter;
    /**
     * Holds the first event seen for each MAC. It is touched only on the UI thread, in
     * onPreExecute and addToList.
     */
    private HashMap<String, DeviceNetworkEvent> hashMap;
    /**
     * Lookup results equal to this are treated the same as no answer.
     */
    private static final String DEFAULT_MAC = "00:00:00:00:00:00";


    @InjectView(R.id.button_update)
    Button buttonUpdate;
    @InjectView(R.id.button_test_speed)
    Button buttonTestSpeed;
    @InjectView(R.id.listView_example)
    ListView listViewExample;
    @InjectView(R.id.button_memory)
    Button buttonMemory;
    @InjectView(R.id.textView52)
    TextView textView52;
    @InjectView(R.id.button_process)
    Button buttonProcess;
    @InjectView(R.id.button_battery)
    Button buttonBattery;
    @InjectView(R.id.button_update_show)
    Button buttonUpdateShow;
    @InjectView(R.id.button_info_mobile)
    Button buttonInfoMobile;
    @InjectView(R.id.button_AD)
    Button buttonAD;


    /**
     * Labelled DHCP lines built by the update button and joined by toString; before the first
     * update they print as null.
     */
    public String s_dns1;
    public String s_dns2;
    public String s_gateway;
    public String s_ipAddress;
    public String s_leaseDuration;
    public String s_netmask;
    public String s_serverAddress;
    /**
     * Dotted forms of the phone's own address and of the DHCP server address. scanNetwork sets
     * both before submitting probes, and probeAddress compares every probed address against them.
     */
    private String currentIp;

    private String hostIp;
    /**
     * Vendor lookup source: opened in onPreExecute, queried from probe threads through
     * resolveDevice, closed in showResult.
     */
    VendorDbSourse datasource;

    /**
     * Its result is the DHCP summary that getDHCP hands to textView52.
     */
    @Override
    public String toString() {
        return "ExampleActivity{" +
                "s_dns1='" + s_dns1 + '\'' +
                ", s_dns2='" + s_dns2 + '\'' +
                ", s_gateway='" + s_gateway + '\'' +
                ", s_ipAddress='" + s_ipAddress + '\'' +
                ", s_leaseDuration='" + s_leaseDuration + '\'' +
                ", s_netmask='" + s_netmask + '\'' +
                ", s_serverAddress='" + s_serverAddress + '\'' +
                '}';
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        ButterKnife.inject(this, this);

        // Read again on each update click, so a scan uses the values current at that click.
        wifii = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        dhcpInfo = wifii.getDhcpInfo();

        datasource = new VendorDbSourse(this);
        // The vendor database is copied out of the assets once, before the first scan needs it.
        if (!new File(FileUtils.getDocumentsPath("vendors.db")).exists()) {
            WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new LoadMacVendorFromFileJob());
        }

        buttonTestSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTest();
            }
        });
        hashMap = new HashMap<>();
        // This click is the only place a scan starts. It refreshes wifiInfo and dhcpInfo first,
        // because scanNetwork and probeAddress read them from background threads.
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wifiInfo = wifii.getConnectionInfo();
                dhcpInfo = wifii.getDhcpInfo();
                ExampleActivity.this.s_dns1 = "DNS 1: " + getIPAddress(dhcpInfo.dns1);
                ExampleActivity.this.s_dns2 = "DNS 2: " + getIPAddress(dhcpInfo.dns2);
                ExampleActivity.this.s_gateway = "Default Gateway: " + getIPAddress(dhcpInfo.gateway);
                ExampleActivity.this.s_ipAddress = "IP Address: " + getIPAddress(dhcpInfo.ipAddress);
                // leaseDuration is a time in seconds, not an address.
                ExampleActivity.this.s_leaseDuration = "Lease Time: " + dhcpInfo.leaseDuration + " s";
                ExampleActivity.this.s_netmask = "Subnet Mask: " + getIPAddress(dhcpInfo.netmask) + "  " + intToIP(dhcpInfo.netmask);
                ExampleActivity.this.s_serverAddress = "Server IP: " + getIPAddress(dhcpInfo.serverAddress);
                textView52.setText(getDHCP());
                // onPreExecute disables this button until showResult, so a second click can't
                // start an overlapping scan.
                new SpeedTestTaskStart().execute();
            }
        });
        buttonMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above, storage access must be granted at run time. Without it only
                // loadPermissionsWrite is called and the memory screen isn't opened.
                if (android.os.Build.VERSION.SDK_INT >= 23 &&
                        ContextCompat.checkSelfPermission(ExampleActivity.this.getBaseContext(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {


                    loadPermissionsWrite();
                } else {
                    startScanMemory();
                }
            }

        });
        buttonProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startProcess();
            }
        });
        buttonBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBattery();
            }
        });
        buttonUpdateShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUpdate();
            }
        });

        buttonInfoMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               infoMobile();
            }
        });

        buttonAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startAd();
            }
        });


        // The adapter starts empty; each scan clears it in onPreExecute and fills it through
        // addToList.
        adapter = new AddapterExample(this);
        listViewExample.setAdapter(adapter);
    }

    private String getDHCP() {


        return toString();
    }

    /**
     * Runs the LAN device scan. onPreExecute opens the database and clears old results,
     * doInBackground runs scanNetwork, and probe threads report each device through
     * publishProgress. onPostExecute then shows the device count and closes the database. The
     * result string is always null.
     */
    public class SpeedTestTaskStart extends AsyncTask<Void, DeviceNetworkEvent, String> {
        @Override
        protected String doInBackground(Void... strings) {
            return scanNetwork(strings);
        }

        @Override
        protected void onPostExecute(String aLong) {
            showResult(aLong);
        }

        @Override
        protected void onProgressUpdate(DeviceNetworkEvent... values) {
            updateProgress(values);
        }

        /**
         * Adds vendor and host name to an event, then publishes it. The vendor key is the first
         * six hex digits of the MAC, lowercased: "AA:BB:CC:11:22:33" gives "aabbcc". Any
         * exception, such as a null or short MAC or a failed lookup, is logged, and finally still
         * publishes the event, so the device is listed with whatever was filled in.
         */
        private void resolveDevice(DeviceNetworkEvent dne, InetAddress addr) {
            try {
                String bssid = dne.getMac().replace(":", "").substring(0,6).toLowerCase();
                MacVendor macVendor = datasource.findByPrefix(bssid);

                if (macVendor != null) {
                    if (macVendor.getVendorName() != null){
                        dne.setVendor(macVendor.getVendorName());
                    }
                    if (macVendor.getDescription() != null){
                        dne.setVendorReduction(macVendor.getDescription());
                        }

                }
                // Other hosts are named by a NetBIOS query, which takes the first name returned;
                // the phone's own entry gets a fixed label instead of a query.
                if (!dne.getFlagged()) {
                    NbtAddress[] names = NbtAddress.getAllByAddress(addr.getHostAddress());
                    dne.setNameHost(names[0].getHostName());
                } else {
                    dne.setNameHost("MY PHONE");
                }
            } catch (Exception e) { ErrorReporter.logException(e); } finally {
                // sending new information
                publishProgress(dne);
            }


        }

        /**
         * Finds a MAC for one address and, if one is found, hands the event to resolveDevice; an
         * address with no MAC is never published. The DHCP server gets the access point's BSSID,
         * and the phone's own address gets its WLAN MAC and the flag. Other addresses use a MAC
         * lookup, tried again after a reachability check. Exceptions are logged so that one
         * address can't stop the pool.
         */
        private void probeAddress(InetAddress addr) throws IOException {
            try {
                DeviceNetworkEvent dne = new DeviceNetworkEvent();

                dne.setIp(addr.getHostAddress());
                // getHostName does a reverse lookup; when it only echoes the numeric address, the
                // name is left empty.
                if(!addr.getHostAddress().equals(addr.getHostName())) {
                    dne.setNameHost(addr.getHostName());
                } else {
                    dne.setNameHost("");
                }

                // check if this ip address is the DHCP server address
                if(hostIp.equals(addr.getHostAddress())){
                    dne.setMac(wifiInfo.getBSSID());
                    resolveDevice(dne, addr);
                } else if(currentIp.equals(addr.getHostAddress())) { // check if this ip address is our address
                    dne.setMac(LocalNetworkUtils.getWlanMacAddress());
                    dne.setFlagged(true);
                    resolveDevice(dne, addr);
                } else {
                    String bssid = LocalNetworkUtils.lookupMacAddress(addr.getHostAddress());
                    // A null answer or DEFAULT_MAC counts as no MAC, and the address is then
                    // checked for reachability before the lookup is tried again.
                    if(bssid != null && !bssid.equals(DEFAULT_MAC)){
                        dne.setMac(bssid);
                        resolveDevice(dne, addr);
                    } else {
                        String reachableBssid;
                        // The check waits up to 500 ms; only when the host answers is the lookup
                        // repeated at once.
                        if (addr.isReachable(500)) {
                            reachableBssid = LocalNetworkUtils.lookupMacAddress(addr.getHostAddress());
                            if(reachableBssid != null && !reachableBssid.equals(DEFAULT_MAC)){
                                dne.setMac(reachableBssid);
                                resolveDevice(dne, addr);
                                return;
                            }

                            // A null lookup falls back to this phone's own interface address and
                            // marks the entry as ours only when the host is this phone's address.
                            if(reachableBssid == null && currentIp.equals(addr.getHostAddress())) {
                                // The hardware address of the wlan0 interface is the first line of
                                // this sysfs file.
                                String bssidAddr = "/sys/class/net/wlan0/address"; // read from file
                                BufferedReader bufferedReader = new BufferedReader(new FileReader(bssidAddr));
                                String bssidByFile = bufferedReader.readLine();
                                dne.setMac(bssidByFile);
                                dne.setFlagged(true);
                                resolveDevice(dne, addr);
                                bufferedReader.close();
                                return;
                            }

                        }
                        // Reached when the host didn't answer or the repeated lookup gave nothing
                        // usable. One more lookup runs, and a last one only if reverse DNS
                        // returned a real name; if all of them fail, no event is sent.
                        bssid = LocalNetworkUtils.lookupMacAddress(addr.getHostAddress());
                        if (bssid != null &&  !bssid.equals(DEFAULT_MAC)) {
                            dne.setMac(bssid);
                            resolveDevice(dne, addr);
                        } else if(!addr.getHostAddress().equals(addr.getHostName())) { //  check bssid one more time by host address
                            bssid = LocalNetworkUtils.lookupMacAddress(addr.getHostAddress());
                            if (bssid != null &&  !bssid.equals(DEFAULT_MAC)) {
                                dne.setMac(bssid);
                                resolveDevice(dne, addr);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.logException(e);
            }
        }


        /**
         * Each DhcpInfo int goes through intToIP and getByName, which parses the numeric string
         * without DNS and yields four mutable bytes. The server's range .1 to .254 is always
         * probed. The phone, DNS 1, DNS 2 and gateway ranges are added only when the tests below
         * find their first three octets new, so at most 1270 probes are queued.
         */
        protected String scanNetwork(Void... strings) {

            byte[] lanAddr, phoneDns, phoneIp, dns1, dns2, host;

            try {
                lanAddr = InetAddress.getByName(intToIP(dhcpInfo.serverAddress)).getAddress();
                phoneIp = InetAddress.getByName(intToIP(dhcpInfo.ipAddress)).getAddress();
                dns1 = InetAddress.getByName(intToIP(dhcpInfo.dns1)).getAddress();
                dns2 = InetAddress.getByName(intToIP(dhcpInfo.dns2)).getAddress();
                host = InetAddress.getByName(intToIP(dhcpInfo.gateway)).getAddress();

            // getIPAddress returns an empty string when its byte conversion fails; Formatter then
            // gives the dotted form instead.
            currentIp = getIPAddress(dhcpInfo.ipAddress);
            if (currentIp == null || currentIp.isEmpty()) {
                currentIp = Formatter.formatIpAddress(dhcpInfo.ipAddress);
            }

            hostIp = getIPAddress(dhcpInfo.serverAddress);
            if (hostIp == null || hostIp.isEmpty()) {
                hostIp = Formatter.formatIpAddress(dhcpInfo.serverAddress);
            }
            // Finds the interface that owns the phone's address and keeps the prefix length of its
            // matching interface address.
            NetworkInterface en = NetworkInterface.getByInetAddress(InetAddress.getByName(currentIp));
                for(InterfaceAddress n: en.getInterfaceAddresses()) {
                    if (n.getAddress().getHostAddress().equals(InetAddress.getByName(currentIp).getHostAddress())) {
                        mask = n.getNetworkPrefixLength();
                    }

                }

                // currentIp and hostIp are written before any probe is submitted. Handing work to
                // the executor makes those writes visible to the probe threads.
                mPool = Executors.newFixedThreadPool(THREADS_IN_POOL);
                // The last octet is overwritten in place, so after each loop only bytes 0 to 2 of
                // an array keep their value, and the later comparisons read only those.
                for (int i = 1; i <= 254; i++) {
                    lanAddr[3] = (byte) i;
                    InetAddress addr = InetAddress.getByAddress(lanAddr);
                    submitProbe(addr);
                }

                if (lanAddr[0] != phoneIp[0] || lanAddr[1] != phoneIp[1] || lanAddr[2] != phoneIp[2]) {
                    for (int i = 1; i <= 254; i++) {
                        phoneIp[3] = (byte) i;
                        InetAddress addr = InetAddress.getByAddress(phoneIp);
                        submitProbe(addr);
                    }
                }

                if ((lanAddr[0] != dns1[0] && phoneIp[0] != dns1[0]) || (lanAddr[1] != dns1[1] && phoneIp[1] != dns1[1]) || (lanAddr[2] != dns1[2] && phoneIp[2] != dns1[2])) {
                    for (int i = 1; i <= 254; i++) {
                        dns1[3] = (byte) i;
                        InetAddress addr = InetAddress.getByAddress(dns1);
                        submitProbe(addr);
                    }
                }

                // Same test for DNS 2 against the server, phone and DNS 1 octets.
                if ((lanAddr[0] != dns2[0] && phoneIp[0] != dns2[0] && dns1[0] != dns2[0]) || (lanAddr[1] != dns2[1] && phoneIp[1] != dns2[1] && dns1[1] != dns2[1]) || (lanAddr[2] != dns2[2] && phoneIp[2] != dns2[2] && dns1[2] != dns2[2])) {
                    for (int i = 1; i <= 254; i++) {
                        dns2[3] = (byte) i;
                        InetAddress addr = InetAddress.getByAddress(dns2);
                        submitProbe(addr);
                    }
                }

                // Same test for the gateway against all four earlier ranges.
                if ((lanAddr[0] != host[0] && phoneIp[0] != host[0] && dns1[0] != host[0] && dns2[0] != host[0]) || (lanAddr[1] != host[1] && phoneIp[1] != host[1] && dns1[1] != host[1] && dns2[1] != host[1]) || (lanAddr[2] != host[2] && phoneIp[2] != host[2] && dns1[2] != host[2] && dns2[2] != host[2])) {
                    for (int i = 1; i <= 254; i++) {
                        host[3] = (byte) i;
                        InetAddress addr = InetAddress.getByAddress(host);
                        submitProbe(addr);
                    }
                }
            // shutdown lets queued probes finish but accepts no new ones. The wait below blocks
            // this background thread until they are done or TIMEOUT_SCAN passes.
            mPool.shutdown();

            if (!mPool.awaitTermination(TIMEOUT_SCAN, TimeUnit.SECONDS)) {
                mPool.shutdownNow();
            }
            } catch (Exception ex) {
                // A failure in setup or in the wait stops outstanding probes, sets the interrupt
                // flag again and is logged; the task still completes with null.
                if (mPool != null) {
                    mPool.shutdownNow();
                }
                Thread.currentThread().interrupt();
                ErrorReporter.logException(ex);
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // Cancelling drops queued probes and interrupts running ones; DiscoveryRunnable also
            // checks isCancelled before it probes.
            if (mPool != null) {
                synchronized (mPool) {
                    mPool.shutdownNow();
                }
            }
            super.onCancelled();
        }

        private void submitProbe(InetAddress addr) {
            // Skips submission once the pool is shut down, for example by onCancelled, where
            // execute would reject the task.
            if (!mPool.isShutdown()) {
            mPool.execute(new DiscoveryRunnable(addr));
             }
        }


        /**
         * Runs on the UI thread before doInBackground, so the database is open and old rows are
         * gone before any probe publishes.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                datasource.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            hashMap.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            buttonUpdate.setEnabled(false);
        }

        /**
         * Called from onPostExecute, so only after scanNetwork returns. It appends the adapter's
         * row count, which is the number of distinct MACs, closes the database and enables the
         * button again.
         */
        protected void showResult(String aLong) {
            super.onPostExecute(aLong);

            textView52.setText(textView52.getText() + "\n COUNT : " + adapter.getCount() + " ");
            datasource.close();
            buttonUpdate.setEnabled(true);
            adapter.notifyDataSetChanged();
        }

        /**
         * Runs on the UI thread for each published event. It rewrites the summary with a dotted
         * mask when mask is 8, 16 or 24, otherwise leaves the text as it is, and then merges the
         * device.
         */
        protected void updateProgress(DeviceNetworkEvent... values) {
            super.onProgressUpdate(values);
            if(mask == 8) {
                textView52.setText(getDHCP()+"     " + "255.0.0.0");
            }
            if(mask == 16) {
                textView52.setText(getDHCP()+"     " + "255.255.0.0");
            }

            if(mask == 24) {
                textView52.setText(getDHCP()+"     " + "255.255.255.0");
            }
            if(values[0] != null){
                addToList(values[0]);
            }
        }

        /**
         * One queued probe for a single address; it does nothing if the task was cancelled before
         * the probe ran.
         */
        private class DiscoveryRunnable implements Runnable {
            private InetAddress address;

            DiscoveryRunnable(InetAddress addr) {
                address = addr;
            }

            public void run() {
                if (!isCancelled()) {
                    try {
                        probeAddress(address);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ErrorReporter.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Keeps one row per MAC. A repeated MAC only increments the stored event's count, which bind
     * shows after the IP as "(+n)" once it is above zero. HashMap accepts a null key, so events
     * without a MAC share one row.
     */
    private void addToList(DeviceNetworkEvent event) {
        if (event.toString() == null) {
            return;
        }
        if(hashMap.containsKey(event.getMac())) {
            DeviceNetworkEvent e =  hashMap.get(event.getMac());
            e.incrementCount();
            adapter.notifyDataSetChanged();
        } else {
            hashMap.put(event.getMac(), event);
            adapter.add(event);
            adapter.notifyDataSetChanged();

        }

    }

    public String intToIP(int i) {

        return ( i & 0xFF)  + "." +
                (( i >> 8 ) & 0xFF) + "." +
                (( i >> 16 ) & 0xFF) + "." +
                ( i >> 24 & 0xFF ) ;
    }

    /**
     * Needs READ_PHONE_STATE on API 23 and above; without it only loadPermissionsPhone is called.
     * Otherwise telephony values and an uppercased MD5 of ANDROID_ID, labelled deviceId, are shown
     * in textView52.
     */
    public void infoMobile(){
        if (android.os.Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(ExampleActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
                loadPermissionsPhone();
        } else {
            final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

            String ai = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            String aiHash = md5(ai).toUpperCase();

            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();

            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String accounte = account.name;
                }
            }

            String phoneInfo = "deviceId = " + aiHash
                    + "\ngetSimSerialNumber = " + tm.getSimSerialNumber()
                    + "\ngetLine1Number = " + tm.getLine1Number()
                    + "\ngetDeviceId = " + tm.getDeviceId()
                    + "\ngetDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion()
                    + "\ngetNetworkCountryIso = " + tm.getNetworkCountryIso()
                    + "\ngetSubscriberId = " + tm.getSubscriberId()
                    + "\ngetNetworkCountryIso = " + tm.getNetworkCountryIso()
                    + "\ngetNetworkOperator = " + tm.getNetworkOperator()
                    + "\ngetNetworkOperatorName = " + tm.getNetworkOperatorName()
                    + "\ngetSimCountryIso = " + tm.getSimCountryIso()
                    + "\ngetSimOperator = " + tm.getSimOperator()
                    + "\ngetSimOperatorName = " + tm.getSimOperatorName()
                    + "\ngetVoiceMailAlphaTag = " + tm.getVoiceMailAlphaTag()
                    + "\ngetVoiceMailNumber = " + tm.getVoiceMailNumber()
                    + "\n";
            textView52.setText(phoneInfo);
        }


    }

    /**
     * Returns "" when MD5 is unavailable. Each byte becomes two hex digits, for example 0x0a
     * becomes "0a", so the digest is 32 characters long.
     */
    public String md5(String s) {
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the digest of non-ASCII input
            // depends on it.
            md.update(s.getBytes());
            byte[] digestBytes = md.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<digestBytes.length; i++)
            {
                hexString.append(String.format("%02x", 0xFF & digestBytes[i]));
            }

            digest = hexString.toString();

        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return digest;
    }

    private void startTest(){
        SpeedTestActivity.start(this);
    }


    private void startUpdate(){
        Intent intent = new Intent(this, UpdateActivity.class);
        startActivity(intent);
    }

    private void startAd(){
        Intent intent = new Intent(this, AdExampleActivity.class);
        startActivity(intent);
   }
    private void startScanMemory(){
        Intent intent = new Intent(this, UpdateMemoryActivity.class);
        startActivity(intent);
    }

    private void startProcess(){
        Intent intent = new Intent(this, ProcessInfoActivity.class);
        startActivity(intent);
    }

    private void startBattery(){
        Intent intent = new Intent(this, BatteryInfoActivity.class);
        startActivity(intent);
    }


    /**
     * Takes BigInteger's big-endian bytes and reverses them: 0x0501A8C0 gives [05,01,A8,C0],
     * reversed to 192.168.1.5. The array is minimal, so 0 yields one byte and 0x0001A8C0 three.
     * getByAddress rejects those lengths and the empty string is returned, which is why
     * scanNetwork falls back to Formatter.
     */
    public static String getIPAddress(int ip){

        String s = "";
        try {
            byte[] bytes = BigInteger.valueOf(ip).toByteArray();
            reverse(bytes);
            s = InetAddress.getByAddress(bytes).getHostAddress();
        } catch(UnknownHostException ex){
            return s;
        }
        return s;
    }


    /**
     * Reverses the whole array in place; null is ignored.
     */
    public static void reverse(byte[] array) {
        if (array == null) {
            return;
        }
        reverse(array, 0, array.length);
    }
    /**
     * Swaps from both ends toward the middle, with the start clamped to 0 and the end to the array
     * length. [1,2,3,4] over 0 to 4 becomes [4,3,2,1]; an empty or one-element range is left
     * unchanged.
     */
    public static void reverse(byte[] array, int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return;
        }
        int i = startIndexInclusive < 0 ? 0 : startIndexInclusive;
        int j = Math.min(array.length, endIndexExclusive)-1;
        byte tmp;
        while (j > i) {
            tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            j--;
            i++;
        }
    }


    /**
     * Device list adapter. Each row inflates item_host and stores its ViewHolder as the view's
     * tag, and bindView passes the item to that holder.
     */
    class AddapterExample extends BaseListAdapter <DeviceNetworkEvent, AddapterExample.ViewHolder> {

        public AddapterExample(Context context) {
            super(context, new ArrayList<DeviceNetworkEvent>());
        }

        @Override
        protected View createView(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.item_host, parent, false);
            v.setTag(new ViewHolder(v));
            return v;
        }

        @Override
        protected void bindView(ViewHolder holder, DeviceNetworkEvent item) {
            holder.bind(item);
        }

        class ViewHolder {

            @InjectView(R.id.textViewIp)
            TextView textViewIp;

            @InjectView(R.id.textViewMac)
            TextView textViewMac;

            @InjectView(R.id.textViewHostName)
            TextView textViewHostName;

            @InjectView(R.id.textViewVendor)
            TextView textViewVendor;



            /**
             * The four TextViews are filled from the row view here, before any bind.
             */
            public ViewHolder(View v) {
                ButterKnife.inject(this, v);
            }

            public void bind(DeviceNetworkEvent item) {
                // Green marks a flagged event, which probeAddress sets only for the phone's own
                // address; all other rows are red.
                textViewIp.setTextColor(item.getFlagged() ?  getContext().getResources().getColor(R.color.green) : getContext().getResources().getColor(R.color.red));


                if (item.getCount() > 0) {
                    textViewIp.setText(item.getIp() + " (+" + item.getCount() + ")");
                } else {
                    textViewIp.setText(item.getIp());
                }
                textViewMac.setText(item.getMac());
                textViewHostName.setText(item.getNameHost());
                textViewVendor.setText(item.getVendor());

            }
        }

    }

}
