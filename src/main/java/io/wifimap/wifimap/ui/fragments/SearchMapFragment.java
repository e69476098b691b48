package io.wifimap.wifimap.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.SearchItemSelected;
import io.wifimap.wifimap.events.SearchResultCancelled;
import io.wifimap.wifimap.events.UserLocationUpdated;
import io.wifimap.wifimap.events.WiFiVenuesServerQueueUpdated;
import io.wifimap.wifimap.jobs.LoadWiFiVenuesFromServerJob;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.SearchPlace;
import io.wifimap.wifimap.utils.Geometry;

/**
 * The map part of the search screen. No map renderer is in the build, so it shows the point the
 * map is centered on: the searched place, or the user's location after showMyLocation. The
 * hotspots around each point it shows are loaded from the server.
 */
public class SearchMapFragment extends BaseFragment {

    private SearchPlace searchPlace;
    private TextView centerText;
    private SmoothProgressBar progressBar;
    private TextView zoomInText;

    public SearchMapFragment() {
        super(true);
    }

    @SuppressLint("ValidFragment")
    public SearchMapFragment(SearchPlace searchPlace) {
        super(true);
        this.searchPlace = searchPlace;
    }

    /**
     * The search screen's progress bar and "zoom in" text, which belong to the map.
     */
    public void setProgressViews(SmoothProgressBar progressBar, TextView zoomInText) {
        this.progressBar = progressBar;
        this.zoomInText = zoomInText;
    }

    public void showMyLocation() {
        showCenter(Settings.getUserLocation());
    }

    public void onEventMainThread(final SearchItemSelected event) {
        searchPlace = event.getPlace();
        showCenter(searchPlace.latLng);
    }

    public void onEventMainThread(final SearchResultCancelled event) {
        searchPlace = null;
        showMyLocation();
    }

    public void onEventMainThread(final UserLocationUpdated event) {
        if (searchPlace == null) {
            showCenter(event.getLatLng());
        }
    }

    /** The event holds true once no load is running, as the venue list reads it. */
    public void onEventMainThread(final WiFiVenuesServerQueueUpdated event) {
        if (progressBar != null) {
            progressBar.setVisibility(event.getQueued() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_map, container, false);
        centerText = (TextView) view.findViewById(R.id.search_map_center);
        showCenter(searchPlace != null ? searchPlace.latLng : Settings.getUserLocation());
        return view;
    }

    private void showCenter(LatLng center) {
        if (centerText != null) {
            centerText.setText(center == null ? "" : getString(R.string.search_map_center, center.latitude, center.longitude));
        }
        if (center != null) {
            WiFiMapApplication.getInstance().getJobManager().addJobInBackground(
                    new LoadWiFiVenuesFromServerJob(Geometry.boundsAround(center, 7e3)));
        }
    }
}
