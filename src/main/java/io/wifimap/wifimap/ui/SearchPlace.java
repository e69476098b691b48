package io.wifimap.wifimap.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * The place chosen on the search screen: one Google place (placeId set) or the results of a query.
 * It travels back from SearchActivity as the Parcelable extra "SEARCH_PLACE".
 */
public class SearchPlace implements Parcelable {

    public LatLng latLng;
    public String name;
    public String placeId;
    public String query;

    public SearchPlace(LatLng latLng, String name, String placeId, String query) {
        this.latLng = latLng;
        this.name = name;
        this.placeId = placeId;
        this.query = query;
    }

    /**
     * True when one place was picked, false for the results of a typed query.
     */
    public boolean isSinglePlace() {
        return placeId != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latLng.latitude);
        dest.writeDouble(latLng.longitude);
        dest.writeString(name);
        dest.writeString(placeId);
        dest.writeString(query);
    }

    public static final Creator<SearchPlace> CREATOR = new Creator<SearchPlace>() {
        @Override
        public SearchPlace createFromParcel(Parcel in) {
            LatLng latLng = new LatLng(in.readDouble(), in.readDouble());
            return new SearchPlace(latLng, in.readString(), in.readString(), in.readString());
        }

        @Override
        public SearchPlace[] newArray(int size) {
            return new SearchPlace[size];
        }
    };
}
