package io.wifimap.wifimap.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.SearchPlace;

/**
 * The map part of the search screen. No map renderer is in the build, so it shows the point the
 * map is centered on: the searched place, or the user's location after showMyLocation.
 */
public class SearchMapFragment extends Fragment {

    private SearchPlace searchPlace;
    private LatLng center;
    private TextView centerText;
    private SmoothProgressBar progressBar;
    private TextView zoomInText;

    public SearchMapFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchMapFragment(SearchPlace searchPlace) {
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
        center = Settings.getUserLocation();
        showCenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_map, container, false);
        centerText = (TextView) view.findViewById(R.id.search_map_center);
        center = searchPlace != null ? searchPlace.latLng : Settings.getUserLocation();
        showCenter();
        return view;
    }

    private void showCenter() {
        if (centerText != null) {
            centerText.setText(center == null ? "" : getString(R.string.search_map_center, center.latitude, center.longitude));
        }
    }
}
