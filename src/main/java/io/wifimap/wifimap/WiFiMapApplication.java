/*
 * Application singleton that, in onCreate, sets up crash reporting, preferences, a main-thread
 * Handler, the job queue, analytics and background scheduling, then holds process-wide state that
 * other code reads through getInstance: the auth token, the last known locations, connectivity
 * checks and the foreground flag. Sign-in results flow from handleSignIn into saveSignInResult,
 * which persists the user and profile fields through Settings and posts a UserUpdateEvent on the
 * EventBus; signOut clears user data and reopens the main activity as a new task. The token and
 * locations are read and written under the instance lock so readers on other threads see the
 * latest value. getHandler, getJobManager and the connectivity checks depend on fields that
 * onCreate assigns, so they must not be used before it has run.
 */
package io.wifimap.wifimap;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.model.LatLng;
import com.raltatia.datacollection.CollectionRoutines;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.db.models.CountriesModel;
import io.wifimap.wifimap.db.models.LikeRequestsModel;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.SquaresModel;
import io.wifimap.wifimap.db.models.StatisticModel;
import io.wifimap.wifimap.db.models.StatisticSessionModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.AdsUpdate;
import io.wifimap.wifimap.events.UserUpdateEvent;
import io.wifimap.wifimap.jobs.LoadPurchasedCitiesFromServerJob;
import io.wifimap.wifimap.jobs.LoadTagManagerJob;
import io.wifimap.wifimap.jobs.RegisterInstallationJob;
import io.wifimap.wifimap.jobs.SendLikeRequestsJob;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.service.AirportGeofencesSetupService;
import io.wifimap.wifimap.service.WifiScanReceiver;
import io.wifimap.wifimap.service.jobs.service.NetworkChangeJobService;
import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.settings.UserHotspot;
import io.wifimap.wifimap.ui.activities.MainActivity;
import io.wifimap.wifimap.utils.AlarmUtils;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.BackgroundDetector;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.GeoUtils;
import io.wifimap.wifimap.utils.Geometry;
import io.wifimap.wifimap.utils.RaltaTiaUtils;
import io.wifimap.wifimap.utils.Performance;

import java.util.ArrayList;


public class WiFiMapApplication extends MultiDexApplication {

    /**
     * Starts empty and is replaced from the stored AuthUser in onCreate; every read and write goes
     * through the instance lock in getUserToken and setUserToken.
     */
    private String userToken = "";
    private SharedPreferences preferences;
    /**
     * Volatile so a value written on one thread is visible to readers on other threads without
     * taking a lock.
     */
    private volatile boolean inForeground;
    private ConnectivityManager connectivityManager;
    /**
     * Assigned in the constructor, so getInstance returns this object as soon as the platform
     * creates the application, even before onCreate runs.
     */
    private static WiFiMapApplication instance;
    private Location location;
    private Location recentLocation;
    private Handler handler;
    private long lastUpdateTime;
    private WifiScanReceiver wifiScanReceiver;
    private JobManager jobManager;

    public WiFiMapApplication() {
        instance = this;
    }



    private void setUserToken(String userToken){
        synchronized (this){
            this.userToken = userToken;
        }
    }

    public static WiFiMapApplication getInstance() {
        return instance;
    }

    /**
     * A zero value is ignored, so a stored non-zero time is never overwritten with 0.
     */
    public void setLastUpdateTime(long value){
        if(value!=0){
            this.lastUpdateTime = value;
        }
    }

    public void setLocation(Location location) {
        synchronized (this) {
            this.location = location;
        }
    }

    /**
     * Steps run in order: track the social network, set the remove-ad offer flag, persist the
     * result, then queue RegisterInstallationJob. Example: with a threshold of 100, a score of 120
     * sets the offer flag, while 80 leaves the flag as it was rather than clearing it. jobManager
     * is only assigned in onCreate, so this must not run before it.
     */
    public void handleSignIn( SignInResult result ) {
        Analytics.trackSocialComplete(result.socialNetwork);

        if(result.score>= Settings.getScoreRemoveAdCount()){
            Settings.setOfferRemoveState(true);
        }

        saveSignInResult(result);

        jobManager.addJobInBackground(new RegisterInstallationJob());
    }

    /**
     * Persists the user and also mirrors its token in memory, so getUserToken returns the new
     * token without reading Settings again.
     */
    public void saveUser( AuthUser user ) {
        Settings.setAuthUser(user);
        setUserToken(user.getToken());
    }

    private void installUncaughtHandler(){

        // The current default handler is captured before it is replaced, so crashes this handler
        // does not absorb are still passed on to it.
        previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
    }

