package io.wifimap.wifimap.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.wifimap.wifimap.ui.SearchPlace;

/**
 * The strip between the map and the venue list on the search screen, for the searched place and
 * the time of the search. It shows nothing of its own.
 */
public class SearchMiddleFragment extends Fragment {

    private SearchPlace searchPlace;
    private Long searchTime;

    public SearchMiddleFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchMiddleFragment(SearchPlace searchPlace, Long searchTime) {
        this.searchPlace = searchPlace;
        this.searchTime = searchTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
