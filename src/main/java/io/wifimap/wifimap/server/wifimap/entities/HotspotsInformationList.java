/*
 * Wraps a list of scans under the hotspots_information key for the upload. The list is stored as
 * given, not copied.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.List;

public class HotspotsInformationList {
    public List<HotspotsParams> hotspots_information;

    public HotspotsInformationList(List<HotspotsParams> hotspotsInformation) {
        this.hotspots_information = hotspotsInformation;
    }
}
