/*
 * Runs a place search on every edit of the query field and lists what comes back. Each trimmed,
 * non-empty text queues a SearchGooglePlacesJob in the background, and the results arrive as a
 * SearchResult event on the main thread, but only while the screen is started. The event rebuilds
 * the places and the rows together, so a tapped row's position indexes the matching place, which
 * is returned to the calling fragment.
 */
package io.wifimap.wifimap.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.SearchResult;
import io.wifimap.wifimap.jobs.SearchGooglePlacesJob;
import io.wifimap.wifimap.server.googleplaces.entities.GooglePlace;
import io.wifimap.wifimap.ui.SearchPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by the typed text (SearchGooglePlacesJob) and lists them. Tapping one returns
 * it as the SearchPlace extra "SEARCH_PLACE".
 */
public class SearchActivity extends BaseActivity {

    private static final String EXTRA_QUERY = "QUERY";

    /**
     * Parallel to the adapter: row i shows places.get(i), and onEventMainThread rebuilds both in
     * the same order.
     */
    private final List<GooglePlace> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The query of the results on screen, taken from the event and not from the field, so the
     * returned SearchPlace matches the listed places even after further typing.
     */
    private String query = "";

    public static void show(Fragment fragment, int requestCode, String query) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra(EXTRA_QUERY, query);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EditText queryText = (EditText) findViewById(R.id.search_query);
        ListView results = (ListView) findViewById(R.id.search_results);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        results.setAdapter(adapter);
        results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GooglePlace place = places.get(position);
                LatLng latLng = new LatLng(place.location.latitude, place.location.longitude);
                // The result carries the place's coordinates, name and place_id, plus the query
                // that found it.
                setResult(RESULT_OK, new Intent().putExtra("SEARCH_PLACE", new SearchPlace(latLng, place.name, place.place_id, query)));
                finish();
            }
        });
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search, and the last SearchResult delivered replaces the
                // list.
                search(s.toString().trim());
            }
        });
        // Setting the text fires afterTextChanged, so the query passed in by show starts a search
        // right away.
        queryText.setText(getIntent().getStringExtra(EXTRA_QUERY));
    }

    private void search(String text) {
        // Blank text queues no job, so the previous results stay listed.
        if (!text.isEmpty()) {
            WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new SearchGooglePlacesJob(text));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guards against registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Results posted while the screen is stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(SearchResult result) {
        places.clear();
        places.addAll(result.getPlaces());
        query = result.getQuery();
        adapter.clear();
        for (GooglePlace place : places) {
            // A row reads "name, address", or just the name when the address is null.
            adapter.add(place.address != null ? place.name + ", " + place.address : place.name);
        }
    }
}
