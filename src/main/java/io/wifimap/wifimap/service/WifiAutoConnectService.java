/*
 * Runs as a sticky background service that watches connectivity, Wi-Fi state and minute-tick
 * broadcasts, tries to join nearby Wi-Fi networks and keeps per-session and per-month traffic
 * statistics. Two AsyncTasks load venues near the last known location from the local database into
 * a lookup map keyed by lowercased SSID and BSSID. When scan results arrive while not online over
 * Wi-Fi, a worker thread walks the scan list from strongest to weakest signal. It joins open
 * networks, or venue networks using stored tip passwords, and bans failed SSIDs for 30 seconds.
 * Every state broadcast first runs checkConnection, which opens, extends or closes a
 * StatisticSession from wlan0 byte-counter deltas measured against baselines kept in shared
 * preferences.
 */
package io.wifimap.wifimap.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.path.android.jobqueue.config.Configuration;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.Statistic;
import io.wifimap.wifimap.db.entities.StatisticSession;
import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.SquaresModel;
import io.wifimap.wifimap.db.models.StatisticModel;
import io.wifimap.wifimap.db.models.StatisticSessionModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.CoordsGrid;
import io.wifimap.wifimap.utils.DebugUtil;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Geometry;
import io.wifimap.wifimap.utils.RateUs;
import io.wifimap.wifimap.utils.StatisticUtils;
import io.wifimap.wifimap.utils.WiFi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared fields are touched from the main thread, the private handler thread, AsyncTask background
 * threads and the scan worker thread. onCreate wires the receivers and starts the first tasks, and
 * onDestroy undoes that wiring and closes any open session.
 */
public class WifiAutoConnectService extends Service {
    /**
     * Each GetVenueAsyncTask takes a new id when it is constructed. doInBackground proceeds only
     * while that id is still the latest, so a task that a later construction has overtaken returns
     * without doing any work.
     */
    private final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Same superseding scheme as requestCounter, but for UpdateSessionAsyncTask instances.
     */
    private final AtomicInteger updateRequestCounter = new AtomicInteger(0);
    private ConnectivityManager connectivityManager;
    /**
     * Replaced by the scan worker with the platform's current scan list, which is sorted in place.
     * logStatus reports its size.
     */
    private List<ScanResult> scanResults;
    private WifiManager wifiManager;
    /**
     * Centre of the near and far venue bounds. It may stay null until Settings supplies a fresh
     * location. Tasks copy it when they are constructed, so a refresh made in a task's
     * onPreExecute only reaches tasks built afterwards.
     */
    private LatLng location;
    /**
     * Non-null once a scan worker has been created. scanResultsReceiver checks it together with
     * isScanning before it starts another venue task.
     */
    private Thread scanThread;
    /**
     * Keys are lowercased SSIDs and BSSIDs. A later venue with the same key overwrites an earlier
     * one.
     */
    private Map<String, WiFiVenue> venuesByName;
    private GetVenueAsyncTask getVenueTask;
    private UpdateSessionAsyncTask updateSessionTask;
    /**
     * The scan entry the worker is currently trying. connectToVenue and logConnectAttempt read it
     * instead of taking a parameter, so they must only run while it is set.
     */
    private ScanResult currentScanResult;
    /**
     * Maps each lowercased SSID to itself. The whole map is cleared 30 seconds after the most
     * recent addition.
     */
    private Map<String, String> bannedList;
    /**
     * True while a scan worker is walking the scan list. It is reset at the end of that walk, and
     * also by connectToVenue on success.
     */
    private boolean isScanning = false;
    /**
     * Runs the delayed registerScanReceiver calls on handlerThread rather than the main thread,
     * because that call can block on an HTTP check.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Created in onCreate, so it is bound to the main looper. addToBannedList posts to it from the
     * scan worker thread.
     */
    private Handler bannedListHandler;
    private StatisticModel statisticModel;
    private StatisticSessionModel statisticSessionModel;
    private SharedPreferences preferences;
    /**
     * Connection-attempt log entries, newest first, capped at 100 and persisted under DEBUG_LIST.
     */
    private ArrayList<String> debugList;
    /**
     * Guards against registering scanResultsReceiver twice or unregistering it when it is not
     * registered. Android throws IllegalArgumentException in the second case.
     */
    private boolean scanReceiverRegistered = false;

