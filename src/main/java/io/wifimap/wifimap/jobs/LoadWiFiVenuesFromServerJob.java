/*
 * Loads hotspots for one map rectangle into the local database. A run skips when offline or when
 * the square was fetched less than 1800 seconds ago. Otherwise it asks for changes since that
 * timestamp, then deletes and saves venues and stamps the square in one transaction, and notifies
 * listeners by event and broadcast. A static pending counter drives WiFiVenuesServerQueueUpdated,
 * and an auth failure makes onCancel sign out.
 */
package io.wifimap.wifimap.jobs;

import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLngBounds;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.SquaresModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.SquareUpdatedEvent;
import io.wifimap.wifimap.events.WiFiVenuesServerQueueUpdated;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.ServerIOException;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.GetHotspotsResult;
import io.wifimap.wifimap.utils.CommonUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadWiFiVenuesFromServerJob extends BaseJob {
	/**
	 * Shared by all instances: the number of runs that are past the early returns in onRun and not
	 * yet through its finally.
	 */
	private final static AtomicInteger pendingCount = new AtomicInteger(0);
	/**
	 * Each new job takes the next value as its priority, so jobs created later get higher priority
	 * values.
	 */
	private final static AtomicInteger sequence = new AtomicInteger(0);
	/**
	 * Shared formatter; US symbols give a '.' decimal separator whatever the device locale, and
	 * fractions are cut after Constants.maxIdDigits digits.
	 */
	private final static DecimalFormat coordinateFormat = new DecimalFormat();
	// seconds before a cached square is loaded again
	private final static long maxCacheTimeSec = 1800L;
	private final LatLngBounds bounds;

	static {
		coordinateFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
		coordinateFormat.setMaximumFractionDigits(Constants.maxIdDigits);
	}

	public LoadWiFiVenuesFromServerJob(LatLngBounds bounds) {
		super(new Params(sequence.getAndIncrement()));
		this.bounds = bounds;
	}

	private ServerResult fetchHotspots(long lastUpdated) throws
			ServerException, GooglePlayServicesNotAvailableException, IOException, GooglePlayServicesRepairableException {
		// The advertising id can be null and is then sent as a null device id.
		String deviceId = AdvertisingIdClient.getAdvertisingIdInfo(WiFiMapApplication.getInstance()) != null ?
				AdvertisingIdClient.getAdvertisingIdInfo(WiFiMapApplication.getInstance()).getId() : null;
		// Coordinates go southwest then northeast, with the square's last timestamp as
		// lastUpdated.
		GetHotspotsResult result = WiFiMapApi.getInstance().getHotspots(
				formatCoordinate(bounds.southwest.latitude),
				formatCoordinate(bounds.southwest.longitude),
				formatCoordinate(bounds.northeast.latitude),
				formatCoordinate(bounds.northeast.longitude),
				lastUpdated,
				deviceId);
		// Only the added venues are converted; deletions stay as server ids.
		List<WiFiVenue> venues = Converter.convertVenues(result.add);
		return new ServerResult(venues, result.delete);
	}

	private String formatCoordinate(double value) {
		String result = coordinateFormat.format(value);
		if(result != null && result.length() > 0) {
			// A minus sign placed last is moved to the front: "12.5-" becomes "-12.5". A result
			// already starting with "-" is left as it is.
			if(result.charAt(result.length() - 1) == '-') {
				result = "-" + result.substring(0, result.length() - 1);
			}
		}
		return result;
	}

	private void postQueueUpdate(int count) {
		// The event carries true only when the count has fallen to 0, that is when no venue load
		// is in progress.
		EventBus.getDefault().post(new WiFiVenuesServerQueueUpdated(count == 0));
	}

	@Override
	public void onAdded() {
	}

	@Override
	protected void onCancel() {
		// authFailed is set in BaseJob when an AuthException stops retries, and serverUrl was read
		// when the job was built.
		if(authFailed) {
			WiFiMapApplication.getInstance().signOut(serverUrl, true);
		}
	}

	@Override
	public void onRun() throws Throwable {
		if(!WiFiMapApplication.getInstance().isNetworkConnected()) {
			return;
		}
		// Example: a square stamped at 10000 s and checked at 11000 s is 1000 s old, under 1800,
		// so nothing is fetched; checked at 12000 s it is fetched again.
		final long timestamp = SquaresModel.getInstance().getTimestamp(bounds);
		if(CommonUtils.currentTimeSeconds() - timestamp < maxCacheTimeSec) {
			return;
		}
		// Raised only after both early returns, so skipped runs never touch the counter; the
		// finally below lowers it again.
		postQueueUpdate(pendingCount.incrementAndGet());
		// A ServerIOException in this block ends the run without rethrowing, so it is not retried;
		// other errors reach BaseJob's retry rule. The counter is lowered in both cases.
		try {
			// Taken before the request and saved as the square's stamp, so the next lastUpdated
			// does not move past the moment this request was sent.
			final long startTime = CommonUtils.currentTimeSeconds();
			final ServerResult result = fetchHotspots(timestamp);
			// Deletes run before saves, and the square stamp is written in the same transaction,
			// so the stamp is stored only together with the venue changes.
			DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
				@Override
				public void run() {
					WiFiVenuesModel.getInstance().deleteByIds(result.deletedIds);
					WiFiVenuesModel.getInstance().saveAll(result.addedVenues);
					SquaresModel.getInstance().saveSquare(bounds, startTime);
				}
			});
			if (result.deletedIds.size() > 0 || result.addedVenues.size() > 0) {
				// updateLastTip runs after the transaction, on the in-memory venues that go into
				// the event.
				for (WiFiVenue venue : result.addedVenues) {
					venue.updateLastTip();
				}
				EventBus.getDefault().post(new SquareUpdatedEvent(result.deletedIds, result.addedVenues, bounds));
				WiFiMapApplication.getInstance().sendBroadcast(new Intent("io.wifimap.wifimap.VENUES_UPDATED"));
			}
		} catch (ServerIOException ex) {
			// ignore
		} finally {
			postQueueUpdate(pendingCount.decrementAndGet());
		}
	}

	/**
	 * Pairs the converted added venues with the deleted ids from one server reply.
	 */
	private class ServerResult {
		public final List<WiFiVenue> addedVenues;
		public final List<Long> deletedIds;

		private ServerResult(List<WiFiVenue> addedVenues, List<Long> deletedIds) {
			this.addedVenues = addedVenues;
			this.deletedIds = deletedIds;
		}
	}
}
