/*
 * Shows a list of Wi-Fi venues around the user's location or a chosen search place, mixed with
 * networks in range and with native ads placed between rows. EventBus events (location, search,
 * square, venue and Wi-Fi updates) and supplicant broadcasts call loadVenues. loadVenues runs a
 * background task that reads stored venues from WiFiVenuesModel, merges scan results and builds
 * three filtered lists in a DataSortVenue. The list picked by sortMode goes to venuesAdapter,
 * which a MoPubAdAdapter wraps for the ListView. Tapping a row offers to connect to or forget a
 * network in range, and opens DetailsActivity for a venue with a positive id. Most handlers use
 * venuesAdapter, adapter or throttler, which onActivityCreated creates, so it must run before
 * events arrive.
 */
package io.wifimap.wifimap.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.FlurryNativeAdRenderer;
import com.mopub.nativeads.FlurryViewBinder;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.SquaresModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.AdsUpdate;
import io.wifimap.wifimap.events.AvailableHotspotsUpdated;
import io.wifimap.wifimap.events.AvalableInternetConnection;
import io.wifimap.wifimap.events.FilterVenuesEvent;
import io.wifimap.wifimap.events.GoogleTagManagerReady;
import io.wifimap.wifimap.events.RateUsUsedEvent;
import io.wifimap.wifimap.events.SearchItemSelected;
import io.wifimap.wifimap.events.SearchResultCancelled;
import io.wifimap.wifimap.events.SquareUpdatedEvent;
import io.wifimap.wifimap.events.UpdateListVenuesEvent;
import io.wifimap.wifimap.events.UserLocationUpdated;
import io.wifimap.wifimap.events.UserProfileUpdated;
import io.wifimap.wifimap.events.WiFiVenueAdded;
import io.wifimap.wifimap.events.WiFiVenueUpdated;
import io.wifimap.wifimap.events.WiFiVenuesServerQueueUpdated;
import io.wifimap.wifimap.events.WifiDataUpdated;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.EventThrottler;
import io.wifimap.wifimap.ui.SearchPlace;
import io.wifimap.wifimap.ui.SerialExecutor;
import io.wifimap.wifimap.ui.VenuesListAdapter;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.ui.activities.DetailsActivity;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.AppUtils;
import io.wifimap.wifimap.utils.CoordsGrid;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Geometry;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.SimpleBackgroundTask;
import io.wifimap.wifimap.utils.Str;
import io.wifimap.wifimap.utils.WiFi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class VenuesListSearchFragment extends BaseFragment {

    /**
     * Holds the three candidate lists built by one load: applyVenueList shows primaryVenues for
     * sortMode 0, secondaryVenues for 1 and tertiaryVenues for 2. All three start empty, so an
     * empty result still gives lists rather than nulls.
     */
    private class DataSortVenue {

        public List<WiFiVenue> primaryVenues;
        public List<WiFiVenue> secondaryVenues;
        public List<WiFiVenue> tertiaryVenues;

        public DataSortVenue() {
            primaryVenues = new ArrayList<>();
            secondaryVenues = new ArrayList<>();
            tertiaryVenues = new ArrayList<>();
        }
    }

    /**
     * Filled by ButterKnife.inject in onActivityCreated and null until then, so anything that
     * touches views, such as updateStateViews, needs that call to have run.
     */
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.message_text)
    TextView messageText;
    @InjectView(R.id.button_enable_location) Button buttonEnableLocation;
    @InjectView(R.id.imageView82) ImageView imageView82;

    private VenuesListAdapter venuesAdapter;
    private VenuesListAdapter.VenuesListActionListener actionListener;

    /**
     * sortMode picks which DataSortVenue list is shown; onActivityCreated sets it to 1 and
     * FilterVenuesEvent replaces it. listMode and lastVenueId are passed to venuesAdapter.setMode,
     * and mode 2 marks the venue being connected, by its bssid.
     */
    private int sortMode;
    private int listMode = 0;
    private String lastVenueId = "";
    private WiFiVenue pendingVenue = null;
    /**
     * connecting is set when a tap starts a connection and makes loadVenues return at once. The
     * supplicant receiver clears it on COMPLETED, INACTIVE or an error extra. loading stays true
     * from the start of a load until its result is handled while the activity is present.
     */
    private boolean connecting = false, loading;
    private boolean resultsReady = false;
    private boolean messageEnabled = true;
    private int listLimit = 0;
    private SearchPlace searchPlace;
    private LatLng userLocation;
    private WifiManager wifiManager;
    /**
     * Holds the negation of the queued flag from WiFiVenuesServerQueueUpdated. While it is true,
     * updateStateViews shows the progress bar over an empty list.
     */
    private boolean serverQueueEmpty;

    private EventThrottler throttler;

    /**
     * Reacts to supplicant state changes. COMPLETED ends the connection attempt, reloads and sets
     * list mode 0. INACTIVE also ends it, asks WifiManager to reassociate and reconnect, then sets
     * mode 0 and reloads. DISCONNECTED only calls loadVenues, which returns at once while
     * connecting is still set.
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                SupplicantState supl_state = (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                switch(supl_state) {
                    case COMPLETED:
                        connecting = false;
                        loadVenues();
                        setListMode(0, null);
                        break;
                    case DISCONNECTED:
                        loadVenues();
                        break;
                    case INACTIVE:
                        connecting = false;
                        wifiManager.reassociate();
                        wifiManager.reconnect();
                        setListMode(0, null);
                        loadVenues();
                        break;
                    default:
                        break;
                }
                // A broadcast that carries EXTRA_SUPPLICANT_ERROR is handled as a failed attempt,
                // whatever its state: connecting is cleared, the manager reassociates and
                // reconnects, and the list goes back to mode 0 before reloading.
                if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) && intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_ERROR)) {
                    connecting = false;
                    wifiManager.reassociate();
                    wifiManager.reconnect();
                    setListMode(0, null);
                    loadVenues();
                } else if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                    connecting = false;
                    wifiManager.reassociate();
                    wifiManager.reconnect();
                    setListMode(0, null);
                    loadVenues();
                }
            }
        }
    };
    protected MoPubAdAdapter adapter;
    protected RequestParameters requestParameters;
    /**
     * Latest lists from a finished load, replaced by applyResult. onActivityCreated starts them
     * empty so that applyVenueList works before any load.
     */
    private List<WiFiVenue> mainVenues, secondaryVenues, tertiaryVenues;

    public VenuesListSearchFragment() {
        super(true);
    }

    /**
     * Hands venuesAdapter the list for sortMode and posts UpdateListVenuesEvent with its size,
     * which includes any whatsappvenue row added in buildVenues. A sortMode other than 0, 1 or 2
     * leaves the adapter unchanged and posts nothing.
     */
    private void applyVenueList() {
        switch (sortMode) {
            case 0:
                venuesAdapter.setVenues(mainVenues);
                EventBus.getDefault().post(new UpdateListVenuesEvent(mainVenues.size()));
                break;
            case 1:
                venuesAdapter.setVenues(secondaryVenues);
                EventBus.getDefault().post(new UpdateListVenuesEvent(secondaryVenues.size()));
                break;
            case 2:
                venuesAdapter.setVenues(tertiaryVenues);
                EventBus.getDefault().post(new UpdateListVenuesEvent(tertiaryVenues.size()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.inject(this, getView());
        // Casts the host activity to BaseActivity; the same cast is repeated in buildVenues and
        // the password dialog.
        wifiManager = ((BaseActivity) getContext()).getWiFiManager();

        actionListener = new VenuesListAdapter.VenuesListActionListener() {};
        listLimit = 0;
        // Starts on the secondary list, which keeps every merged venue with no filtering.
        sortMode = 1;
        mainVenues = new ArrayList<>();
        secondaryVenues = new ArrayList<>();
        tertiaryVenues = new ArrayList<>();

        listView.setVisibility(View.VISIBLE);
        buttonEnableLocation.setVisibility(View.GONE);
        imageView82.setVisibility(View.GONE);

        venuesAdapter = new VenuesListAdapter(getActivity(), actionListener);

        // MoPub Native Ad
        final MoPubNativeAdPositioning.MoPubClientPositioning positioning = MoPubNativeAdPositioning.clientPositioning()
                .addFixedPosition(5).enableRepeatingPositions(30);
        // The ad adapter wraps venuesAdapter with the positioning above: a first ad at position 5,
        // then one every 30 positions (5, 35, 65…). The ListView uses this wrapper, so its row
        // indices must be mapped back with getOriginalPosition.
        adapter = new MoPubAdAdapter(getActivity(), venuesAdapter, positioning);
        // A single ViewBinder maps the ad fields to views in one layout. Each renderer registered
        // below reuses it, so ads from every network render into the same row design.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.layout_mopub_native_ad)
                .mainImageId(R.id.native_main_image).iconImageId(R.id.native_icon_image)
                .titleId(R.id.native_title).textId(R.id.native_text)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .addExtra("native_privacy_information_text", R.id.native_privacy_information_text_id)
                .addExtra("ad_choices_container", R.id.ad_choices_container)
                .build();
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(viewBinder);
        adapter.registerAdRenderer(facebookAdRenderer);
        final FlurryNativeAdRenderer flurryAdRenderer = new FlurryNativeAdRenderer(new FlurryViewBinder.Builder(viewBinder).build());
        adapter.registerAdRenderer(flurryAdRenderer);
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(viewBinder);
        adapter.registerAdRenderer(googlePlayServicesAdRenderer);
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        adapter.registerAdRenderer(moPubStaticNativeAdRenderer);

        listView.setFriction(.15f);

        listView.setAdapter(adapter);
        // Default parameters
        requestParameters = new RequestParameters.Builder().build();
        adapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdRemoved(final int position) {
            }
            @Override
            public void onAdLoaded(final int position) {
            }
        });
        // Ads are requested only while Settings reports they have not been bought; AdsUpdate and
        // onResume clear them after a purchase.
        if (!Settings.isBuyAdState()) {
            adapter.loadAds("YOUR_MOPUB_AD_UNIT_ID", requestParameters);
        }
        // MoPub Native Ad

        IntentFilter wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registered on the activity, so onDestroy must unregister it from that same activity. The
        // filter admits only SUPPLICANT_STATE_CHANGED_ACTION.
        getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Maps the tapped ListView row to its index in venuesAdapter. A negative result
                // marks an ad row, and the tap is ignored.
                int adjPos = adapter.getOriginalPosition(position);
                if (adjPos < 0) {
                    return;
                }
                // venuesAdapter holds the list chosen by sortMode, so adjPos indexes that list.
                final WiFiVenue venue = (WiFiVenue) venuesAdapter.getItem(adjPos);

                if (venue != null) {
                    // Rows that are not in the database come from the current scan. A tap on raw
                    // row 0 while Wi-Fi is connected is ignored.
                    if (!venue.isInDatabase()) {
                        if (WiFiMapApplication.getInstance().isWifiConnected() && position == 0) {
                            return;
                        }
                        // Secured networks branch on whether a saved configuration exists. Saved
                        // ones get a forget, cancel or connect menu; the others get a password
                        // prompt.
                        if (venue.isSecurity()) {
                            if (venue.isConfig()) {
                                List<android.net.wifi.ScanResult> scanAp = wifiManager.getScanResults();
                                WiFi.findScanResult(scanAp, venue.getBssid(), venue.getSsid());
                                // The order of these items fixes the which values below: 0
                                // forgets, 1 cancels and 2 connects.
                                String items[] = {
                                        getContext().getResources().getString(R.string.dialog_forget),
                                        getContext().getResources().getString(R.string.dialog_cancel),
                                        getContext().getResources().getString(R.string.dialog_connect)};
                                Dialogs.showItemsDialogNoTitle(getContext(), items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            switch (which) {
                                                case 0:
                                                    WiFi.forgetNetwork(wifiManager, venue.getSsid());
                                                    EventBus.getDefault().post(new WiFiVenueUpdated(venue));
                                                    break;
                                                case 1:
                                                    break;
                                                case 2:
                                                    // Set before connecting, so loadVenues skips reloads
                                                    // until the supplicant receiver reports that the
                                                    // attempt has ended.
                                                    connecting = true;
                                                    setListMode(2, venue);
                                                    WiFi.connectToNetwork(wifiManager, WiFi.findConfiguredNetwork(wifiManager.getConfiguredNetworks(), venue.getBssid(), venue.getSsid()));
                                                    EventBus.getDefault().post(new WiFiVenueUpdated(venue));
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            ErrorReporter.logException(e);
                                        }
                                    }
                                });
                            } else {
                                // Builds the password prompt. The text starts masked, and tapping
                                // the checkbox or its container toggles the masking.
                                final View promptView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password, null);
                                final EditText editText = (EditText) promptView.findViewById(R.id.edittext_password);
                                FrameLayout checkboxContainer = (FrameLayout) promptView.findViewById(R.id.checkbox_container);
                                final CheckBox checkBox = (CheckBox) promptView.findViewById(R.id.checkbox_show);

                                editText.setTransformationMethod(new PasswordTransformationMethod());

                                checkboxContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        checkBox.setChecked(!checkBox.isChecked());
                                    }
                                });

                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            editText.setTransformationMethod(null);
                                        } else {
                                            editText.setTransformationMethod(new PasswordTransformationMethod());
                                        }
                                        // Keeps the cursor after the last character whenever the
                                        // masking changes.
                                        editText.setSelection(editText.getText().length());
                                    }
                                });

                                Dialogs.showInputDialog(
                                        getContext(),
                                        venue.getSsid(),
                                        getContext().getResources().getString(R.string.dialog_information_access_password) + " " + venue.getSsid(),
                                        getContext().getResources().getString(R.string.dialog_connect),
                                        promptView,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs when the connect button is pressed, so the
                                                // password is read from editText at that moment, not
                                                // when the dialog opens.
                                                connecting = true;
                                                setListMode(2, venue);
                                                WiFi.connect(((BaseActivity) getContext()).getWiFiManager(), venue.getBssid(), venue.getSsid(), editText.getText().toString());
                                                EventBus.getDefault().post(new WiFiVenueUpdated(venue));
                                            }
                                        },
                                        null,
                                        editText);
                            }
                        } else {
                            // Open networks connect with no dialog: a saved configuration is
                            // reused, and otherwise WiFi.connect is given a null password.
                            if (venue.isConfig()) {
                                connecting = true;
                                setListMode(2, venue);
                                WiFi.connectToNetwork(wifiManager, WiFi.findConfiguredNetwork(wifiManager.getConfiguredNetworks(), venue.getBssid(), venue.getSsid()));
                                EventBus.getDefault().post(new WiFiVenueUpdated(venue));
                            } else {
                                connecting = true;
                                setListMode(2, venue);
                                WiFi.connect(((BaseActivity) getContext()).getWiFiManager(), venue.getBssid(), venue.getSsid(), null);
                            }
                        }
                    }

                    // Only venues with a positive id open details. Before that, a venue with a
                    // negative level is marked available, its last tip is refreshed and the venue
                    // is saved.
                    if (venue.getId() > 0) {
                        if(venue.getLevel() < 0){
                            venue.setAvailable(true);
                        }
                        venue.updateLastTip();
                        WiFiVenuesModel.getInstance().save(venue);
                        DetailsActivity.show(getBaseActivity(), venue, searchPlace);
                    }
                }
            }
        });

        // Square updates pass through this throttler, built with 500, instead of each one calling
        // loadVenues.
        throttler = new EventThrottler(500);

        updateStateViews();

        // Tracks an analytics event for showing the list row under the same conditions that
        // buildVenues uses to insert whatsappvenue.
        if (!Settings.isBuyAdState()) {
            if (Settings.getWhatsAppState() && AppUtils.isAppInstalled("com.whatsapp", getContext())) {
                Analytics.trackEvent(Constants.whatsAppEvent,
                        Constants.whatsAppEvent,
                        Constants.whatsAppItemListShowEvent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_venues, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onActivityCreated; adapter.destroy tears down the ad
        // adapter.
        getActivity().unregisterReceiver(wifiStateReceiver);
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroy();
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, so each one may touch views
     * and adapters directly. Ads are removed once they have been bought.
     */
    public void onEventMainThread(final AdsUpdate event) {
        if (Settings.isBuyAdState()) {
            adapter.clearAds();
        }
    }

    public void onEventMainThread(final AvailableHotspotsUpdated event) {
        venuesAdapter.setAvailableHotspots(event.getHotspots());
    }

    public void onEventMainThread(final AvalableInternetConnection event) {
        if (event.getAvailable()) {
            loadVenues();
        }
    }

    /**
     * Switches the shown list and passes the same filter value to venuesAdapter. It then refreshes
     * both the inner adapter and its ad wrapper so that the ListView redraws.
     */
    public void onEventMainThread(final FilterVenuesEvent event) {
        sortMode = event.getFilter();
        applyVenueList();

        venuesAdapter.setFilter(event.getFilter());
        venuesAdapter.notifyDataSetChanged();

        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(final GoogleTagManagerReady event) {
        if (isAdded()) {
            venuesAdapter.onTagManagerReady();
        }
    }

    public void onEventMainThread(final RateUsUsedEvent event) {
        loadVenues();
    }

    /**
     * Selecting a place replaces the center used for bounds and distances, and cancelling falls
     * back to the user's location. Both update the adapter's location before reloading, so the
     * distances match the new list.
     */
    public void onEventMainThread(final SearchItemSelected event) {
        searchPlace = event.getPlace();
        updateAdapterLocation();
        loadVenues();
    }

    public void onEventMainThread(final SearchResultCancelled event) {
        searchPlace = null;
        updateAdapterLocation();
        loadVenues();
    }

    public void onEventMainThread(final SquareUpdatedEvent event) {
        // Load venues only if this square falls into selected area
        if (getCenterLocation() != null && Geometry.overlaps(getWideBounds(), event.getBounds())) {
            throttler.throttle(new EventThrottler.Callback() {
                @Override
                public void run() {
                    loadVenues();
                }
            });
        }
    }

    public void onEventMainThread(final UserLocationUpdated event) {
        // userLocation is updated even while paused, so the 10 m check compares against the last
        // reported fix, not the place of the last load. Example: two fixes 6 m apart each skip a
        // reload, even though the user is now 12 m from where the list was built.
        LatLng previousLocation = userLocation;
        userLocation = event.getLatLng();

        if (getBaseActivity() != null && !getBaseActivity().isPaused()) {
            if (searchPlace == null){
                updateAdapterLocation();
                // Reload venues when the location moved more than 10 meters
                if (previousLocation == null || SphericalUtil.computeDistanceBetween(previousLocation, userLocation) > 10) {
                    loadVenues();
                }
            }
        }
    }

    public void onEventMainThread(final UserProfileUpdated event) {
        loadVenues();
    }

    public void onEventMainThread(final WiFiVenueAdded event) {
        loadVenues();
    }

    public void onEventMainThread(final WiFiVenueUpdated event) {
        loadVenues();
    }

    /**
     * The event's queued flag is stored negated, and the progress and message views are refreshed
     * to match.
     */
    public void onEventMainThread(final WiFiVenuesServerQueueUpdated event) {
        serverQueueEmpty = !event.getQueued();
        updateStateViews();
    }

    /**
     * Skips the reload until onActivityCreated has bound the views.
     */
    public void onEventMainThread(final WifiDataUpdated event) {
        if (listView != null) {
            loadVenues();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches an ad purchase made while the fragment was away. An empty list, as on the first
        // show, triggers a load.
        if (Settings.isBuyAdState()) {
            adapter.clearAds();
            adapter.notifyDataSetChanged();
        }
        if (venuesAdapter.isEmpty()) {
            loadVenues();
        }
    }

    /**
     * A null venue keeps the previous lastVenueId, so a reset to mode 0 still passes the last
     * attempted bssid to the adapter.
     */
    private void setListMode(int mode, WiFiVenue venue) {
        this.listMode = mode;
        if (venue != null) {
            lastVenueId = venue.getBssid();
        }
        venuesAdapter.setMode(listMode, lastVenueId);
    }

    private void updateAdapterLocation() {
        venuesAdapter.setLocation(getCenterLocation(), searchPlace != null);
    }

    /**
     * When messageEnabled is false, the message stays visible whatever visible says.
     */
    private void updateMessageVisibility(boolean visible) {
        if (!messageEnabled) {
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A selected search place wins over the user's fix. The result is null when neither is known,
     * which makes loadVenues stop early.
     */
    private LatLng getCenterLocation() {
        return searchPlace != null ? searchPlace.latLng : userLocation;
    }

    /**
     * requestCounter numbers each load so that a task overtaken by a newer loadVenues call gives
     * up. Tasks run on serialExecutor.
     */
    private final AtomicInteger requestCounter = new AtomicInteger(0);
    private final Executor serialExecutor = new SerialExecutor();

    /**
     * Starts an asynchronous reload unless a connection attempt is running. Without a center or
     * bounds it only refreshes the state views. Otherwise it sets loading, takes a new request id
     * and builds the lists in buildVenues off the main thread, applying them in onSuccess.
     */
    private void loadVenues() {
        if (connecting) {
            return;
        }

        final LatLng center = getCenterLocation();
        final int requestId;
        final LatLngBounds wide, nearby;

        nearby = getNearbyBounds();
        wide = getWideBounds();

        // With no fix and no search place, no task is queued and loading keeps its current value.
        if (center == null || wide == null) {
            updateStateViews();
            return;
        }

        // loading is set before the task is queued so that updateStateViews can show progress over
        // an empty list right away.
        loading = true;
        updateStateViews();

        requestId = requestCounter.incrementAndGet();

        new SimpleBackgroundTask(this) {
            private boolean squareCached;

            protected VenuesListSearchFragment.DataSortVenue buildVenues() {

                DataSortVenue data = null;

                // A newer loadVenues call has already taken a later id, so this task returns null
                // and applyResult keeps the current lists. Example: loads 1 and 2 are queued; when
                // task 1 starts the counter reads 2, so task 1 returns null.
                if (VenuesListSearchFragment.this.requestCounter.get() != requestId) {
                    data = null;
                } else {
                    final WiFiVenuesModel model = WiFiVenuesModel.getInstance();
                    long nearbyCount;
                    List<WiFiVenue> list;

                    // Uses the nearby box when it holds at least 150 venues, and the wide box
                    // otherwise. Example: 160 venues nearby gives the nearby list; 90 nearby gives
                    // the wide list, which may hold more than 150.
                    nearbyCount = model.countInBounds(nearby);
                    if (nearbyCount >= 150) {
                        list = model.listInBounds(nearby);
                    } else {
                        list = model.listInBounds(wide);
                    }

                    final long squareTimestamp = SquaresModel.getInstance().getTimestamp(CoordsGrid.cellBounds(center));
                    squareCached = squareTimestamp > 0;

                    Geometry.sortByDistance(list, center);

                    // A list longer than 150 is cut to listLimit, which grows by 25 on each such
                    // load. With 400 venues, the first six loads keep 25, 50, 75, 100, 125 and 150
                    // rows, and later loads keep 150.
                    if (list.size() > 150) {
                        if (listLimit < 150) {
                            listLimit += 25;
                            list = new ArrayList<>(list.subList(0, listLimit));
                        } else {
                            list = new ArrayList<>(list.subList(0, 150));
                        }
                    }

                    // configVenues keys the listed venues by bssid, so two with the same bssid
                    // keep only the later one. The HashMap loses the distance order, which the
                    // sort below restores.
                    final WifiManager wifiManager = ((BaseActivity) getActivity()).getWiFiManager();
                    final Map<String, WiFiVenue> scanVenues = new HashMap<>();
                    final Map<String, WiFiVenue> configVenues = new HashMap<>();
                    for (WiFiVenue venue : list) {
                        configVenues.put(venue.getBssid(), venue);
                    }

                    // Networks in range that no listed venue stands for come first, as venues not
                    // in the database: tapping one connects to it. The connected network leads
                    // them, as the tap rule for row 0 takes it to.
                    final List<ScanResult> scanResults = wifiManager.getScanResults();
                    // connectedBssid is null when Wi-Fi is not connected, and equals(null) is
                    // false, so no scan venue is then taken as the connected one.
                    final String connectedBssid = WiFiMapApplication.getInstance().isWifiConnected()
                            ? String.valueOf(wifiManager.getConnectionInfo().getBSSID()).toLowerCase() : null;
                    WiFiVenue connectedVenue = null;
                    if (scanResults != null) {
                        final Set<String> listedKeys = new HashSet<>();
                        for (WiFiVenue venue : list) {
                            listedKeys.add(WiFi.venueKey(venue));
                        }
                        // Each scan result left over becomes an unsaved venue with a level from
                        // calculateSignalLevel(level, 5) and available set to true. scanVenues
                        // keys these by bssid, so a repeated bssid keeps the last result.
                        for (ScanResult scanResult : scanResults) {
                            if (listedKeys.contains(WiFi.scanResultKey(scanResult))) {
                                continue;
                            }
                            WiFiVenue venue = new WiFiVenue();
                            venue.setInDatabase(false);
                            venue.setSsid(WiFi.normalizeSsid(scanResult.SSID));
                            venue.setBssid(WiFi.getBssid(scanResult));
                            venue.setSecurity(WiFi.isSecured(scanResult));
                            venue.setConfig(WiFi.findConfiguredNetwork(wifiManager.getConfiguredNetworks(), venue.getBssid(), venue.getSsid()) != null);
                            venue.setLevel(WiFi.calculateSignalLevel(scanResult.level, 5));
                            venue.setAvailable(true);
                            if (venue.getBssid().equals(connectedBssid)) {
                                connectedVenue = venue;
                            } else {
                                scanVenues.put(venue.getBssid(), venue);
                            }
                        }
                    }

                    List<WiFiVenue> sortedVenues = new ArrayList<>();

                    // With Wi-Fi off, every venue built from the scan is dropped and only stored
                    // venues remain. Scan venues come in HashMap order, with the connected one put
                    // at index 0.
                    if (wifiManager.isWifiEnabled()) {
                        sortedVenues = new ArrayList<>(scanVenues.values());
                        if (connectedVenue != null) {
                            sortedVenues.add(0, connectedVenue);
                        }
                    }

                    // Stored venues follow all the scan venues, nearest first.
                    final List<WiFiVenue> listedVenues = new ArrayList<>(configVenues.values());
                    Geometry.sortByDistance(listedVenues, center);
                    sortedVenues.addAll(listedVenues);

                    resultsReady = true;
                    // All three lists start as copies of the same merged rows and share the venue
                    // objects, so a flag set through one list shows in the others.
                    List<WiFiVenue> nonNullVenues = Lambda.filterNotNull(sortedVenues);
                    data = new DataSortVenue();
                    if (nonNullVenues != null) {
                        data.secondaryVenues.addAll(nonNullVenues);
                        data.primaryVenues.addAll(nonNullVenues);
                        data.tertiaryVenues.addAll(nonNullVenues);

                        if (nonNullVenues.size() > 0) {
                            // Primary drops venues that are not available and were neither
                            // connected to nor seen within the last Settings.getSortTimeCount()
                            // seconds; a missing timestamp counts as too old. Example: with a
                            // count of 3600 and now at 100000, the cutoff is 96400, so an
                            // unavailable venue last seen at 95000 is dropped and one seen at
                            // 97000 is kept.
                            Lambda.removeMatching(data.primaryVenues, new Lambda.Predicate<WiFiVenue>() {
                                @Override
                                public boolean test(WiFiVenue element) {
                                    return element == null
                                            || (!element.isAvailable()
                                            && (element.getLastConnectedAt() == null || element.getLastConnectedAt() < (System.currentTimeMillis() / 1000) - Settings.getSortTimeCount())
                                            && (element.getLastSeenAt() == null || element.getLastSeenAt() < (System.currentTimeMillis() / 1000) - Settings.getSortTimeCount()));
                                }
                            });

                            // Tertiary drops unavailable venues whose stored record is missing,
                            // has no download speed, or has a speed below
                            // Settings.getSpeedSortCount(). Available venues, including every one
                            // built from the scan, are kept.
                            Lambda.removeMatching(data.tertiaryVenues, new Lambda.Predicate<WiFiVenue>() {
                                @Override
                                public boolean test(WiFiVenue element) {
                                    return !element.isAvailable() &&
                                            (model.findById(element.getId()) == null ||
                                                    model.findById(element.getId()).getDownloadSpeed() == null ||
                                                    model.findById(element.getId()).getDownloadSpeed() == null ||
                                                    !(model.findById(element.getId()).getDownloadSpeed() >= Settings.getSpeedSortCount()));
                                }
                            });

                            // Marks only the first row with a positive level in each list. Because
                            // the objects are shared, the mark also shows through secondaryVenues.
                            for (WiFiVenue venue : data.primaryVenues) {
                                if (venue.getLevel() > 0) {
                                    venue.setDistanceDate(true);
                                    break;
                                }
                            }

                            for (WiFiVenue venue : data.tertiaryVenues) {
                                if (venue.getLevel() > 0) {
                                    venue.setDistanceDate(true);
                                    break;
                                }
                            }
                        }
                    }

                    // The same whatsappvenue object goes at index 3 in each list that has more
                    // than three rows, and at the end otherwise. Example: 10 rows puts it at index
                    // 3, 3 rows appends it at index 3, and 2 rows puts it at index 2.
                    if (!Settings.isBuyAdState()) {
                        if (Settings.getWhatsAppState() && AppUtils.isAppInstalled("com.whatsapp", VenuesListSearchFragment.this.getContext())) {
                            WiFiVenue whatsappvenue = new WiFiVenue();
                            whatsappvenue.setWhatsApp(true);
                            whatsappvenue.setRateUs(false);

                            if (data.secondaryVenues.size() > 3) {
                                data.secondaryVenues.add(3, whatsappvenue);
                            } else {
                                data.secondaryVenues.add(whatsappvenue);
                            }

                            if (data.primaryVenues.size() > 3) {
                                data.primaryVenues.add(3, whatsappvenue);
                            } else {
                                data.primaryVenues.add(whatsappvenue);
                            }

                            if (data.tertiaryVenues.size() > 3) {
                                data.tertiaryVenues.add(3, whatsappvenue);
                            } else {
                                data.tertiaryVenues.add(whatsappvenue);
                            }
                        }
                    }
                }

                return data;
            }

            // The result is applied first; loading is cleared and the views refreshed from the rows
            // shown, only while the fragment is still attached to an activity.
            protected void handleResult(VenuesListSearchFragment.DataSortVenue data) {
                super.onPostExecute(data);
                if (getActivity() != null) {
                    loading = false;
                    updateStateViews();
                }
            }

            @Override
            protected void onError(Exception ex) {
                ex.printStackTrace();
                super.onError(ex);
            }

            // applyResult ignores the null that buildVenues returns for a stale request.
            @Override
            protected void onSuccess(Object data) {
                applyResult((DataSortVenue) data);
            }

            @Override
            protected Object doWork() throws Exception {
                return buildVenues();
            }

            // Replaces all three lists together before applyVenueList, so a later
            // FilterVenuesEvent switches among lists from the same load. A non-empty primary list
            // clears the message text when messages are enabled.
            protected void applyResult(VenuesListSearchFragment.DataSortVenue data) {
                if (data != null) {
                    if (data.primaryVenues.isEmpty()) {
                        if (messageEnabled) {
                        }
                    } else {
                        if (messageEnabled) {
                            messageText.setText("");
                        }
                    }
                    secondaryVenues = data.secondaryVenues;
                    mainVenues = data.primaryVenues;
                    tertiaryVenues = data.tertiaryVenues;
                    applyVenueList();
                }
            }

            @Override
            protected void onPostExecute(Object data) {
                handleResult((VenuesListSearchFragment.DataSortVenue) data);
            }
        }.executeOn(serialExecutor);
    }

    /**
     * The progress bar ends visible only when venuesAdapter is empty and either loading or
     * serverQueueEmpty holds. Example: an empty adapter that is not loading, with serverQueueEmpty
     * false, shows the message only if its text is not empty; a non-empty adapter hides both.
     */
    private void updateStateViews() {
        if (venuesAdapter.getCount() == 0) {
            if (loading || serverQueueEmpty) {
                setProgressVisible(true);
                updateMessageVisibility(false);
            } else {
                setProgressVisible(false);
                updateMessageVisibility(Str.hasText(messageText.getText()));
            }
        } else {
            setProgressVisible(false);
            updateMessageVisibility(false);
        }
        boolean visible = (loading || serverQueueEmpty) && venuesAdapter.getCount() == 0;
        setProgressVisible(visible);
    }

    /**
     * Both boxes are centered on getCenterLocation through Geometry.boundsAround, with 7e3 for the
     * wide box and 1.5e3 for the nearby one. loadVenues checks the wide box for null before it
     * starts a task.
     */
    private LatLngBounds getWideBounds() {
        return Geometry.boundsAround(getCenterLocation(), 7e3);
    }

    private LatLngBounds getNearbyBounds() {
        return Geometry.boundsAround(getCenterLocation(), 1.5e3);
    }
}