    /**
     * Started only: binding is refused by returning null.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the managers, maps and handler thread before any receiver is registered, because the
     * receivers read all of them. It then requests a scan and schedules scan-receiver
     * registration.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("WifiAutoConnectService", "onCreate");
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        debugList = DebugUtil.loadStringList(this, "DEBUG_LIST");
        getVenueTask = new GetVenueAsyncTask();
        updateSessionTask = new UpdateSessionAsyncTask();
        // Wrapped because checkConnection on the main thread and the scan worker read the map
        // while task threads clear and refill it.
        venuesByName = Collections.synchronizedMap(new HashMap<String, WiFiVenue>());
        if (Settings.getFreshUserLocation() != null) {
            location = Settings.getFreshUserLocation();
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        scanResults = new ArrayList<>();
        bannedList = new HashMap<>();
        // Starts the thread that handler posts to. The thread is quit in onDestroy.
        handlerThread = new HandlerThread("WifiAutoConnectService");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        bannedListHandler = new Handler();

        Configuration.Builder config = new Configuration.Builder(this)
                .customLogger(ErrorReporter.logger)
                .minConsumerCount(2)
                .maxConsumerCount(2);
        config.build();
        statisticModel = StatisticModel.getInstance();
        final IntentFilter filter = new IntentFilter();
//      register receiver for monitoring the connectivity state
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

//        register receiver for wifi network state changes
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // ACTION_TIME_TICK arrives once a minute, which gives checkConnection a periodic run that
        // advances the traffic statistics.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(stateReceiver, filter);
        // Scan results only reach the service once scanResultsReceiver has been registered by the
        // delayed post below.
        wifiManager.startScan();
        // A broadcast with the DEBUG_ROUMING action flips the roaming flag that updateStatistic
        // reads.
        registerReceiver(roamingReceiver, new IntentFilter("DEBUG_ROUMING"));
        statisticSessionModel = StatisticSessionModel.getInstance();


        // && binds tighter than ||. Registration is skipped when isNetworkConnected holds without
        // isMobileConnected, or when Wi-Fi is disabled. For example, with mobile data up and Wi-Fi
        // enabled, registration is posted 5 seconds later.
        if (!WiFiMapApplication.getInstance().isMobileConnected() && WiFiMapApplication.getInstance().isNetworkConnected() || !wifiManager.isWifiEnabled()) {
        } else {
            Log.e("WifiAutoConnectService", "postDelayed");
            handler.postDelayed(new Runnable() {
                public void run() {
                    registerScanReceiver();
                }
            }, 5000);
        }
        // A venue task starts here only when isNetworkConnected and isWifiConnected are both
        // false.
        if (getVenueTask != null && (getVenueTask.getStatus().equals(AsyncTask.Status.FINISHED) || getVenueTask.getStatus().equals(AsyncTask.Status.PENDING)))
            if (!WiFiMapApplication.getInstance().isNetworkConnected() && !WiFiMapApplication.getInstance().isWifiConnected()) {
                getVenueTask = new GetVenueAsyncTask();
                getVenueTask.execute();
            }
        // The task built above has never run, so its status is PENDING. This branch therefore
        // always replaces it with a new task and executes that task.
        if (updateSessionTask != null && (updateSessionTask.getStatus().equals(AsyncTask.Status.FINISHED) || updateSessionTask.getStatus().equals(AsyncTask.Status.PENDING))) {
            updateSessionTask = new UpdateSessionAsyncTask();
            updateSessionTask.execute();
        }
        // This untracked task is constructed after the one above, so it holds the newest update
        // id.
        new UpdateSessionAsyncTask().execute();
    }

    /**
     * Pending delayed registrations are cancelled and the thread is quit first, so no
     * registerScanReceiver can run once teardown starts. checkConnection(true) closes an open
     * session without creating a new one. The baselines are then zeroed.
     */
    @Override
    public void onDestroy() {
        Log.e("WifiAutoConnectService", "onDestroy");
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        unregisterReceiver(stateReceiver);
        unregisterScanReceiver();
        checkConnection(true);
        StatisticUtils.putPreference("sesionRx", 0L, preferences);
        StatisticUtils.putPreference("sesionTx", 0L, preferences);
        logStatus("");
        unregisterReceiver(roamingReceiver);
        super.onDestroy();
    }

