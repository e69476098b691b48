/*
 * Pulls the server's hotspot cancellation requests for this installation and stores their hotspot
 * ids in settings. It then deletes those venues from the local database and broadcasts
 * VENUES_UPDATED so listeners refresh. An installation id of 0 skips the call, a null response
 * changes nothing, and ServerException propagates to the caller.
 */
package io.wifimap.wifimap.utils;

import android.content.Intent;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.HotspotCancellation;
import io.wifimap.wifimap.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class UserUtils {
	public static void syncCancelledHotspots() throws ServerException {
		if (Settings.getInstallationId() != 0) {
			Long installationId = Settings.getInstallationId();
			String token = (WiFiMapApplication.getInstance().getUserToken() != null) ? WiFiMapApplication.getInstance().getUserToken() : null;
			HotspotCancellation hotspotCancellation = WiFiMapApi.getInstance().getHotspotCancellations(installationId, token);
			if (hotspotCancellation != null) {
				List<Long> cancelHotspotIds = new ArrayList<>();
				if (hotspotCancellation.getHotspotCancellationRequests().size() > 0) {
					for (HotspotCancellation.RemoveHotspot removeHotspot : hotspotCancellation.getHotspotCancellationRequests()) {
						cancelHotspotIds.add(removeHotspot.hotspot_id);
					}
				}
				// An empty list is still handed to settings and to deleteByIds, and the broadcast
				// is still sent.
				Settings.setCancelUserHotspot(cancelHotspotIds);
				WiFiVenuesModel.getInstance().deleteByIds(cancelHotspotIds);
				Intent intent = new Intent("io.wifimap.wifimap.VENUES_UPDATED");
				WiFiMapApplication.getInstance().sendBroadcast(intent);
			}
		}
	}
}
