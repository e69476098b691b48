/*
 * Fetches the first page of notifications, converts them and the venues they carry, and in one
 * database transaction merges the notifications and saves the venues, then posts the whole stored
 * list in NotificationsUpdated. For a logged-in user the mark-all-read call is repeated on each
 * run until it succeeds, and a flag in Settings stops it after that. Any exception is logged and
 * swallowed, so BaseJob's retry rule is not used.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.NotificationsUpdated;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.Notification;
import io.wifimap.wifimap.server.wifimap.entities.WiFiVenue;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.settings.UserHotspot;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Lambda;

import java.util.List;

public class LoadNotificationsFromServerJob extends BaseJob {

	public LoadNotificationsFromServerJob() {
		super(new Params(0).requireNetwork());
	}

	@Override
	public void onAdded() {
	}

	@Override
	protected void onCancel() {
	}

	@Override
	public void onRun() throws Throwable {
		try {
			final NotificationsModel notificationsModel = NotificationsModel.getInstance();
			final WiFiVenuesModel wiFiVenuesModel = WiFiVenuesModel.getInstance();
			// The flag is set only from a 200 status, so any other status leaves it false and the
			// call is made again on the next run.
			if(WiFiMapApplication.getInstance().isLoggedIn() && !Settings.isReadAllNotification()) {
				Settings.setReadAllNotification(WiFiMapApi.getInstance().readAllNotifications().getStatusCode() == 200);
			}
			List<Notification> serverNotifications = WiFiMapApi.getInstance().getNotifications(1);
			final List notifications = Converter.convertNotifications(serverNotifications);
			// Each notification is mapped to its venue or to null, and filterNotNull drops the
			// nulls, so a venue can be left out while its notification is still converted above.
			final List venues = Converter.convertVenues(Lambda.filterNotNull(Lambda.map(serverNotifications, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.Notification, WiFiVenue>() {
				@Override
				public WiFiVenue get(Notification n) {
					final WiFiVenue venue = n.getVenue();
					String ssid = venue.ssid;
					String bssid = venue.bssid;
					String lat = String.valueOf(venue.lat);

					String lng = String.valueOf(venue.lng);
					final UserHotspot hotspot = new UserHotspot(venue.name, ssid, bssid, lat, lng);
					// Returns null, dropping the venue, when it has no tips, or for a new_tip
					// notification whose hotspot is not found by contains in
					// Settings.getUserHotspots(), which covers an empty list. Example: a new_tip
					// on a venue with one tip that the user saved is kept.
					return n.getVenue().tips == null || n.getVenue().tips.size() == 0 || (n.type.equals("new_tip") && !Settings.getUserHotspots().contains(hotspot))
							|| (n.type.equals("new_tip") && Settings.getUserHotspots().size() == 0)? null : n.getVenue();
				}
			}, true)));

			// greenDAO's runInTx wraps both writes in one transaction, so a failure leaves neither
			// the notifications nor the venues half written.
			DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
				@Override
				public void run() {
					notificationsModel.merge(notifications);
					wiFiVenuesModel.saveAll(venues);
				}
			});
			// getAll is posted, the full merged list from the database, not only the page just
			// fetched.
			EventBus.getDefault().post(new NotificationsUpdated(notificationsModel.getAll()));
		} catch(Exception ex) {
			ErrorReporter.logException(ex);
		}
	}
}
