/*
 * Drives the main search screen: a map with a draggable bottom sheet of venues, a sort panel, and
 * a top panel that shows local time, GMT offset, currency, weather and place name for a selected
 * search place. A SearchItemSelected event stores the place, clears the top panel texts, resets
 * the four load flags and starts two background loads: one for time zone and country, one for
 * place details that also starts the weather load. Each load sets its flags on success and calls
 * showTopPanelIfReady, which slides the panel in only when all four flags are set and a place is
 * still selected. The bottom sheet is set up only after the root view has a height, and the map
 * fragment is added after that.
 */
package io.wifimap.wifimap.ui.fragments.top;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.models.StatisticModel;
import io.wifimap.wifimap.events.FilterVenuesEvent;
import io.wifimap.wifimap.events.SearchItemSelected;
import io.wifimap.wifimap.events.SearchResultCancelled;
import io.wifimap.wifimap.events.ShowTab;
import io.wifimap.wifimap.events.StateAdShow;
import io.wifimap.wifimap.events.UpdateListVenuesEvent;
import io.wifimap.wifimap.server.googleplaces.GooglePlacesApi;
import io.wifimap.wifimap.server.googleplaces.entities.DetailsPlaceResult;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.Country;
import io.wifimap.wifimap.server.wifimap.entities.NearbyCity;
import io.wifimap.wifimap.server.yahoo.YahooApi;
import io.wifimap.wifimap.server.yahoo.entities.YahooWeather;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.PanelToggler;
import io.wifimap.wifimap.ui.SearchPlace;
import io.wifimap.wifimap.ui.Tab;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.ui.activities.FirstTimeAutoconnectActivity;
import io.wifimap.wifimap.ui.activities.SearchActivity;
import io.wifimap.wifimap.ui.activities.StatisticActivity;
import io.wifimap.wifimap.ui.activities.UpdateActivity;
import io.wifimap.wifimap.ui.fragments.BaseFragment;
import io.wifimap.wifimap.ui.fragments.SearchMapFragment;
import io.wifimap.wifimap.ui.fragments.SearchMiddleFragment;
import io.wifimap.wifimap.ui.fragments.VenuesListSearchFragment;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.OnSwipeTouchListener;
import io.wifimap.wifimap.utils.SimpleBackgroundTask;
import io.wifimap.wifimap.utils.Support;
import io.wifimap.wifimap.utils.TimeUtils;
import io.wifimap.wifimap.utils.ViewUtils;
import io.wifimap.wifimap.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    /**
     * Current search result; null means no search is active, which hasSearchPlace, getTitle,
     * updateActionBar and showTopPanelIfReady all test.
     */
    private SearchPlace searchPlace;

    @InjectView(R.id.mapFragmentContainer)
    View mapFragmentContainer;

    @InjectView(R.id.rootView)
    CoordinatorLayout rootView;

    @InjectView(R.id.bottomPanel)
    View bottomPanel;

    @InjectView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @InjectView(R.id.textViewZoomIn)
    TextView zoomInText;

    @InjectView(R.id.buttonMyLocation)
    ImageButton myLocationButton;

    /**
     * Passed on unchanged to the SearchMiddleFragment created in addChildFragments; defaults to 0
     * when the no-arg constructor is used.
     */
    private Long searchTime = 0L;

    /**
     * Only read by the my-location click handler; when non-null and expanded, the map waits for it
     * to collapse before centering.
     */
    private PanelToggler panelToggler;

    /**
     * Set in addMapFragment, either reused from the child FragmentManager or newly created; the
     * my-location button does nothing while it is null.
     */
    private SearchMapFragment fragmentMap;

    @InjectView(R.id.imageLayoutLeft)
    RelativeLayout imageLayoutLeft;
    @InjectView(R.id.layoutStatistics)
    RelativeLayout layoutStatistics;
    @InjectView(R.id.layoutEnable)
    LinearLayout layoutEnable;
    @InjectView(R.id.layoutDisable)
    LinearLayout layoutDisable;
    @InjectView(R.id.imageViewRightArrow)
    ImageView imageViewRightArrow;
    @InjectView(R.id.layoutSavingMoney)
    RelativeLayout layoutSavingMoney;
    @InjectView(R.id.layoutAttentionCircle)
    FrameLayout attentionCircleLayout;
    @InjectView(R.id.textViewSavingMaoney)
    TextView textViewSavingMaoney;
    @InjectView(R.id.textViewSaveRouming)
    TextView textViewSaveRouming;
    @InjectView(R.id.textViewSaveTraffic)
    TextView textViewSaveTraffic;
    @InjectView(R.id.layoutMainAutoconnect)
    RelativeLayout layoutMainAutoconnect;
    @InjectView(R.id.buttonMainStartSavingMoney)
    Button buttonMainStartSavingMoney;

    @InjectView(R.id.mainSearchTopPanel)
    RelativeLayout mainSearchTopPanel;
    @InjectView(R.id.mainSearchTopImageViewPlase)
    ImageView imageViewPlase;
    @InjectView(R.id.mainSearchTopTextViewPlase)
    TextView textViewTopPlaseName;
    @InjectView(R.id.mainSearchTopFrameLayoutClose)
    FrameLayout frameLayoutTopClose;
    @InjectView(R.id.mainSearchTopTextViewTime)
    TextView textViewTopSearchTime;
    @InjectView(R.id.mainSearchTopTextViewWeather)
    TextView textViewTopSearchWeather1;
    @InjectView(R.id.mainSearchTopTextViewWeather2)
    TextView textViewTopSearchWeather2;
    @InjectView(R.id.mainSearchTopTextViewCurrency)
    TextView textViewTopSearchCurrency1;
    @InjectView(R.id.mainSearchTopTextViewCurrency2)
    TextView textViewTopSearchCurrency2;
    @InjectView(R.id.mainSearchTopTextViewTime2)
    TextView textViewTopSearchTime2;
    @InjectView(R.id.relativeLayoutSort)
    RelativeLayout relativeLayoutSortPanel;
    @InjectView(R.id.frameLayoutSort)
    FrameLayout frameLayoutBgSort;
    @InjectView(R.id.relativeLayoutSortDistance)
    RelativeLayout relativeLayoutSortDistance;
    @InjectView(R.id.relativeLayoutSortDate)
    RelativeLayout relativeLayoutSortDate;
    @InjectView(R.id.relativeLayoutSortSpeed)
    RelativeLayout relativeLayoutSortSpeed;
    @InjectView(R.id.imageViewCheckSortSpeed)
    ImageView imageViewCheckSortSpeed;
    @InjectView(R.id.imageViewCheckSortDate)
    ImageView imageViewCheckSortDate;
    @InjectView(R.id.imageViewCheckSortDistance)
    ImageView imageViewCheckSortDistance;
    @InjectView(R.id.textViewFilterSubtitleData)
    TextView textViewFilterSubtitleData;
    @InjectView(R.id.textViewFilterSubtitleSpeed)
    TextView textViewFilterSubtitleSpeed;
    @InjectView(R.id.mainFragmentTvHotspotsAroundMe)
    TextView mainFragmentTvHotspotsAroundMe;

    /**
     * Built up by appendLocationName during loadPlaceDetails as a comma-separated list, broadest
     * name last.
     */
    private String locationText;

    private StatisticModel statisticModel;
    private Long currentTime;
    private Typeface weatherTypeface;
    private Country country;
    /**
     * Offset of the searched place from GMT in seconds, as the division by 3600 into hours shows;
     * 0 until loadTimeZone finds a nearby city.
     */
    private double timeZoneOffset = 0;

    /**
     * Label such as "(GMT+5.30)" built in loadTimeZone; left empty when there is no nearby city or
     * the offset is exactly 0.
     */
    private String gmtOffsetText;
    private String weatherCode;
    private String temperature;
    /**
     * Text for the place name view; only appendLocationName assigns it, once the searched place's
     * own name is reached in the chain.
     */
    private Spannable spannableLocation;
    /**
     * True while the top panel is on screen; it stops showTopPanelIfReady from animating twice and
     * lets hideTopPanel skip work when the panel is already hidden.
     */
    private boolean topPanelShown = false;
    /**
     * The flags below are set by the three background loads and cleared together by hideTopPanel
     * and by a new SearchItemSelected.
     */
    private boolean timeLoaded;
    private boolean searchReady;
    private boolean weatherLoaded;
    private boolean countryLoaded;
    private boolean placeNameLoaded;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * No-arg constructor, the one Android uses when it recreates the fragment; searchPlace is then
     * null and searchTime 0.
     */
    public SearchFragment() {
        super(true);
        setHasOptionsMenu(true);
    }

    /**
     * Android recreates fragments through the no-arg constructor, so the place and time passed
     * here are not restored after recreation.
     */
    @SuppressLint("ValidFragment")
    public SearchFragment(SearchPlace searchPlace, Long searchTime) {
        super(true);
        setHasOptionsMenu(true);
        this.searchPlace = searchPlace;
        this.searchTime = searchTime;
    }

    /**
     * Fetches the current time and the nearby city for the given point, then fills the time, GMT
     * offset and currency views. doWork stores its results in fields that onSuccess reads.
     */
    private void loadTimeZone(final LatLng searchPlaceCoord) {
        new SimpleBackgroundTask<Void>(getActivity()) {
            @Override
            protected Void doWork() throws Exception {
                // Fetched before the city so onSuccess can format the local time from it together
                // with timeZoneOffset.
                currentTime = WiFiMapApi.getInstance().getCurrentTime();

                // The API takes longitude before latitude, which is the order passed here.
                NearbyCity nearbyCity = WiFiMapApi.getInstance().getNearbyCity(searchPlaceCoord.longitude, searchPlaceCoord.latitude);
                // Reset first so a previous place's label is not kept when this place has no
                // nearby city.
                gmtOffsetText = "";
                if (nearbyCity != null) {
                    country = nearbyCity.country;
                    timeZoneOffset = nearbyCity.city.time_zone_offset;

                    // Example: an offset of 19800 gives 5.5 hours and 19800 % 3600 = 1800 seconds,
                    // so 30 minutes, which yields "(GMT+5.30)"; an offset of 3600 gives 1 hour and
                    // 0 minutes, so "(GMT+1)". Only the integer parts are printed.
                    double resultGmtHour = (timeZoneOffset / 3600);
                    double resultGmtMinute = (timeZoneOffset % 3600 / 60);
                    if (resultGmtHour > 0) {
                        if (resultGmtMinute > 0)
                            gmtOffsetText = "(GMT+" + String.valueOf((int) resultGmtHour) + "." + String.valueOf((int) resultGmtMinute) + ")";
                        else
                            gmtOffsetText = "(GMT+" + String.valueOf((int) resultGmtHour) + ")";
                    } else if (timeZoneOffset == 0.0) {
                        gmtOffsetText = "";

                    } else {
                        // For a negative offset the remainder keeps the sign of the dividend in
                        // Java, so minutes come out zero or negative; -12600 gives -3.5 hours and
                        // -30 minutes, shown as "(GMT-3.30)".
                        if (resultGmtMinute > 0) {
                            gmtOffsetText = "(GMT" + String.valueOf((int) resultGmtHour) + "." + String.valueOf((int) resultGmtMinute) + ")";
                        } else if (resultGmtMinute < 0) {
                            // minutes of a negative offset are shown without their own sign
                            gmtOffsetText = "(GMT" + String.valueOf((int) resultGmtHour) + "." + String.valueOf((int) -resultGmtMinute) + ")";
                        } else {
                            gmtOffsetText = "(GMT" + String.valueOf((int) resultGmtHour) + ")";
                        }

                    }

                }
                return null;
            }

            // Clears the time and currency views and leaves both flags false, so the top panel
            // cannot appear for this search.
            @Override
            protected void onError(Exception e) {
                textViewTopSearchTime.setText("");
                textViewTopSearchTime2.setText("");
                textViewTopSearchCurrency1.setText("");
                textViewTopSearchCurrency2.setText("");
                countryLoaded = false;
                timeLoaded = false;
                ErrorReporter.logException(e);
            }

            // Views are filled only when a country was found, but both flags are set either way,
            // so the top panel can still appear with blank time and currency when no nearby city
            // exists.
            @Override
            protected void onSuccess(Void aVoid) {
                if (country != null) {
                    textViewTopSearchTime.setText(TimeUtils.formatTime(currentTime, timeZoneOffset));
                    textViewTopSearchTime2.setText(gmtOffsetText);
                    textViewTopSearchCurrency1.setText(country.currency_symbol);
                    textViewTopSearchCurrency2.setText("(" + country.currency_code + ")");
                }
                countryLoaded = true;
                timeLoaded = true;
                showTopPanelIfReady();
            }
        }.start();
    }

    /**
     * Looks up weather by the region and country names gathered in loadPlaceDetails, then fills
     * the weather icon and temperature views.
     */
    private void loadWeather(final List<String> locationNames) {
        new SimpleBackgroundTask<Void>(this) {
            @Override
            protected Void doWork() throws Exception {
                // Any null link in this chain of fields throws inside doWork, which sends the task
                // to onError.
                YahooWeather yahooWeather = YahooApi.searchWeather(locationNames);

                temperature = yahooWeather.query.results.channel.item.condition.temp;
                weatherCode = yahooWeather.query.results.channel.item.condition.code;
                return null;
            }

            @Override
            protected void onError(Exception e) {
                textViewTopSearchWeather1.setText("");
                textViewTopPlaseName.setText("");
                weatherLoaded = false;
                ErrorReporter.logException(e);
            }

            @Override
            protected void onSuccess(Void aVoid) {
                updateWeatherViews(aVoid);
            }

            protected void updateWeatherViews(Void result) {
                // The code is parsed as an int and used as an index into the icon table. Codes
                // not below the table length fall back to a fixed glyph. Html.fromHtml turns the
                // entry into the character drawn by the weather typeface set in onCreateView.
                if (weatherCode != null && !weatherCode.isEmpty()) {
                    textViewTopSearchWeather1.setText(Html.fromHtml(WeatherUtils.weatherIconCodes.length <= Integer.parseInt(weatherCode) ? "&#xf077;" : WeatherUtils.weatherIconCodes[Integer.parseInt(weatherCode)]));
                }
                // Example: "5" becomes "+5℃", "0" becomes "0℃" and "-3" becomes "-3℃"; only
                // positive values get an explicit plus sign.
                if (temperature != null && !temperature.isEmpty()) {
                    String prefix = "";
                    if (Integer.parseInt(temperature) > 0) {
                        prefix += "+";
                    }
                    prefix += temperature;
                    // The unit sign follows the app's Fahrenheit setting.
                    if (!WeatherUtils.usesFahrenheit()) {
                        prefix += "℃";
                    } else {
                        prefix += "℉";
                    }
                    textViewTopSearchWeather2.setText(prefix);
                }
                // Also shows the place name here, so the name appears even if the weather load
                // finishes after loadPlaceDetails.
                textViewTopPlaseName.setText(spannableLocation);
                weatherLoaded = true;
                showTopPanelIfReady();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }


        }.start();
    }

    /**
     * Adds the middle map fragment and the venues list into their containers on first creation
     * only.
     */
    private void addChildFragments(boolean isRotate) {
        FragmentManager fm = getChildFragmentManager();

        SearchMiddleFragment mapFragment;
        // When the fragment is being recreated the child FragmentManager restores its children
        // itself, so adding them again would create duplicates.
        if (!isRotate) {
            mapFragment = new SearchMiddleFragment(searchPlace, this.searchTime);
            fm.beginTransaction().add(R.bool.search_middle_container, mapFragment).add(R.bool.search_venues_container, new VenuesListSearchFragment()).commit();
        }
    }

    /**
     * Prepends a name to locationText and returns false once the searched place's own name is
     * reached, which stops the chain in loadPlaceDetails. Example: "France", then "Paris", then a
     * place named "Louvre" gives "Louvre, Paris, France". A null localityName adds nothing.
     */
    private boolean appendLocationName(String localityName) {
        // Returning true means the chain in loadPlaceDetails goes on to the next, narrower name.
        boolean ret = true;
        // Null or blank names add nothing but return true, so the chain goes on.
        if (localityName == null || localityName.trim().isEmpty()) {
        } else if (!localityName.equals(searchPlace.name)) {
            // The first name becomes the whole text; later names go in front with a comma, so the
            // broadest name stays last.
            if (locationText.trim().length() > 0)
                locationText = localityName + ", " + locationText;
            else
                locationText = localityName;
        } else {
            // Example: searching a place whose name equals the country makes the first call land
            // here with locationText still empty, so the label is just that name and the locality
            // is never added.
            if (locationText.trim().length() > 0)
                spannableLocation = new SpannableString(searchPlace.name + ", " + locationText);
            else
                spannableLocation = new SpannableString(searchPlace.name);
            locationText = searchPlace.name + locationText;
            ret = false;
        }
        return ret;
    }


    // sort types: 0 - date, 1 - distance, 2 - speed
    private void updateSortIcons(int type) {
        imageViewCheckSortSpeed.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        imageViewCheckSortDistance.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        imageViewCheckSortDate.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fades the dim background out and slides the sort panel down off screen, then sets both to
     * GONE when their animations end so they no longer take touches.
     */
    private void hideSortPanel() {
        frameLayoutBgSort.animate().alpha(0.f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                frameLayoutBgSort.setVisibility(View.GONE);
            }
        });
        // Posted so the panel's height is read after layout; onCreateView calls this before the
        // view is measured, when getHeight would still be 0 and the panel would not move off
        // screen.
        relativeLayoutSortPanel.post(new Runnable() {
            @Override
            public void run() {
                relativeLayoutSortPanel.animate().translationY(relativeLayoutSortPanel.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        relativeLayoutSortPanel.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    /**
     * Reverses hideSortPanel; each view is made VISIBLE as its animation starts, so the fade and
     * slide are seen from the beginning.
     */
    private void showSortPanel() {
        frameLayoutBgSort.animate().alpha(1.f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                frameLayoutBgSort.setVisibility(View.VISIBLE);
            }
        });
        relativeLayoutSortPanel.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                relativeLayoutSortPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Attaches the map fragment under a fixed tag so it can be found again when the fragment is
     * recreated.
     */
    private void addMapFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A map fragment kept by the child FragmentManager is reused rather than added a second
        // time.
        fragmentMap = (SearchMapFragment) fragmentManager.findFragmentByTag("MAP_FRAGMENT_SEARCH");
        if (fragmentMap != null) {
            // The progress bar and zoom text are new objects after each inflation, so they are
            // handed to the map fragment on both paths.
            fragmentMap.setProgressViews(progressBar, zoomInText);
        } else {
            fragmentMap = new SearchMapFragment(searchPlace);
            fragmentMap.setProgressViews(progressBar, zoomInText);
            // commitAllowingStateLoss lets this posted commit go through without an exception even
            // if the activity has already saved its state.
            fragmentManager.beginTransaction().add(R.id.mapFragmentContainer, fragmentMap, "MAP_FRAGMENT_SEARCH").commitAllowingStateLoss();
        }
    }

    /**
     * Sets the bottom sheet's peek height from the laid-out root height, ties zoom control
     * visibility to the sheet state, and then adds the map.
     */
    private void setupBottomSheet() {
        int parent = rootView.getHeight();
        int margin = ViewUtils.dpToPixelsRounded(0);

        int effectiveHeight = parent - margin;

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomPanel);
        // Example: with a root height of 1550 px and a margin of 0, the peek height is 1550 / 3.1
        // = 500 px, about a third of the screen.
        bottomSheetBehavior.setPeekHeight((int) (margin + effectiveHeight / 3.1));

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                try {
                    // Expanded hides the zoom controls, collapsed or hidden shows them; dragging
                    // and settling states leave them as they are.
                    if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                        hideZoomControls();
                    } else if (BottomSheetBehavior.STATE_COLLAPSED == newState || BottomSheetBehavior.STATE_HIDDEN == newState) {

                        showZoomControls();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float progressSlide) {
            }
        });

        // The map is added on a later message, and only if the host activity is still attached by
        // then.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() != null)
                    addMapFragment();
            }
        });
    }

    /**
     * The Up arrow is shown only while a search is active, and the title follows getTitle.
     */
    private void updateActionBar() {
        getHostActivity().setDisplayHomeAsUp(hasSearchPlace());
        getHostActivity().setActionBarTitle(getTitle());
    }

    /**
     * Runs setupBottomSheet once the root view reports a positive height, because the peek height
     * is derived from that height and would be 0 before layout.
     */
    private void setupBottomSheetWhenLaidOut() {
        ViewUtils.runWhenReady(rootView, new Runnable() {
            @Override
            public void run() {
                setupBottomSheet();
            }
        }, new Lambda.Factory() {
            Boolean isRootLaidOut() {
                return rootView.getHeight() > 0;
            }

            @Override
            public Object produce() {
                return isRootLaidOut();
            }
        });
    }

    /**
     * searchPlace is cleared first so updateActionBar drops the Up arrow and shows the app title,
     * and so any load still running cannot show the top panel through showTopPanelIfReady.
     */
    private void cancelSearch() {
        searchPlace = null;
        hideTopPanel();
        EventBus.getDefault().post(new SearchResultCancelled());
        updateActionBar();
    }

    /**
     * Fetches the place's address parts in the current language, starts the weather load with them
     * and builds the place name label.
     */
    private void loadPlaceDetails() {
        new SimpleBackgroundTask<Void>(this) {
            @Override
            protected Void doWork() throws Exception {
                // Throws when searchPlace is null, since its placeId is read; the task then ends
                // in onError.
                DetailsPlaceResult placeResult = GooglePlacesApi.getInstance().getPlaceDetails(GooglePlacesApi.getApiKey(), searchPlace.placeId, Support.currentLanguage());
                locationText = "";
                List<String> itemsSearch = new ArrayList<>();


                // Only non-empty names are sent to the weather lookup; region first, then country.
                if (placeResult.result.getAdministrativeAreaLevel1() != null && !placeResult.result.getAdministrativeAreaLevel1().isEmpty()) {
                    itemsSearch.add(placeResult.result.getAdministrativeAreaLevel1());
                }
                if (placeResult.result.getCountry() != null && !placeResult.result.getCountry().isEmpty()) {
                    itemsSearch.add(placeResult.result.getCountry());
                }

                loadWeather(itemsSearch);

                // The short-circuit stops the chain at the first name equal to the searched
                // place's name. Otherwise it runs country, locality and finally the place's own
                // name, which sets spannableLocation whenever that name is not blank.
                if (appendLocationName(placeResult.result.getCountry())
                        && appendLocationName(placeResult.result.getLocality())) {
                    appendLocationName(searchPlace.name);
                }

                return null;
            }

            @Override
            protected void onError(Exception e) {
                textViewTopPlaseName.setText("");
                ErrorReporter.logException(e);
            }

            // The label is shown here and by the weather load, so it appears whichever finishes
            // last.
            @Override
            protected void onSuccess(Void placeResult) {
                textViewTopPlaseName.setText(spannableLocation);
                placeNameLoaded = true;
                showTopPanelIfReady();
            }
        }.start();
    }

    // The top panel appears only after time, weather, country and place name have all been loaded
    private void showTopPanelIfReady() {
        if (!topPanelShown && timeLoaded && weatherLoaded && countryLoaded && placeNameLoaded && hasSearchPlace()) {
            // Set before the animation starts so calls arriving from the other loads do not start
            // a second one.
            topPanelShown = true;
            mainSearchTopPanel.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationEnd(animation);
                    mainSearchTopPanel.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Does nothing unless the panel is shown; it then clears every load flag so the next search
     * must load all four parts again before the panel returns.
     */
    private void hideTopPanel() {
        if (topPanelShown) {
            timeLoaded = searchReady = weatherLoaded = countryLoaded = placeNameLoaded = topPanelShown = false;
            final int height = mainSearchTopPanel.getHeight();
            // Slides the panel up by its own height, moving it fully off the top edge.
            mainSearchTopPanel.animate().translationY(-height).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    /**
     * True while a search result is active; the gate used by the title, action bar, back handling
     * and top panel.
     */
    public boolean hasSearchPlace() {
        return searchPlace != null;
    }

    /**
     * Bound by SearchFragment$$ViewInjector; moves the bottom sheet back to its peek height.
     */
    @OnClick(R.id.tvHintDragTheBar)
    public void onHiddenBottomBarClick() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomPanel);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Back first closes the sort panel. If a search is active it is cancelled and true is returned
     * so the host does not handle the press; otherwise false is returned.
     */
    @Override
    public boolean onBackPressed() {
        boolean eaten = false;

        hideSortPanel();

        if (hasSearchPlace()) {
            // Read before cancelSearch, which sets searchPlace to null.
            boolean searchButtonWithoutText = searchPlace.isSinglePlace();
            cancelSearch();
            getHostActivity().setDisplayHomeAsUp(false);
            hideTopPanel();

            if (searchButtonWithoutText) {
                EventBus.getDefault().post(new ShowTab(Tab.DOWNLOADS));
            }
            // After cancelling a single-place search the app also switches to the downloads tab.
            eaten = true;
        }
        return eaten;
    }

    /**
     * A single place shows its own name, a query search shows the formatted results title with the
     * query, and no search shows the app name.
     */
    @Override
    public String getTitle() {
        return hasSearchPlace() ? searchPlace.isSinglePlace() ? searchPlace.name : getResString(R.string.title_search_results, searchPlace.query) : getResString(R.string.app_name);
    }

    /**
     * Shows the search and sort buttons, hides the update layout, and picks the update icon by
     * whether an update is needed.
     */
    @Override
    public void refreshToolbar() {
        super.refreshToolbar();
        getHostActivity().getRelativeLayoutUpdateButton().setVisibility(View.GONE);
        getHostActivity().getImageViewSearchButton().setVisibility(View.VISIBLE);
        getHostActivity().getImageViewSortButton().setVisibility(View.VISIBLE);
        getHostActivity().refreshColorToolBar();
        if (Settings.isNeedUpdate()) {
            // The two-argument getDrawable that takes a theme exists from Lollipop on; older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getHostActivity().getImageViewUpdateButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_toolbar_update_selector, getContext().getTheme()));
            } else {
                getHostActivity().getImageViewUpdateButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_toolbar_update_selector));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getHostActivity().getImageViewUpdateButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_toolbar_menu_button_update_normal_selector, getContext().getTheme()));
            } else {
                getHostActivity().getImageViewUpdateButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_toolbar_menu_button_update_normal_selector));
            }
        }
    }

    /**
     * Leaving this tab closes the sort panel before the base class cleanup.
     */
    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        hideSortPanel();
        cleanUp();
    }

    /**
     * Fades the zoom controls back in over 300 ms; alpha only, so the views keep their place in
     * the layout.
     */
    public void showZoomControls() {
        myLocationButton.animate().alpha(1.f).setDuration(300).start();
        zoomInText.animate().alpha(1.f).setDuration(300).start();
    }

    public void hideZoomControls() {
        myLocationButton.animate().alpha(0.f).setDuration(300).start();
        zoomInText.animate().alpha(0.f).setDuration(300).start();
    }

    /**
     * The bottom sheet setup starts here, after the view hierarchy exists, and waits for layout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBottomSheetWhenLaidOut();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code passed to SearchActivity.show by the search button below.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // A forced interstitial is shown only when more time than the configured delay has
            // passed since the last one and the forced count is below the fallback limit.
            if (System.currentTimeMillis() - Settings.getLastForcedAdTime() > Settings.getForcedInterstitialDelayTime() && Settings.getLastForcedAdCount() < Settings.getInterstitialCountFallback()) {
                Analytics.trackEvent("ForcedAd", "search_ad", "");
                Settings.setShowInterstitial(true);
                ((BaseActivity) getActivity()).showAdInterstitial();
            }
            // The chosen place is sent as a SearchItemSelected event, which
            // onEventMainThread(SearchItemSelected) in this class handles when this fragment
            // receives bus events.
            SearchPlace searchPlace = data.getParcelableExtra("SEARCH_PLACE");
            EventBus.getDefault().post(new SearchItemSelected(searchPlace));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The menu arguments are not used; this wires the host activity's toolbar buttons instead,
     * each only when the host and the button exist.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getHostActivity() != null && getHostActivity().getImageViewSearchButton() != null) {
            getHostActivity().getImageViewSearchButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTopPanel();
                    // A multi-place search reopens the search screen with its query; a single
                    // place or no search starts with empty text.
                    SearchActivity.show(SearchFragment.this, 1000, searchPlace == null || searchPlace.isSinglePlace() ? "" : searchPlace.query);
                }
            });
        }
        if (getHostActivity() != null && getHostActivity().getRelativeLayoutUpdateButton() != null) {
            getHostActivity().getRelativeLayoutUpdateButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network connection the update screen is not opened and an error
                    // dialog is shown instead.
                    if (!WiFiMapApplication.getInstance().isNetworkConnected()) {
                        Dialogs.showErrorMessageDialog(R.string.main_fragment_error_no_net, getContext());
                    } else {
                        hideTopPanel();
                        startActivity(new Intent(getContext(), UpdateActivity.class));
                    }
                }
            });
        }
        if (getHostActivity() != null && getHostActivity().getImageViewSortButton() != null) {
            getHostActivity().getImageViewSortButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dim background's visibility stands for whether the sort panel is open.
                    if (frameLayoutBgSort.getVisibility() == View.VISIBLE) {
                        hideSortPanel();
                    } else {
                        showSortPanel();
                    }
                }
            });
        }
    }

    /**
     * Inflates the layout, binds views, sets initial view states and listeners, and adds the child
     * fragments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_main_search, container, false);
        // Calls SearchFragment$$ViewInjector.inject; every @InjectView field is null before this
        // line.
        ButterKnife.inject(this, result);
        // The map fragment controls these two views after addMapFragment hands them over; they
        // start hidden.
        progressBar.setVisibility(View.GONE);
        zoomInText.setVisibility(View.GONE);
        // Starts the sort panel off screen and GONE; the slide waits for layout through the post
        // in hideSortPanel.
        hideSortPanel();
        statisticModel = StatisticModel.getInstance();
        weatherTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                "weathericons-regular-webfont.ttf");
        textViewFilterSubtitleSpeed.setText(String.format(getString(R.string.menu_settings_sort_speed_hint), Settings.getSpeedSortCount()));
        // Integer division by 24, 60 and 60 turns the stored count into whole days; 604800 gives
        // 7.
        textViewFilterSubtitleData.setText(String.format(getString(R.string.menu_settings_sort_date_hint), Settings.getSortTimeCount() / 24 / 60 / 60));
        textViewTopSearchWeather1.setTypeface(weatherTypeface);

        // A non-null saved state means recreation, in which case the child fragments are restored
        // and not added.
        addChildFragments(savedInstanceState != null);
        // A no-op listener makes the panel consume its own taps, so they are not taken as taps
        // outside it.
        relativeLayoutSortPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //do nothing
            }
        });
        frameLayoutBgSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSortPanel();
            }
        });

        // Swiping the top panel upward dismisses it like the close button.
        mainSearchTopPanel.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeUp() {
                hideTopPanel();
            }
        });

        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentMap != null) {
                    // When the panel toggler is expanded it is collapsed first, and the map
                    // centers on the user after 500 ms.
                    if (panelToggler != null && panelToggler.isExpanded()) {
                        panelToggler.setExpanded(false, true);
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragmentMap.showMyLocation();
                            }
                        }, 500);

                    } else {
                        fragmentMap.showMyLocation();

                    }
                }
            }
        });
        // Each sort option posts the same sort code to listeners, the host's sort button and the
        // check icons, then closes the panel and confirms with a toast; 1 is distance, 0 date, 2
        // speed.
        relativeLayoutSortDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FilterVenuesEvent(1));
                hideSortPanel();
                getHostActivity().updateSortButton(1);
                updateSortIcons(1);
                Toast.makeText(getHostActivity(), getHostActivity().getString(R.string.menu_settings_sort_option_distance), Toast.LENGTH_SHORT).show();
            }
        });
        relativeLayoutSortDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FilterVenuesEvent(0));
                hideSortPanel();
                getHostActivity().updateSortButton(0);
                updateSortIcons(0);
                Toast.makeText(getHostActivity(), getHostActivity().getString(R.string.menu_settings_sort_option_time), Toast.LENGTH_SHORT).show();

            }
        });
        relativeLayoutSortSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FilterVenuesEvent(2));
                hideSortPanel();
                getHostActivity().updateSortButton(2);
                updateSortIcons(2);
                Toast.makeText(getHostActivity(), getHostActivity().getString(R.string.menu_settings_sort_option_speed), Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the first-time autoconnect setup until that is done, and the statistics screen
        // after; the layout below does the same.
        buttonMainStartSavingMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.isStateFirstTimeAutoConnect()) {
                    getActivity().startActivity(new Intent(getActivity(), FirstTimeAutoconnectActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), StatisticActivity.class));
                }

            }
        });
        layoutMainAutoconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.isStateFirstTimeAutoConnect()) {
                    getActivity().startActivity(new Intent(getActivity(), FirstTimeAutoconnectActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), StatisticActivity.class));
                }

            }
        });
        frameLayoutTopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTopPanel();
            }
        });

        // Top margins for the location button, zoom text and top panel come from dimension
        // resources and replace the layout's values.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myLocationButton.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.search_button_plus_margin_top);
        myLocationButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) zoomInText.getLayoutParams();
        layoutParams2.topMargin = getResources().getDimensionPixelSize(R.dimen.search_mapzoom_text_margin_top);
        zoomInText.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mainSearchTopPanel.getLayoutParams();
        layoutParams3.topMargin = getResources().getDimensionPixelSize(R.dimen.search_mapzoom_text_margin_top);
        mainSearchTopPanel.setLayoutParams(layoutParams3);
        return result;
    }

    /**
     * Before destruction a sort code of 1, distance, is posted so listeners go back to that order.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new FilterVenuesEvent(1));
        super.onDestroy();
    }

    public void onEventMainThread(StateAdShow event) {

    }

    /**
     * Starts a new search result: stores the place, clears the top panel texts, and loads time
     * zone and place details; the weather load starts from within loadPlaceDetails.
     */
    public void onEventMainThread(SearchItemSelected event) {
        searchPlace = event.getPlace();
        textViewTopSearchTime.setText("");
        textViewTopSearchTime2.setText("");
        textViewTopSearchCurrency1.setText("");
        textViewTopSearchCurrency2.setText("");
        textViewTopSearchWeather1.setText("");
        textViewTopPlaseName.setText("");
        textViewTopSearchCurrency1.setText("");
        textViewTopSearchCurrency2.setText("");
        textViewTopPlaseName.setText("");

        // topPanelShown is not touched here; the search button calls hideTopPanel before the
        // search screen opens, which clears it so the panel can slide in again.
        timeLoaded = searchReady = weatherLoaded = countryLoaded = placeNameLoaded = false;

        // Throws if the event carries no place, since latLng is read from it.
        loadTimeZone(searchPlace.latLng);
        loadPlaceDetails();
        updateActionBar();
    }

    /**
     * The count text changes only for positive values; 0 or less leaves the previous text.
     */
    public void onEventMainThread(UpdateListVenuesEvent event) {
        if (event.getListType() > 0) {
            mainFragmentTvHotspotsAroundMe.setText(event.getListType() + " ");
        }
    }

    /**
     * The sort panel is closed whenever the fragment pauses, so it is not left open on return.
     */
    @Override
    public void onPause() {
        hideSortPanel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
