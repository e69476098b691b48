/*
 * Stores and queries Wi-Fi venues and their tips in the local greenDAO database, and uses them to
 * match scanned access points and to estimate a position from Wi-Fi. Lookups go through the venue
 * DAO or through raw SQL on the shared database. Writes that touch both tables (saving venues,
 * saving or deleting tips, deleting venues) run in one DAO-session transaction. Each tip write
 * then recomputes the venue's last tip id, which a left join in findTipValues reads back. Raw SQL
 * updates clear the session's identity scopes so cached entities are reloaded.
 */
package io.wifimap.wifimap.db.models;

import android.database.Cursor;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.greenrobot.greendao.query.QueryBuilder;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.TipDao;
import io.wifimap.wifimap.db.dao.WiFiVenueDao;
import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.CommonUtils;
import io.wifimap.wifimap.utils.Geometry;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.Str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WiFiVenuesModel {
    /**
     * Lazily created shared instance, guarded by the class lock in getInstance.
     */
    private static WiFiVenuesModel instance;
    private final WiFiVenueDao wiFiVenueDao;
    private final TipDao tipDao;
    private final DaoSession daoSession;

    /**
     * DbHelper must already hold an open session, since all three DAO fields are taken from it
     * here and never replaced.
     */
    private WiFiVenuesModel() {
        this.daoSession = DbHelper.getInstance().getDaoSession();
        this.wiFiVenueDao = this.daoSession.getWiFiVenueDao();
        this.tipDao = this.daoSession.getTipDao();
    }

    public static WiFiVenuesModel getInstance() {
        synchronized (WiFiVenuesModel.class) {
            if (instance == null) {
                instance = new WiFiVenuesModel();
            }
            return instance;
        }
    }

    private String formatCoordinate(double crd) {
        return String.valueOf(crd);
    }

    /**
     * Between is inclusive on both ends, so venues lying exactly on the box edges are counted by
     * both listInBounds and countInBounds.
     */
    private QueryBuilder<WiFiVenue> queryInBounds(LatLngBounds bounds) {
        return wiFiVenueDao.queryBuilder()
                .where(WiFiVenueDao.Properties.lat.between(bounds.southwest.latitude, bounds.northeast.latitude),
                        WiFiVenueDao.Properties.lng.between(bounds.southwest.longitude, bounds.northeast.longitude));
    }

    /**
     * Loads every matching row and returns the first, with no ordering, so with duplicates the
     * pick depends on the database's row order; returns null when nothing matches.
     */
    private WiFiVenue findFirst(String whereClause, String... selectionArgs) {
        List<WiFiVenue> rs = wiFiVenueDao.queryRaw(whereClause, selectionArgs);
        if (rs.size() > 0) {
            return rs.get(0);
        }
        return null;
    }

    private WiFiVenue findByBssidAndSsid(String bssid, String ssid) {
        return findFirst("where " + WiFiVenueDao.Properties.bssid.columnName + " = ? and " +
                        WiFiVenueDao.Properties.ssid.columnName + " = ?",
                bssid, ssid);
    }

    private WiFiVenue findBySsid(String ssid) {
        return findFirst("where " + WiFiVenueDao.Properties.ssid.columnName + " = ?",
                ssid);
    }

    /**
     * Coordinates are bound as their String.valueOf text, and the lat/lng range is inclusive like
     * queryInBounds.
     */
    private List<WiFiVenue> findInBounds(String ssid, LatLngBounds bounds){
        String whereClause = "where " + WiFiVenueDao.Properties.lat.columnName + " between ? and ? and " +
                WiFiVenueDao.Properties.lng.columnName + " between ? and ? and " + WiFiVenueDao.Properties.ssid.columnName + " = ?";
        List<WiFiVenue> venues = wiFiVenueDao.queryRaw(whereClause,
                formatCoordinate(bounds.southwest.latitude),
                formatCoordinate(bounds.northeast.latitude),
                formatCoordinate(bounds.southwest.longitude),
                formatCoordinate(bounds.northeast.longitude),
                ssid);

        return venues;
    }

    public WiFiVenue findById(long id) {
        return wiFiVenueDao.load(id);
    }

    public WiFiVenue findVenue(String bssid, String ssid, LatLng position) {
        if (Str.isEmpty(bssid) || Str.isEmpty(ssid)){
            return null;
        }
        // Lookups run from most to least specific: exact BSSID and SSID, then the nearest venue
        // with the SSID around the position, or any venue with the SSID when no position is given.
        // Empty BSSID or SSID returns null without querying.
        WiFiVenue venue = findByBssidAndSsid(bssid, ssid);
        if (venue != null) {
            return venue;
        } else {
            // The SSID-only lookup runs only when there is no position, so with a position an SSID
            // match elsewhere cannot win over the nearby search below.
            WiFiVenue venue2 = position == null ? findBySsid(ssid) : null;
            if (venue2 != null) {
                return venue2;
            } else {
                if (!Str.isEmpty(ssid) && position!=null) {
                    // Fall back to the nearest venue with the same SSID around the position
                    LatLngBounds inBounds = Geometry.boundsAround(position, 1000);
                    List<WiFiVenue> venues = findInBounds(ssid, inBounds);
                    // After sortByDistance the method returns the first element, and an empty list
                    // falls through to null.
                    Geometry.sortByDistance(venues, position);
                    if (venues.size() > 0) {
                        return venues.get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A venue whose key already exists replaces the stored row.
     */
    public void save(WiFiVenue venue) {
        wiFiVenueDao.insertOrReplace(venue);
    }

    /**
     * Empty BSSID or SSID answers false without touching the database; otherwise both must match
     * on the same row.
     */
    public boolean exists(String bssid, String ssid) {
        if (Str.isEmpty(bssid) || Str.isEmpty(ssid)){
            return false;
        }
        return wiFiVenueDao.queryBuilder().where(WiFiVenueDao.Properties.bssid.eq(bssid), WiFiVenueDao.Properties.ssid.eq(ssid)).count() > 0;
    }

    /**
     * Goes through deleteByIds so the venue's tips are removed in the same transaction.
     */
    public void deleteById(long id) {
        deleteByIds(Arrays.asList(id));
    }

    public List<WiFiVenue> listInBounds(LatLngBounds bounds) {
        return queryInBounds(bounds).list();
    }

    public long countInBounds(LatLngBounds bounds) {
        return queryInBounds(bounds).count();
    }

    /**
     * Clears both tables, but outside a transaction, so a failure between the two calls leaves
     * tips without venues.
     */
    public void deleteAll() {
        wiFiVenueDao.deleteAll();
        tipDao.deleteAll();
    }

    /**
     * Maps each BSSID found in the venue table to its coordinates; if several rows share a BSSID,
     * the last one read wins. An empty input returns an empty map without querying.
     */
    private Map<String, LatLng> findLocationsByBssids(List<String> bssids) {
        Map<String, LatLng> result = new HashMap<>();
        if (bssids.size() > 0) {

            // One placeholder per BSSID, so every value is bound as a parameter instead of being
            // pasted into the SQL.
            String qmarks = Str.repeat("?", ",", bssids.size());
            String bssidColumn = WiFiVenueDao.Properties.bssid.columnName;
            String latColumn = WiFiVenueDao.Properties.lat.columnName;
            String lngColumn = WiFiVenueDao.Properties.lng.columnName;
            String sql = "select " + bssidColumn + ", " + latColumn + ", " + lngColumn +
                    " from WI_FI_VENUE where " + bssidColumn + " in (" + qmarks + ")";

            Cursor cursor = DbHelper.getInstance().getDatabase().rawQuery(sql, bssids.toArray(new String[bssids.size()]));
            if (cursor.moveToFirst()) {
                int bssidIndex = cursor.getColumnIndex(bssidColumn);
                int latIndex = cursor.getColumnIndex(latColumn);
                int lngIndex = cursor.getColumnIndex(lngColumn);
                do {
                    result.put(
                            cursor.getString(bssidIndex),
                            new LatLng(cursor.getDouble(latIndex), cursor.getDouble(lngIndex)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    // Uses the location of the strongest scanned access point known to the database
    public Location locateByWifi(WifiManager wifiManager) {
        // Returns null when Wi-Fi is off, when the scan list is null, or when no scanned BSSID is
        // in the database.
        if (wifiManager.isWifiEnabled()) {
            List<ScanResult> wifiAccessPoints = wifiManager.getScanResults();
            if (wifiAccessPoints != null) {
                List<ScanResult> wifiAccessPointsSorted = new ArrayList<>(wifiAccessPoints);
                // compareSignalLevel is negated so the strongest signal sorts first, which makes
                // the loop below pick the strongest known access point.
                Collections.sort(wifiAccessPointsSorted, new Comparator<ScanResult>() {
                    @Override
                    public int compare(ScanResult lhs, ScanResult rhs) {
                        int levels = WifiManager.compareSignalLevel(lhs.level, rhs.level);
                        return -levels;
                    }
                });
                List<String> bssids = Lambda.map(wifiAccessPointsSorted, new Lambda.Function<ScanResult, String>() {
                    @Override
                    public String get(ScanResult scanResult) {
                        return scanResult.BSSID;
                    }
                });
                // A single IN query fetches all known locations, and the loop then walks the
                // sorted BSSIDs to keep the signal order.
                Map<String, LatLng> locations = findLocationsByBssids(bssids);
                for (String bssid : bssids) {
                    if (locations.containsKey(bssid)) {
                        LatLng venueLoc = locations.get(bssid);
                        Location location = new Location("EXAMPLEAPP_WIFI");
                        location.setLatitude(venueLoc.latitude);
                        location.setLongitude(venueLoc.longitude);
                        location.setTime(System.currentTimeMillis());
                        // The accuracy is a fixed 50 and not derived from signal strength.
                        location.setAccuracy(50);
                        return location;
                    }
                }
            }
        }
        return null;
    }

    /**
     * An empty list returns early, which also keeps the SQL from ending in an empty IN clause.
     */
    public List<WiFiVenue> findByIds(List<Long> ids) {
        if (ids.size() == 0){
            return new ArrayList<>();
        }
        // The numeric ids are joined straight into the SQL; T is the alias greenDAO gives the
        // venue table in queryRaw.
        String whereClause = "where T." + WiFiVenueDao.Properties.id.columnName + " in (" + Str.join(",", ids) + ")";
        List<WiFiVenue> venues = wiFiVenueDao.queryRaw(whereClause);
        return venues;
    }

    /**
     * Returns one entry per BSSID, in input order, where names must be parallel to bssids and at
     * least as long. An entry is the latest tip value only when the stored SSID equals the given
     * name, and otherwise null. Example: bssids [a, b], names [X, Y]; a is stored with SSID X and
     * tip "v", b is unknown, so the result is ["v", null]. An empty bssids list gives an empty
     * result.
     */
    public List<String> findTipValues(List<String> bssids, List<String> names) {
        List<String> result = new ArrayList<>();

        if (bssids.size() > 0) {
            String qmarks = Str.repeat("?", ",", bssids.size());
            String ssidColumn = WiFiVenueDao.Properties.ssid.columnName;
            String bssidColumn = WiFiVenueDao.Properties.bssid.columnName;
            String lastTipIdColumn = WiFiVenueDao.Properties.lastTipId.columnName;
            String tipIdColumn = TipDao.Properties.id.columnName;
            String valueColumn = TipDao.Properties.value.columnName;
            String sql = "select " + bssidColumn + ", " + ssidColumn + ", " + valueColumn +
                    " from WI_FI_VENUE left join TIP on " +
                    "WI_FI_VENUE." + lastTipIdColumn + " = TIP." + tipIdColumn +
                    " where " + bssidColumn + " in (" + qmarks + ")";

            Cursor cursor = DbHelper.getInstance().getDatabase().rawQuery(sql, bssids.toArray(new String[bssids.size()]));
            // Keyed by BSSID, so a later row with the same BSSID overwrites an earlier one.
            Map<String, Pair<String, String>> nameAndValue = new HashMap<>();
            if (cursor.moveToFirst()) {
                int ssidIndex = cursor.getColumnIndex(ssidColumn);
                int bssidIndex = cursor.getColumnIndex(bssidColumn);
                int valueIndex = cursor.getColumnIndex(valueColumn);
                do {
                    nameAndValue.put(
                            cursor.getString(bssidIndex),
                            new Pair<>(
                                    cursor.getString(ssidIndex),
                                    cursor.getString(valueIndex))
                    );
                } while (cursor.moveToNext());
            }
            cursor.close();

            for (int i = 0; i < bssids.size(); i++) {
                String bssid = bssids.get(i);
                String name = names.get(i);
                Pair<String, String> pair = nameAndValue.get(bssid);
                // The left join yields a null value for a venue with no tip, so a matching SSID
                // can still add null.
                if (pair == null || !CommonUtils.equalsNullSafe(pair.first, name)) {
                    result.add(null);
                } else {
                    result.add(pair.second);
                }
            }
        }
        return result;
    }

    // Renames the user on all tips of the given user id, or on tips without an id that carry the old name
    public void updateTipValue(long userId, String oldUserName, String newUserName) {
        String userNameColumn = TipDao.Properties.userName.columnName;
        String userIdColumn = TipDao.Properties.userId.columnName;
        String sql = "update TIP\n" +
                "set " + userNameColumn + " = ?\n" +
                "where " + userIdColumn + " = ? or (" + userIdColumn + " is null and " + userNameColumn + " = ?)";

        // The user id is bound as a parameter, so tips of other users are untouched even if they
        // share the old name.
        DbHelper.getInstance().getDatabase().execSQL(sql, new Object[]{newUserName, userId, oldUserName});
        // The update bypasses greenDAO, so cached Tip objects would keep the old name without
        // clearing the identity scopes.
        daoSession.clearAllIdentityScopes();
    }

    // Points each venue's last tip id at its most recent tip
    private void updateLatestTipIds(Iterable<Long> venueIds) {
        // The ids are joined into the SQL as text, so only numeric ids belong here.
        String idList = Str.join(", ", venueIds);
        String setColumn = WiFiVenueDao.Properties.lastTipId.columnName;
        String venueIdColumn = WiFiVenueDao.Properties.id.columnName;
        String tipVenueColumn = TipDao.Properties.venueId.columnName;
        String orderColumn = TipDao.Properties.createdAt.columnName;

        // A correlated subquery picks, per listed venue, the tip row with the newest createdAt; a
        // venue with no tips gets NULL.
        String sql = "update WI_FI_VENUE\n" +
                "set " + setColumn + " = (\n" +
                "    select " + venueIdColumn + " from TIP t where t." + tipVenueColumn + " = WI_FI_VENUE." + venueIdColumn + " order by " + orderColumn + " desc limit 1\n" +
                ")\n" +
                " where WI_FI_VENUE." + venueIdColumn + " in (" + idList + ")";
        DbHelper.getInstance().getDatabase().execSQL(sql);
        // Needed because the raw update leaves cached WiFiVenue entities with a stale lastTipId.
        daoSession.clearAllIdentityScopes();
    }

    /**
     * The insert and the recalculation share one transaction, so lastTipId cannot point past a tip
     * that failed to save.
     */
    public void saveTip(final Tip tip) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                tipDao.insertOrReplace(tip);
                updateLatestTipIds(Arrays.asList(tip.getVenueId()));
            }
        });
    }

    /**
     * After the delete, the venue's lastTipId falls back to its next newest tip, or null if none
     * is left.
     */
    public void deleteTip(final Tip tip) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                tipDao.delete(tip);
                updateLatestTipIds(Arrays.asList(tip.getVenueId()));
            }
        });
    }

    /**
     * Takes venue ids and deletes every tip of those venues; cached Tip entities stay in the
     * identity scope.
     */
    private void deleteTipsByIds(Iterable<Long> ids) {
        tipDao.queryBuilder().where(TipDao.Properties.venueId.in(ids)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * An empty collection returns before any transaction starts.
     */
    public void saveAll(final Collection<WiFiVenue> venues) {
        System.currentTimeMillis();
        if (venues.size() == 0) {
            return;
        }
        final Collection<Tip> tips = Lambda.flatMap(venues, new Lambda.Function<WiFiVenue, Collection<Tip>>() {
            @Override
            public Collection<Tip> get(WiFiVenue wiFiVenue) {
                return wiFiVenue.getTips();
            }
        });
        // Order matters: venues and tips are written before the last tip ids are recomputed so the
        // new tips count, and banned venues are removed last so incoming copies of them are
        // deleted again.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                wiFiVenueDao.insertOrReplaceInTx(venues);
                tipDao.insertOrReplaceInTx(tips);
                updateLatestTipIds(Lambda.map(venues, new Lambda.Function<WiFiVenue, Long>() {
                    @Override
                    public Long get(WiFiVenue wiFiVenue) {
                        return wiFiVenue.getId();
                    }
                }));
                // Venue ids listed in this setting are removed after every bulk save, along with
                // their tips.
                List<Long> bannedIds = Settings.getCancelUserHotspot();
                if (bannedIds != null && bannedIds.size() > 0) {
                    deleteByIds(bannedIds);
                }
            }
        });
    }

    /**
     * Tips go first, then the venues, both in one transaction; an empty collection does nothing.
     */
    public void deleteByIds(final Collection<Long> ids) {
        if (ids.size() == 0) {
            return;
        }
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                deleteTipsByIds(ids);
                wiFiVenueDao.deleteByKeyInTx(ids);
            }
        });
    }

    /**
     * Returns the subset of the given BSSIDs that exist in the venue table, with duplicates
     * collapsed by the set.
     */
    public Set<String> findExistingBssids(Collection<String> bssids) {
        HashSet<String> result = new HashSet<>();
        if (bssids.size() > 0) {
            String qmarks = Str.repeat("?", ",", bssids.size());
            String bssidColumn = WiFiVenueDao.Properties.bssid.columnName;
            String sql = "select " + bssidColumn +
                    " from WI_FI_VENUE where " + bssidColumn + " in (" + qmarks + ")";

            Cursor cursor = DbHelper.getInstance().getDatabase().rawQuery(sql, bssids.toArray(new String[bssids.size()]));
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Plain update by key; unlike saveTip, it does not recompute the venue's last tip id.
     */
    public void updateTip(Tip selectedTip) {
        tipDao.update(selectedTip);
    }
}