    private static Thread.UncaughtExceptionHandler previousUncaughtHandler;
    private static Thread.UncaughtExceptionHandler uncaughtHandler= new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {

            String trace= null;
            // Only the top stack frame is examined; a throwable with an empty stack trace leaves
            // trace null and takes the pass-through branch.
            if(throwable != null && throwable.getStackTrace().length > 0){
                trace = throwable.getStackTrace()[0].toString();
            }

            // A crash whose top frame mentions "tagmanager" is only logged and the thread's
            // exception is absorbed; any other crash goes to the previous handler, and is absorbed
            // as well when there was none.
            if(trace != null && trace.contains("tagmanager")){
                ErrorReporter.logException(throwable);
            } else {
                if(previousUncaughtHandler != null){
                    previousUncaughtHandler.uncaughtException(thread, throwable);
                }
            }

        }
    };

    private void clearCaches(){
        WiFiVenuesModel.getInstance().deleteAll();
        SquaresModel.getInstance().clear();

        NotificationsModel.getInstance().clear();
        LikeRequestsModel.getInstance().clear();
        CountriesModel.getInstance().clear();
        StatisticSessionModel.getInstance().clear();
        StatisticModel.getInstance().clear();
    }


    public JobManager getJobManager() {
        return jobManager;
    }

    public void signOut( final String token, final boolean isGood ) {

        // Calls from background threads are re-posted through the Handler created in onCreate on
        // the main thread, so the rest of the method, including starting the activity, always runs
        // on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()){
            // post to the UI thread
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    signOut(token, isGood);
                }
            });
            return;
        }

        // A null token always proceeds; a non-null one must match the current token. Example: the
        // current token is "B" and a call carries "A", so it returns and the newer session stays
        // signed in.
        if(token!=null && !token.equals(getUserToken())){
            return;
        }

        // User data is cleared and the in-memory token reset before the main activity is reopened,
        // so the new activity sees the signed-out state.
        Settings.clearUserData(false);
        setUserToken(AuthUser.EMPTY_TOKEN);

        MainActivity.showAsNewTask(this, isGood);

    }

    public void signOut( boolean isGood ) {
        signOut(null, isGood);
    }

    @Override
    protected void attachBaseContext ( Context base ) {
        super.attachBaseContext(base);
    }

    public void setRecentLocation( Location recentLocation ) {
        synchronized (this) {
            this.recentLocation = recentLocation;
        }
    }

    public void saveVotes(SignInResult result){

            // When the result has no votes, whatever is already stored is left unchanged.
            if (result.votes != null) {

                Settings.setUserVoteJson(result.votes.toString());
            }

    }

    public void setInForeground( boolean value ) {
        inForeground = value;
    }

    public Location getLocation() {
        synchronized (this) {
            return location;
        }
    }

    public void saveSignInResult(SignInResult loginResponse){

        saveUser(new AuthUser(loginResponse));

        // A missing hotspot list stores an empty list, so hotspots stored from a previous sign-in
        // do not survive.
        if (loginResponse.hotspots != null) {

            Settings.setUserHotspotsJson(loginResponse.hotspots.toString());
        }
        else {
            Settings.setUserHotspots(new ArrayList<UserHotspot>());
        }

        // Votes from the result are written only when none are stored yet, so existing stored
        // votes are kept.
        if(Settings.getUserVotes() == null){
            saveVotes(loginResponse);
        }

        // When the server omits the device-log flag, logging is turned off and the stored log text
        // is emptied.
        if (loginResponse.is_device_log_enabled != null) {

            Settings.setLogsEnabled(loginResponse.is_device_log_enabled);
        }
        else {
            Settings.setLogsEnabled(false);
            Settings.setLogString("");
        }

        Settings.setBuyAdState(loginResponse.is_ads_free);

        // AdsUpdate is posted only when the stored ads-free flag ends up true; a change to false
        // posts nothing.
        if(Settings.isBuyAdState()){
            EventBus.getDefault().post(new AdsUpdate());
        }

        if(loginResponse.score!=0){
            Settings.setUserScore(loginResponse.score);
        } else {
            Settings.setUserScore(0);
        }
        if(loginResponse.rank!=0){
            Settings.setUserRank(loginResponse.rank);
        } else {
            Settings.setUserRank(0);
        }

        if(loginResponse.getTipsCount() != 0){
            Settings.setUserTipsCount(loginResponse.getTipsCount());
        } else {
            Settings.setUserTipsCount(0);
        }

        // The country is stored in lower case; a null or empty value keeps the country already
        // stored.
        if(loginResponse.country != null && !loginResponse.country.isEmpty()) {
            Settings.setUserCountry(loginResponse.country.toLowerCase());
        }

        if(loginResponse.device != null){
            Settings.setFirstTimeAutoConnectState(loginResponse.device.user_wants_push);
        }

        // Posted last, after every Settings write above, so subscribers read the updated values.
        EventBus.getDefault().post(new UserUpdateEvent(loginResponse));
    }

    /**
     * Returns the current fix as a LatLng, or null when Geometry.toLatLng gives null. As a side
     * effect, when a fix exists and no country is stored yet, the fix is reverse-geocoded and the
     * address's country code is stored in lower case.
     */
    public LatLng getLocationLatLng() {
        LatLng latLng = Geometry.toLatLng(getLocation());
        if(latLng!=null){
            Address address = GeoUtils.getAddress(this, latLng.latitude, latLng.longitude);
            if(address!=null && address.getCountryCode()!=null && Settings.getUserCountry().isEmpty()){
                Settings.setUserCountry(address.getCountryCode().toLowerCase());
            }
        }
        return latLng;
    }

    public synchronized Location getRecentLocation() {
        // A fix counts as recent for 15 minutes (1000 * 60 * 15 = 900000 ms). A fix taken 10
        // minutes ago is returned; one taken 20 minutes ago gives null.
        if (recentLocation != null && System.currentTimeMillis() - recentLocation.getTime() < 1000 * 60 * 15) {
            return recentLocation;
        } else {
            return null;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isNetworkConnected(){
        // Uses only the active network; with no active network the result is false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public WifiScanReceiver getWifiScanReceiver() {
        return wifiScanReceiver;
    }

    public boolean isWifiConnected(){
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is connected and is Wi-Fi; isMobileConnected below
        // applies the same test for mobile data.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType()== ConnectivityManager.TYPE_WIFI;
    }
    public boolean isMobileConnected(){
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType()== ConnectivityManager.TYPE_MOBILE;
    }

    // Not getUser(): Context has a getUser() returning the Android user.
    public AuthUser getAuthUser(){
        return Settings.getAuthUser();
    }

    public boolean isLoggedIn(){
        // An anonymous AuthUser is stored but does not count as logged in.
        AuthUser user = getAuthUser();
        return user != null && !user.isAnonymous();
    }

    public String getUserToken(){
        synchronized (this){
            return userToken;
        }
    }

    public SharedPreferences getPreferences(){

        return preferences;
    }

    public long getLastUpdateTime(){
        return lastUpdateTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        ErrorReporter.initCrashReporting(this);

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A no-argument Handler binds to the looper of the current thread, which is the main
        // thread during onCreate; signOut relies on this to get onto the main thread.
        handler = new Handler();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        setLastUpdateTime(Settings.getInstallationId());

        // The data-collection SDK is started only when the device is not on API 24 or 25 and the
        // setting allows it; otherwise it is initialised only so that collection can be switched
        // off and stopped.
        if(Build.VERSION.SDK_INT!= Build.VERSION_CODES.N && Build.VERSION.SDK_INT!= Build.VERSION_CODES.N_MR1
                && Settings.isRaltaTiaSdkState()){

            RaltaTiaUtils.start();

        } else {

            RaltaTiaNdcSdk.initialize(getApplicationContext());
            CollectionRoutines.requestTurnOffDataCollection();
            RaltaTiaNdcSdk.stopCollection();

        }

        // Restores the token of a user saved in an earlier run, so getUserToken is correct before
        // any new sign-in.
        AuthUser userData = getAuthUser();
        if (userData != null) {
            setUserToken(userData.getToken());
        }

        Analytics.init();

        // Installed after crash reporting is initialised, so the handler captured as previous is
        // the one crash reporting set up.
        installUncaughtHandler();

        wifiScanReceiver = new WifiScanReceiver();

        final Configuration config = new Configuration.Builder(this)
                .customLogger(ErrorReporter.logger)
                .build();

        // Created before the BackgroundDetector callback below is registered and before any
        // handleSignIn call can use it.
        jobManager = new JobManager(this, config);

        jobManager.addJobInBackground(new LoadTagManagerJob());

        // The callback queues the purchased-cities and like-request jobs only when a non-anonymous
        // user is signed in.
        BackgroundDetector.getInstance().register(this, new Runnable() {
            @Override
            public void run() {
                if(isLoggedIn()){
                    jobManager.addJobInBackground(new LoadPurchasedCitiesFromServerJob());
                    jobManager.addJobInBackground(new SendLikeRequestsJob());
                }
            }
        });

        AirportGeofencesSetupService.start(this);
        Performance.context=getApplicationContext();
        AlarmUtils.scheduleUpdateReminder(this);
        AlarmUtils.startLocationPolling(this);
        // The network-change job is scheduled only on API 24 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NetworkChangeJobService.scheduleJob(this);
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public int getVersionCode() {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers get 0 rather
        // than an exception.
        int version = 0;
        try {

            String packageName = getPackageName();
            version = getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
