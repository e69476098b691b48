package io.wifimap.wifimap.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Rows of the venue list: name (or SSID) and distance from the list's center with the address.
 * The venue being connected (mode 2) and venues seen in the last scan are marked.
 */
public class VenuesListAdapter extends BaseAdapter {

    /**
     * Hooks for the screen that shows the list; the list needs none of them yet.
     */
    public interface VenuesListActionListener {
    }

    private final Context context;
    private final VenuesListActionListener listener;
    private List<WiFiVenue> venues = new ArrayList<>();
    private HashSet<String> availableHotspots = new HashSet<>();
    private LatLng location;
    private boolean isSearch;
    private int filter = 1;
    private int mode;
    private String modeBssid;

    public VenuesListAdapter(Context context, VenuesListActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVenues(List<WiFiVenue> venues) {
        this.venues = venues;
        notifyDataSetChanged();
    }

    public void setAvailableHotspots(HashSet<String> hotspots) {
        availableHotspots = hotspots != null ? hotspots : new HashSet<String>();
        notifyDataSetChanged();
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void onTagManagerReady() {
        notifyDataSetChanged();
    }

    public void setMode(int mode, String bssid) {
        this.mode = mode;
        this.modeBssid = bssid;
        notifyDataSetChanged();
    }

    public void setLocation(LatLng location, boolean isSearch) {
        this.location = location;
        this.isSearch = isSearch;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return venues.size();
    }

    @Override
    public Object getItem(int position) {
        return venues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_venue, parent, false);
        WiFiVenue venue = venues.get(position);
        TextView name = (TextView) view.findViewById(R.id.venue_name);
        TextView description = (TextView) view.findViewById(R.id.venue_description);
        if (venue.isWhatsApp) {
            name.setText(R.string.search_whatsapp_row);
            description.setText("");
            return view;
        }
        String title = venue.getName() != null && !venue.getName().isEmpty() ? venue.getName() : venue.getSsid();
        if (mode == 2 && venue.getBssid() != null && venue.getBssid().equals(modeBssid)) {
            title = context.getString(R.string.search_venue_connecting, title);
        } else if (venue.isAvailable() || (venue.getBssid() != null && availableHotspots.contains(venue.getBssid()))) {
            title = context.getString(R.string.search_venue_available, title);
        }
        name.setText(title);
        String text = location != null && venue.getLat() != null && venue.getLng() != null ? venue.getDescription(location) : venue.getAddress();
        if (filter == 2 && venue.getDownloadSpeed() != null) {
            text = context.getString(R.string.search_venue_speed, venue.getDownloadSpeed()) + " | " + text;
        }
        description.setText(text);
        return view;
    }
}
