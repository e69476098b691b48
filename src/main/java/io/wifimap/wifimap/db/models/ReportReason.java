/*
 * Maps a report reason position to its localized title and detail text through two parallel arrays
 * of resource ids.
 */
package io.wifimap.wifimap.db.models;

import android.content.Context;

import io.wifimap.wifimap.R;

public class ReportReason {
    /**
     * Entry i here and entry i in reasonDetailIds describe the same reason, so both arrays must
     * keep the same order and length; valid positions are 0 to 6.
     */
    private static final int[] reasonIds = new int[] {
            R.string.reason_wrong_name,
            R.string.reason_wrong_information,
            R.string.reason_not_available,
            R.string.reason_no_longer_available,
            R.string.reason_incorrect_location,
            R.string.reason_spam,
            R.string.reason_image_all
    };

    private static final int[] reasonDetailIds = new int[] {
            R.string.reason_wrong_name_details,
            R.string.reason_wrong_information_details,
            R.string.reason_not_available_details,
            R.string.reason_no_longer_available_details,
            R.string.reason_incorrect_location_details,
            R.string.reason_spam_details,
            R.string.reason_image_all_details
    };

    public static String getReasonTitle(Context context, int position) {
        // A position outside the arrays throws ArrayIndexOutOfBoundsException, and a non-positive
        // id yields an empty string.
        return reasonIds[position] > 0 ? context.getString(reasonIds[position]) : "";
    }

    public static String getReasonDetail(Context context, int position) {
        return reasonDetailIds[position] > 0 ? context.getString(reasonDetailIds[position]) : "";
    }
}