    /**
     * The system restarts the service after killing it. The intent is not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Records a session only when result is non-null and the network is open or a known venue. The
     * BSSID is stored in deviceModel and the SSID in appVersion. startedAt and endedAt are the rx
     * and tx byte totals and begin at zero. The id is the current session count plus one.
     */
    private void createSession(ScanResult result, boolean venue, boolean free) {
        if ((free || venue) && result != null) {
            StatisticSession session = new StatisticSession();
            session.setDeviceModel(result.BSSID);
            session.setAppVersion(result.SSID);
            session.setId(statisticSessionModel.getAll().size() + 1);
            session.setDateConnect(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date()));
            // Resetting the baselines here makes the next updateSession or saveSession count only
            // bytes moved after this point.
            saveSessionCounters();
            session.setStartedAt(0L);
            session.setEndedAt(0L);
            session.setSuccessful(false);
            session.setDateDisconnect("");
            // Marks whether the connected network matched a venue in venuesByName.
            session.setConnected(venue);
            statisticSessionModel.save(session);
        }
    }

    /**
     * Each broadcast toggles the flag, so two broadcasts restore the original state.
     */
    private final BroadcastReceiver roamingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            roaming = !roaming;
        }
    };
    private boolean roaming = false;

    private Boolean isRoaming() {
        return roaming;
    }

    /**
     * Charges a byte delta, either received or sent, against the traffic limit stored in Settings.
     * tipCount mirrors the remaining limit and sessionCount accumulates the bytes used. With a
     * limit of 1000 and a delta of 300, the limit becomes 700 and sessionCount grows by 300. With
     * a limit of 200 and a delta of 300, the limit clamps to 0 and sessionCount grows only by 200.
     */
    private void updateStatistic(Statistic statSession, Long rx) {
        long traffic = Settings.getTrafficLimit();
        Settings.setTrafficLimit(Settings.getTrafficLimit() - rx);
        if (Settings.getTrafficLimit() < 0) {
            Settings.setTrafficLimit(0L);
            statSession.setTipCount(0L);
            statSession.setSessionCount(traffic + statSession.getSessionCount());
        } else {
            statSession.setTipCount(Settings.getTrafficLimit());
            statSession.setSessionCount(statSession.getSessionCount() + rx);
        }
        // While roaming, distanceTotal grows by the delta but never exceeds sessionCount.
        if (isRoaming()) {
            if (statSession.getDistanceTotal() + rx > statSession.getSessionCount()) {
                statSession.setDistanceTotal(statSession.getSessionCount());
            } else
                statSession.setDistanceTotal(statSession.getDistanceTotal() + rx);
        }
    }


    /**
     * When scan results arrive while not online over Wi-Fi and no worker is scanning, starts a new
     * venue task. The previous task must have finished or never run, so two venue tasks never
     * overlap through this path.
     */
    private final BroadcastReceiver scanResultsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                if (!WiFiMapApplication.getInstance().isNetworkConnected() || !WiFiMapApplication.getInstance().isWifiConnected()) {
                    if (scanThread == null ||
                            !isScanning) {
                        if (getVenueTask != null && (getVenueTask.getStatus().equals(AsyncTask.Status.FINISHED) || getVenueTask.getStatus().equals(AsyncTask.Status.PENDING))) {
                            getVenueTask = new GetVenueAsyncTask();
                            getVenueTask.execute();
                        }
                    }
                }
            }
        }
    };



    /**
     * Extends the open session with the bytes moved since the last baselines. For example, a
     * baseline of 10,000 with the counter now at 12,500 adds 2,500 to startedAt. A delta of zero
     * or less adds nothing, but the baselines are still reset to the current counters.
     */
    private void updateSession(StatisticSession session) {
        Log.e("WifiAutoConnectService", "updateSesion");
        // Must run before saveSessionCounters below, because it reads the same baselines to charge
        // the monthly statistics.
        updateStatistics();
        if (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getSessionRx() > 0)
            session.setStartedAt(StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getSessionRx() + session.getStartedAt());
        if (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getSessionTx() > 0)
            session.setEndedAt(StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getSessionTx() + session.getEndedAt());
        saveSessionCounters();
        statisticSessionModel.update(session);
    }

    /**
     * Each ban cancels the pending clear and schedules a new one. The whole list is therefore
     * cleared 30 seconds after the latest ban, not 30 seconds after each entry was added.
     */
    private void addToBannedList(String mSSID) {
        Log.e("WifiAutoConnectService", mSSID + "add in bannedList");
        bannedList.put(mSSID, mSSID);
        bannedListHandler.removeCallbacksAndMessages(null);
        bannedListHandler.postDelayed(new Runnable() {
            public void run() {
                bannedList.clear();
                logStatus("clear banned list");
            }
        }, 1000 * 30);
    }

    /**
     * Prepends one text entry describing currentScanResult, then persists the list and notifies
     * listeners with DEBUG_CONNECT_WIFI. Calendar.HOUR is the 12-hour field.
     */
    private void logConnectAttempt(String pass, boolean isConnect, long timeToConnect, boolean isInternet) {
        Calendar rightNow = Calendar.getInstance();
        int seconds = rightNow.get(Calendar.SECOND);
        String date = "";
        date += "Time: " + rightNow.get(Calendar.HOUR) + ":" + rightNow.get(Calendar.MINUTE) + ":" + seconds + "\n";
        // Whole seconds modulo 60: 65,000 ms is shown as 5.
        date += "Time connect (sec): " + (timeToConnect / 1000) % 60 + "\n";
        date += "SSID: " + currentScanResult.SSID + "\n";
        date += "BSSID: " + currentScanResult.BSSID + "\n";
        date += "Pass: " + pass + "\n";
        date += "Internet: " + isInternet + "\n";
        date += "Connect: " + isConnect;
        debugList.add(0, date);
        // Only one entry is added per call, so removing a single oldest entry keeps the list at
        // 100.
        if (debugList.size() > 100) {
            debugList.remove(debugList.size() - 1);
        }
        DebugUtil.saveStringList(debugList, WifiAutoConnectService.this, "DEBUG_LIST");
        sendBroadcast(new Intent("DEBUG_CONNECT_WIFI"));
    }

    /**
     * Each venue can occupy two keys, its SSID and its BSSID. Callers hold the map's lock so the
     * clear and the refill appear as one step to readers.
     */
    private void indexVenues(List<WiFiVenue> venueList) {
        venuesByName.clear();
        for (WiFiVenue venue : venueList) {
            if (venue.getSsid() != null)
                venuesByName.put(venue.getSsid().toLowerCase(), venue);
            if (venue.getBssid() != null)
                venuesByName.put(venue.getBssid().toLowerCase(), venue);
        }
    }

    /**
     * Reconciles the stored sessions with the current Wi-Fi link. On a known BSSID whose last
     * session is still open, that session is extended. Otherwise the last session is closed and,
     * unless newSesion is set, a new one is opened. With no Wi-Fi link, an open session is closed.
     * Any exception is reported and swallowed, so the receiver always returns.
     */
    private void checkConnection(boolean newSesion) {
        try {
            StatisticSession last = statisticSessionModel.getLast();
            boolean isFreeWifi = false;
            ScanResult result = null;
            // An empty venue map triggers a refresh first, but the lookups below still use the
            // current, possibly empty, map.
            if (WiFiMapApplication.getInstance().isWifiConnected() && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (venuesByName.size() == 0) {
                    if (updateSessionTask != null && (updateSessionTask.getStatus().equals(AsyncTask.Status.FINISHED) || updateSessionTask.getStatus().equals(AsyncTask.Status.PENDING))) {
                        updateSessionTask = new UpdateSessionAsyncTask();
                        updateSessionTask.execute();
                    }
                }
                // For a reported SSID of "Cafe" with its quotes (length 6) the key becomes cafe. A
                // length of 2 or less, which is an empty quoted name, skips the SSID lookup.
                WiFiVenue wiFiVenue = null;
                // the connected SSID is reported in quotes; strip them before the lookup
                if (wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length() > 2)
                    wiFiVenue = venuesByName.get(wifiInfo.getSSID().toLowerCase().substring(1, wifiInfo.getSSID().length() - 1));
                // Falls back to the lowercased BSSID when the SSID did not match a venue.
                if (wiFiVenue == null && wifiInfo.getBSSID() != null)
                    wiFiVenue = venuesByName.get(wifiInfo.getBSSID().toLowerCase());
                // Finds the scan entry for the connected SSID. If none is in the current scan
                // list, result stays null and createSession records nothing.
                for (ScanResult scanResult : wifiManager.getScanResults()) {
                    if (wifiInfo.getSSID().equals("\"" + scanResult.SSID + "\"")) {
                        isFreeWifi = isOpenNetwork(scanResult);
                        result = scanResult;
                        break;
                    }
                }
                if (last != null)
                    Log.e("WifiAutoConnectService", last.getDateDisconnect() + "    " + last.getId());
                if (last != null) {
                    // deviceModel holds the BSSID written by createSession, and an empty
                    // dateDisconnect marks a session that is still open.
                    if (last.getDeviceModel().equals(wifiInfo.getBSSID()) && last.getDateDisconnect().equals("") && !newSesion) {
                        Log.e("WifiAutoConnectService", "  updateSesion");
                        updateSession(last);
                    } else {
                        Log.e("WifiAutoConnectService", "  " + "saveSasioncreateNewSesion");
                        saveSession(last);
                        if (!newSesion)
                            createSession(result, wiFiVenue != null, isFreeWifi);
                    }
                } else if (!newSesion)
                    createSession(result, wiFiVenue != null, isFreeWifi);
            } else if (last != null) {
                // Without a Wi-Fi link, only a session that is still open is closed. A closed one
                // is left untouched.
                if (last.getDateDisconnect().equals("")) {
                    saveSession(last);
                }
            }
            // Sent on every successful pass, whether or not a session changed.
            sendBroadcast(new Intent("UPDATE_AUTOCONNECT_AND_STATISTIC"));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Open means the capabilities string has none of the WEP, PSK or EAP tokens. For example,
     * "[WPA2-PSK-CCMP][ESS]" is secured and "[ESS]" is open.
     */
    private boolean isOpenNetwork(ScanResult scanResult) {
        return !scanResult.capabilities.contains("WEP") && !scanResult.capabilities.contains("PSK") && !scanResult.capabilities.contains("EAP");
    }

    /**
     * Near box used first by the venue tasks, built around location with a distance argument of
     * 1500.0.
     */
    private LatLngBounds getNearBounds() {
        return Geometry.boundsAround(location, 1500.0);
    }

    /**
     * Closes a session only once, because a set dateDisconnect disables it. It adds the bytes
     * since the baselines but does not reset them. createSession resets them when a new session
     * follows.
     */
    private void saveSession(StatisticSession last) {
        if (last.getDateDisconnect().equals("")) {
            Log.e("WifiAutoConnectService", "saveSasion");
            last.setDateDisconnect(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date()));
            if (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getSessionRx() > 0)
                last.setStartedAt(StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getSessionRx() + last.getStartedAt());
            if (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getSessionTx() > 0)
                last.setEndedAt(StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getSessionTx() + last.getEndedAt());
            Log.e("WifiAutoConnectService", last.getId() + " getId");
            Log.e("WifiAutoConnectService", last.getDeviceModel() + " getBssid");
            Log.e("WifiAutoConnectService", last.getAppVersion() + " getSsidd");
            Log.e("WifiAutoConnectService", last.getDateConnect() + " getDateConnect");
            Log.e("WifiAutoConnectService", last.getDateDisconnect() + " getDateDisconnect");
            Log.e("WifiAutoConnectService", last.getStartedAt() + " getDataRx");
            Log.e("WifiAutoConnectService", last.getEndedAt() + " getDataTx");
            Log.e("WifiAutoConnectService", last.getConnected() + " getInBase");
            statisticSessionModel.update(last);
        }
    }

    /**
     * Broadcasts a text snapshot of the current target, scan size, the message s and the banned
     * entries under the status extra.
     */
    private void logStatus(String s) {
        String st = "";
        if (currentScanResult != null)
            st += "\n" + " current Scan Result: " + currentScanResult.SSID;
        if (scanResults != null)
            st += "\n" + " scan size wifi: " + scanResults.size();
        if (bannedList != null)
            st += "\n" + " scan banned list: " + bannedList.size();
        st += "\n" + s;
        st += "\n" + "============================";
        for (String key : bannedList.keySet()) {
            st += "\n" + bannedList.get(key);
        }
        st += "\n" + "============================";
        Intent intent = new Intent("DEBUG_CONNECT_WIFI_STATUS");
        intent.putExtra("status", "" + st);
        sendBroadcast(intent);
    }

    /**
     * Far box, with a distance argument of 7000.0, used when the near box holds fewer than 150
     * venues.
     */
    private LatLngBounds getFarBounds() {
        return Geometry.boundsAround(location, 7000.0);
    }

    /**
     * Looks up a venue by a lowercased SSID or BSSID key and tries to join currentScanResult. It
     * tries each tip that has a password in order, otherwise it connects without a password. It
     * blocks the calling worker for 5 seconds per attempt plus the HTTP check. If tips exist but
     * none has a password, no attempt is made and the result is false.
     */
    private boolean connectToVenue(String ssid) {
        WiFiVenue wiFiVenue = venuesByName.get(ssid);
        boolean connect = false;
        boolean isWorkingWifi = false;
        if (wiFiVenue != null) {
            Log.e("WifiAutoConnectService", "wiFiVenue = " + wiFiVenue.getName());
            // Stops at the first tip that yields a Wi-Fi link, a successful connect call and a
            // working HTTP check.
            if (wiFiVenue.getTips() != null && wiFiVenue.getTips().size() > 0) {
                for (int i = 0; i < wiFiVenue.getTips().size(); i++) {
                    Tip tip = wiFiVenue.getTips().get(i);
                    if (tip.getPassword() != null) {
                        long timeStart = System.currentTimeMillis();
                        Log.e("WifiAutoConnectService", "  = pass = ***");
                        connect = WiFi.connect(wifiManager, currentScanResult, tip.getPassword());
                        Log.e("WifiAutoConnectService", "connect = " + connect);
                        try {
                            // Gives the platform time to associate before the link is tested.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (WiFiMapApplication.getInstance().isWifiConnected() && connect && isOnline()) {
                            isWorkingWifi = true;
                            long timeEnd = System.currentTimeMillis();
                            logConnectAttempt(tip.getPassword(), true, timeEnd - timeStart, isWorkingWifi);
                            break;
                        } else {
                            long timeEnd = System.currentTimeMillis();
                            logConnectAttempt(tip.getPassword(), false, timeEnd - timeStart, isWorkingWifi);
                        }
                    }
                }
            } else {
                long timeStart = System.currentTimeMillis();
                connect = WiFi.connect(wifiManager, currentScanResult, null);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (WiFiMapApplication.getInstance().isWifiConnected() && connect && isOnline()) {
                    isWorkingWifi = true;
                    long timeEnd = System.currentTimeMillis();
                    logConnectAttempt("null", true, timeEnd - timeStart, isWorkingWifi);
                } else {
                    long timeEnd = System.currentTimeMillis();
                    logConnectAttempt("null", false, timeEnd - timeStart, isWorkingWifi);
                }
            }
            // Re-checks the link, so a later tip failure after an earlier success still reports
            // true. On success, the scan receiver is dropped because the device is online.
            if (WiFiMapApplication.getInstance().isWifiConnected() && connect && isOnline()) {
                isScanning = false;
                unregisterScanReceiver();
                return true;
            }
        }
        return false;
    }

    /**
     * Always broadcasts a status line, even when nothing was registered.
     */
    private void unregisterScanReceiver() {
        if (scanReceiverRegistered) {
            Log.e("WifiAutoConnectService", "unregisterReceiver");
            // The flag is cleared before the platform call, so a second call is a no-op.
            scanReceiverRegistered = false;
            unregisterReceiver(scanResultsReceiver);
        }
        logStatus("");
    }

    /**
     * Registers only when not online over Wi-Fi. Thanks to short-circuiting, the blocking HTTP
     * check runs only when both isNetworkConnected and isWifiConnected hold. Repeated delayed
     * posts are harmless because of the flag.
     */
    private void registerScanReceiver() {
        if (!WiFiMapApplication.getInstance().isNetworkConnected() || !WiFiMapApplication.getInstance().isWifiConnected() || !isOnline()) {
            if (!scanReceiverRegistered) {
                Log.e("WifiAutoConnectService", "registrReceiver");
                scanReceiverRegistered = true;
                registerReceiver(scanResultsReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            }
        }
        logStatus("");
    }

    private static boolean isOnline() {
        return hasInternetAccess();
    }

    /**
     * Treats the device as online only if the test endpoint answers 200 within 3 seconds to
     * connect and 3 seconds to read. Any IOException yields false.
     */
    private static boolean hasInternetAccess() {
        boolean result = false;
        HttpURLConnection urlc = null;
        try {
            urlc = (HttpURLConnection) (new URL(Constants.serverUrl("http://api.hotspot-directory.example/test")).openConnection());
            // Redirects are not followed, so a redirecting response returns a 3xx code and counts
            // as offline.
            urlc.setInstanceFollowRedirects(false);
            urlc.setConnectTimeout(3000);
            urlc.setReadTimeout(3000);
            urlc.setUseCaches(false);
            urlc.getInputStream();
            result = (urlc.getResponseCode() == 200);
        } catch (IOException e) {
        } finally {
            if (urlc != null) {
                urlc.disconnect();
            }
        }
        return result;
    }

    /**
     * Keeps one Statistic record per current-month key. The first call of a month creates the
     * record, resets the traffic limit and applies no deltas. Later calls charge the rx and tx
     * deltas separately, so both count against the limit.
     */
    private void updateStatistics() {
        final Statistic statSession = statisticModel.findByKey(StatisticUtils.getCurrentMonthString());
        if (statSession == null) {
            final Statistic statModel = new Statistic();
            statModel.setId(statisticModel.getAll().size() + 1);
            statModel.setSecuredNetworks(0L);
            statModel.setConnections(0L);
            statModel.setPingTotal(0L);
            statModel.setVenueCount(0L);
            statModel.setDownloadTotal(0L);
            statModel.setUploadTotal(0L);
            statModel.setTotalNetworks(0L);
            statModel.setOpenNetworks(0L);
            // Each new month restarts the allowance at 60,000,000, and tipCount starts at that
            // value.
            Settings.setTrafficLimit(60000000L);
            statModel.setTipCount(Settings.getTrafficLimit());
            statModel.setSessionCount(0L);
            statModel.setDistanceTotal(0L);
            statModel.setName(StatisticUtils.getCurrentMonthString());
            DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    statisticModel.save(statModel);
                }
            });
        } else {
            // Deltas of zero or less are skipped, so a counter reading below its baseline never
            // refunds traffic.
            if (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getSessionRx() > 0)
                updateStatistic(statSession, StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getSessionRx());
            if (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getSessionTx() > 0)
                updateStatistic(statSession, StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getSessionTx());
            statisticModel.update(statSession);
            // For example, a limit of 150 minus an 80-byte delta leaves 70, which is under 100, so
            // the service stops itself unless the unlimited state is set.
            if (Settings.getTrafficLimit() < 100 && !Settings.isStateUnlimited()) {
                stopSelf();
            }
        }
        sendBroadcast(new Intent("UPDATE_AUTOCONNECT_AND_STATISTIC"));
    }


    /**
     * The baselines that all later deltas subtract from the wlan0 counters.
     */
    private void saveSessionCounters() {
        StatisticUtils.putPreference("sesionRx", StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes"), preferences);
        StatisticUtils.putPreference("sesionTx", StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes"), preferences);
    }

    /**
     * A missing baseline reads as 0, so the delta is the whole current counter.
     */
    private long getSessionTx() {
        return preferences.getLong("sesionTx", 0);
    }

    private long getSessionRx() {
        return preferences.getLong("sesionRx", 0);
    }

    /**
     * Allows only one upload thread at a time. It is cleared when the thread finishes, including
     * after a ServerException.
     */
    private boolean sendingSession = false;

    /**
     * Uploads the session returned by getPrevious on a new thread if it has not been marked
     * successful. Only a 200 code marks it successful, so failures are retried on a later
     * connectivity change. The long byte totals are narrowed to int for the call, and startedAt is
     * passed twice.
     */
    private void uploadSession() {
        final StatisticSession session = statisticSessionModel.getPrevious();
        if (session != null && !session.getSuccessful() && !sendingSession) {
            sendingSession = true;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        if (WiFiMapApi.getInstance().sendSessionStatistic(session.getDeviceModel(), session.getAppVersion(), session.getStartedAt().intValue(), session.getStartedAt().intValue(), session.getEndedAt().intValue(), true).getCode() == 200) {
                            session.setSuccessful(true);
                            statisticSessionModel.update(session);
                        }
                    } catch (ServerException e) {
                        e.printStackTrace();
                    }
                    sendingSession = false;
                }
            }).start();
        }
    }


    /**
     * Refreshes venuesByName around the current location without starting a scan. It is used when
     * the map is empty or at startup.
     */
    class UpdateSessionAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * These initialisers run at construction, before onPreExecute, so the task works with the
         * location and bounds from that moment.
         */
        private final LatLng location = WifiAutoConnectService.this.location;
        private final LatLngBounds nearBounds = getNearBounds();
        private final LatLngBounds farBounds = getFarBounds();
        private boolean squareCovered;
        List<WiFiVenue> venues;
        private final int requestId = updateRequestCounter.incrementAndGet();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Updates the service's location for tasks constructed later. This task keeps its own
            // copy.
            if (Settings.getFreshUserLocation() != null) {
                WifiAutoConnectService.this.location = Settings.getFreshUserLocation();
            }
            if (location != null && (farBounds == null))
                return;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Returns early with no location, no far bounds, or when a newer task has been
            // constructed since this one.
            if (location == null || farBounds == null || updateRequestCounter.get() != requestId) {
                return null;
            }
            WiFiVenuesModel venuesModel = WiFiVenuesModel.getInstance();
            venues = new ArrayList<WiFiVenue>();
            // With at least 150 venues in the near box, only those are used. With fewer, for
            // example 120, the far box list replaces them.
            if (venuesModel.countInBounds(nearBounds) >= 150 && nearBounds != null) {
                venues = venuesModel.listInBounds(nearBounds);
            } else if (farBounds != null) {
                venues = venuesModel.listInBounds(farBounds);
            }
            squareCovered = SquaresModel.getInstance().getTimestamp(CoordsGrid.cellBounds(location)) > 0;
            Geometry.sortByDistance(venues, location);
            // Keeps the 150 closest venues after the distance sort.
            if (venues.size() > 150) {
                venues = new ArrayList<WiFiVenue>(venues.subList(0, 150));
            }
            // With at least 17 venues, a placeholder venue flagged for rate-us is inserted at
            // index 16 when RateUs allows it.
            if (venues.size() >= 17 && RateUs.shouldShowRateUs()) {
                WiFiVenue dummy = new WiFiVenue();
                dummy.setRateUs(true);
                venues.add(16, dummy);
            }
            if (venues != null) {
                // The clear and the refill happen under one lock, so a reader never sees a
                // half-built map.
                synchronized (venuesByName) {
                    venuesByName.clear();
                    indexVenues(venues);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Rebuilds venuesByName like UpdateSessionAsyncTask, then hands the connection attempts to a
     * separate thread. This keeps the long sleeps and HTTP checks off the AsyncTask thread.
     */
    class GetVenueAsyncTask extends AsyncTask<Void, Void, Void> {

        private final LatLng location = WifiAutoConnectService.this.location;
        private final LatLngBounds nearBounds = getNearBounds();
        private final LatLngBounds farBounds = getFarBounds();
        private boolean squareCovered;
        List<WiFiVenue> venues;
        private final int requestId = requestCounter.incrementAndGet();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Settings.getFreshUserLocation() != null) {
                WifiAutoConnectService.this.location = Settings.getFreshUserLocation();
            }
            if (location != null && (farBounds == null))
                return;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (location == null || farBounds == null || requestCounter.get() != requestId) {
                return null;
            }
            WiFiVenuesModel venuesModel = WiFiVenuesModel.getInstance();
            venues = new ArrayList<WiFiVenue>();
            if (venuesModel.countInBounds(nearBounds) >= 150 && nearBounds != null) {
                venues = venuesModel.listInBounds(nearBounds);
            } else if (farBounds != null) {
                venues = venuesModel.listInBounds(farBounds);
            }
            squareCovered = SquaresModel.getInstance().getTimestamp(CoordsGrid.cellBounds(location)) > 0;
            Geometry.sortByDistance(venues, location);
            if (venues.size() > 150) {
                venues = new ArrayList<WiFiVenue>(venues.subList(0, 150));
            }
            if (venues.size() >= 17 && RateUs.shouldShowRateUs()) {
                WiFiVenue dummy = new WiFiVenue();
                dummy.setRateUs(true);
                venues.add(16, dummy);
            }
            // Here the map is cleared even if venues is null, unlike in UpdateSessionAsyncTask.
            synchronized (venuesByName) {
                venuesByName.clear();
                if (venues != null) {
                    indexVenues(venues);
                }
            }

            // A new worker is started on every run. The isScanning check in scanResultsReceiver is
            // what keeps a second worker from starting.
            scanThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    isScanning = true;
                    scanResults = wifiManager.getScanResults();
                    // Descending by level, so -45 dBm sorts before -70 dBm: compare gives -70 -
                    // (-45) = -25.
                    Collections.sort(scanResults, new Comparator<ScanResult>() {
                        public int compareByLevel(ScanResult o1, ScanResult o2) {
                            return (o2.level - o1.level);
                        }

                        @Override
                        public int compare(ScanResult lhs, ScanResult rhs) {
                            return compareByLevel(lhs, rhs);
                        }
                    });
                    for (ScanResult scanResult : scanResults) {
                        // Ends the walk as soon as the device is online over Wi-Fi.
                        if (WiFiMapApplication.getInstance().isWifiConnected() && isOnline()) {
                            break;
                        }
                        currentScanResult = scanResult;

                        logStatus(currentScanResult.SSID);
                        Log.e("WifiAutoConnectService", "currentScanResult = " + currentScanResult.SSID);
                        // Banned keys are lowercased SSIDs, so the lookup lowercases too. The
                        // pause slows the loop when many entries are banned.
                        if (bannedList.containsKey(currentScanResult.SSID.toLowerCase())) {
                            Log.e("WifiAutoConnectService", "wifi in banned list");
                            logStatus("wifi in banned list true " + currentScanResult.SSID.toLowerCase());
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        } else if (isOpenNetwork(currentScanResult)) {
                            // An open network that connects but fails the HTTP check is
                            // disconnected, removed and banned. If the connect call fails, the
                            // network is simply passed over without a ban.
                            long timeStart = System.currentTimeMillis();
                            boolean isConnect = WiFi.connect(wifiManager, currentScanResult, null);
                            Log.e("WifiAutoConnectService", "currentScanResult is free " + isConnect);
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (WiFiMapApplication.getInstance().isWifiConnected() && isConnect) {
                                if (!isOnline()) {
                                    long timeEnd = System.currentTimeMillis();
                                    logConnectAttempt("null", true, timeEnd - timeStart, false);
                                    WiFi.disconnect(wifiManager);
                                    WiFi.removeNetwork(wifiManager, currentScanResult);
                                    addToBannedList(currentScanResult.SSID.toLowerCase());
                                } else {
                                    long timeEnd = System.currentTimeMillis();
                                    logConnectAttempt("null", true, timeEnd - timeStart, true);
                                    unregisterScanReceiver();
                                    break;
                                }
                            }
                        } else {
                            // Secured networks are tried only when venues are indexed. With an
                            // empty map, a refresh is started and this entry is skipped without an
                            // attempt.
                            if (venuesByName.size() > 0) {
                                // Tries the SSID key first and the BSSID key only if that fails. A
                                // venue indexed under both keys is therefore tried twice.
                                if (connectToVenue(currentScanResult.SSID.toLowerCase()) || connectToVenue(currentScanResult.BSSID.toLowerCase()))
                                    break;
                                else {
                                    addToBannedList(currentScanResult.SSID.toLowerCase());
                                }

                            } else {
                                if (updateSessionTask != null && (updateSessionTask.getStatus().equals(AsyncTask.Status.FINISHED) || updateSessionTask.getStatus().equals(AsyncTask.Status.PENDING))) {
                                    updateSessionTask = new UpdateSessionAsyncTask();
                                    updateSessionTask.execute();
                                }
                            }
                        }
                    }
                    // Pause before clearing the state, so scanResultsReceiver cannot start another
                    // venue task during these 3 seconds.
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    currentScanResult = null;
                    isScanning = false;
                    logStatus("");
                }
            });
            scanThread.start();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Every broadcast first runs checkConnection(false) on the main thread. The action then
     * decides whether to schedule scan-receiver registration, upload a session or stop scanning.
     * NETWORK_STATE_CHANGED_ACTION has no case and only updates the sessions.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            checkConnection(false);
            switch (action) {
                // Runs once a minute. Each tick may queue another delayed registration, which the
                // registered flag makes harmless.
                case Intent.ACTION_TIME_TICK:
                    if (!WiFiMapApplication.getInstance().isMobileConnected() && WiFiMapApplication.getInstance().isNetworkConnected() || !wifiManager.isWifiEnabled()) {
                    } else {
                        Log.e("WifiAutoConnectService", "postDelayed");
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                registerScanReceiver();
                            }
                        }, 5000);
                    }
                    break;
                // Same condition as in onCreate. When it holds, the previous session is uploaded
                // instead of scheduling registration.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    if (!WiFiMapApplication.getInstance().isMobileConnected() && WiFiMapApplication.getInstance().isNetworkConnected() || !wifiManager.isWifiEnabled()) {
                        uploadSession();
                    } else {
                        Log.e("WifiAutoConnectService", "postDelayed");
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                registerScanReceiver();
                            }
                        }, 5000);
                    }
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // Turning Wi-Fi off cancels every pending delayed registration and drops the
                    // scan receiver.
                    if (!wifiManager.isWifiEnabled()) {
                        handler.removeCallbacksAndMessages(null);
                        unregisterScanReceiver();
                    } else {
                        if (!WiFiMapApplication.getInstance().isMobileConnected() && WiFiMapApplication.getInstance().isNetworkConnected() || !wifiManager.isWifiEnabled()) {
                        } else {
                            Log.e("WifiAutoConnectService", "postDelayed");
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    registerScanReceiver();
                                }
                            }, 5000);
                        }
                    }
            }
        }
    };
}
