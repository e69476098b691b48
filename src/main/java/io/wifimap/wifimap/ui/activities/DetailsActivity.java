package io.wifimap.wifimap.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.ui.SearchPlace;

/**
 * One saved venue: its name, network, and distance and address from the searched place.
 */
public class DetailsActivity extends BaseActivity {

    private static final String EXTRA_VENUE_ID = "VENUE_ID";

    public static void show(BaseActivity activity, WiFiVenue venue, SearchPlace searchPlace) {
        activity.startActivity(new Intent(activity, DetailsActivity.class)
                .putExtra(EXTRA_VENUE_ID, venue.getId())
                .putExtra("SEARCH_PLACE", searchPlace));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        WiFiVenue venue = WiFiVenuesModel.getInstance().findById(getIntent().getLongExtra(EXTRA_VENUE_ID, 0));
        if (venue == null) {
            finish();
            return;
        }
        SearchPlace searchPlace = getIntent().getParcelableExtra("SEARCH_PLACE");
        ((TextView) findViewById(R.id.details_name)).setText(venue.getName());
        ((TextView) findViewById(R.id.details_ssid)).setText(venue.getSsid());
        ((TextView) findViewById(R.id.details_description)).setText(searchPlace != null ? venue.getDescription(searchPlace.latLng) : venue.getAddress());
    }
}
