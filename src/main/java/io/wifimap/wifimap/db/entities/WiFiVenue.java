/*
 * Holds one hotspot venue: its location, network identity, connection counts, speed figures and a
 * set of in-memory display flags. It also serves as a ClusterItem, so map clustering reads
 * getPosition, getTitle and getSnippet. Tips are loaded lazily through a DaoSession given to
 * attach: getTips queries by the venue id, and getLastTip loads by lastTipId and caches the result
 * against lastTipResolvedKey. setTips and setLastTip fill those caches directly, so an entity that
 * has not been attached can still be read. Equality depends only on id, bssid and isRateUs.
 */
package io.wifimap.wifimap.db.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterItem;

import org.greenrobot.greendao.DaoException;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.WiFiVenueDao;
import io.wifimap.wifimap.db.models.TipType;
import io.wifimap.wifimap.utils.DistanceFormatter;
import io.wifimap.wifimap.utils.Str;

import java.util.List;

public class WiFiVenue implements ClusterItem {

  private long id;

  private String name;

  private String address;

  /**
   * lat and lng are boxed, but getPosition, distanceTo and formatDistance unbox both, so they must
   * be set before any of these is called.
   */
  private Double lat;

  private Double lng;

  private Double altitude;

  private String ssid;

  private String bssid;

  private String category;

  private String foursquareId;

  /**
   * getLastTip reloads whenever this value differs from lastTipResolvedKey, so calling
   * setLastTipId alone invalidates the cached tip.
   */
  private Long lastTipId;

  private Long lastConnectedAt;

  private Long lastSeenAt;

  private Long connectionsCount;

  private Double downloadSpeed;

  private Double uploadSpeed;

  private Double pingTime;

  /**
   * The field is transient and set only by attach; getTips and getLastTip throw when a load is
   * needed and it is null.
   */
  private transient DaoSession daoSession;

  private transient WiFiVenueDao venueDao;

  private Tip lastTip;

  /**
   * This is the id for which lastTip was last resolved; while it is null, the next getLastTip goes
   * to the DAO.
   */
  private Long lastTipResolvedKey;

  /**
   * A null here means the tips are not loaded; clearTips returns the field to that state.
   */
  private List<Tip> tips;

  private String stateLabel;

  private String timeLabel;

  /**
   * The flags below have non-zero defaults (inDatabase true, level 1, security true) that neither
   * constructor overrides.
   */
  private boolean inDatabase = true;

  private int level = 1;

  private boolean security = true;

  private boolean isNear = false;

  private boolean isDistance = false;

  private boolean isDistanceDate = false;

  private boolean isConfig = false;

  private int stateConnect = 0;

  /**
   * isRateUs takes part in equals and hashCode, so a venue with the same id and bssid but a
   * different isRateUs value is not equal.
   */
  private boolean isRateUs;

  private boolean isAvailable = false;

  /**
   * The three public flags can be written directly as well as through setWhatsApp and
   * setCurrentConnection; isDuplicateOrHome has no setter.
   */
  public boolean isDuplicateOrHome = false;

  public boolean isWhatsApp = false;

  public boolean isCurrentConnection = false;

  public WiFiVenue() {

  }

  public WiFiVenue(long id, String name, String address, Double lat, Double lng, Double altitude, String ssid, String bssid, String category, String foursquareId, Long lastTipId, Long lastConnectedAt, Long lastSeenAt, Long connectionsCount, Double downloadSpeed, Double uploadSpeed, Double pingTime, String stateLabel, String timeLabel) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.lat = lat;
    this.lng = lng;
    this.altitude = altitude;
    this.ssid = ssid;
    this.bssid = bssid;
    this.category = category;
    this.foursquareId = foursquareId;
    this.lastTipId = lastTipId;
    this.lastConnectedAt = lastConnectedAt;
    this.lastSeenAt = lastSeenAt;
    this.connectionsCount = connectionsCount;
    this.downloadSpeed = downloadSpeed;
    this.uploadSpeed = uploadSpeed;
    this.pingTime = pingTime;
    this.stateLabel = stateLabel;
    this.timeLabel = timeLabel;
  }

  public boolean isAvailable() {
    return this.isAvailable;
  }

  public int getLevel() {
    return this.level;
  }

  public boolean isInDatabase() {
    return inDatabase;
  }

  public boolean isSecurity() {
    return security;
  }

  public boolean isDistance() {
    return isDistance;
  }

  public boolean isDistanceDate() {
    return isDistanceDate;
  }

  public boolean isConfig() {
    return isConfig;
  }

  public boolean isCurrentConnection() {
    return isCurrentConnection;
  }

  public long getId() {
    return id;
  }

  /**
   * The result is the formatted distance followed by the address, joined with " | ".
   */
  public String getDescription(LatLng latLng) {
    return buildDescription(latLng);
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void attach(DaoSession daoSession) {
    this.daoSession = daoSession;
    this.venueDao = daoSession != null ? daoSession.getWiFiVenueDao() : null;
  }

  /**
   * All three fields change under one lock, so the resolved key matches the id and getLastTip
   * serves this tip without reloading. A null tip leaves both id and key null, so the next
   * getLastTip goes to the DAO again.
   */
  public void setLastTip(Tip tip) {
    synchronized (this) {
      lastTip = tip;
      lastTipId = tip == null ? null : tip.getId();
      lastTipResolvedKey = lastTipId;
    }
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  /**
   * getTips throws if the venue is detached and no tips are loaded. When no tip qualifies, the
   * current last tip stays unchanged.
   */
  public void updateLastTip() {
    List<Tip> tips = this.getTips();
    Tip latestTip = selectLatestTip(tips);
    if (latestTip != null) {
      this.setLastTipId(latestTip.getId());
      this.setLastTip(latestTip);
    }
  }

  public void setLastTipId(Long lastTipId) {
    this.lastTipId = lastTipId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTips(List<Tip> tips) {
    this.tips = tips;
  }

  /**
   * A tip wins only if its createdAt is strictly greater than the best so far (starting at 0) and
   * it is not FOURSQUARE. For createdAt 100, 300 (FOURSQUARE) and 200, the tip at 200 wins; on a
   * tie the earlier tip stays, and tips with createdAt of 0 or less are never picked.
   */
  private Tip selectLatestTip(List<Tip> tipList) {
    long historyOrdinal = 0;
    Tip latestTip = null;
    for (Tip tip : tipList) {
      if (tip.getCreatedAt() > historyOrdinal && tip.getType() != TipType.FOURSQUARE) {
        historyOrdinal = tip.getCreatedAt();
        latestTip = tip;
      }
    }

    return latestTip;
  }

  public void setRateUs(boolean rateUs) {
    isRateUs = rateUs;
  }

  public String getName() {
    return name;
  }

  /**
   * The distance comes from SphericalUtil in metres and is then passed to DistanceFormatter; a
   * null origin gives null.
   */
  public String formatDistance(LatLng latLng) {
    if (latLng==null) return null;
    return DistanceFormatter.formatDistance(
      com.google.maps.android.SphericalUtil.computeDistanceBetween(
        latLng, getPosition()
      )
    );
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }

  public void setLastConnectedAt(Long lastConnectedAt) {
    this.lastConnectedAt = lastConnectedAt;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  private String buildDescription(LatLng latLng) {
    return Str.join(" | ",
      formatDistance(latLng),
      getAddress()
    );
  }

  /**
   * Each incoming tip that equals a current one takes over that tip's local state, and then the
   * incoming list replaces the current one. For current [A with state X] and incoming [A', B],
   * where A' equals A, A' gets X and B keeps its own. getTips is read on every pass, so the venue
   * must be attached or already hold tips.
   */
  public void mergeTips(List<Tip> list) {
    for (int i = 0; i < list.size(); i++) {
      int indexOfMergingTip = getTips().indexOf(list.get(i));
      if (indexOfMergingTip >= 0) {
        list.get(i).setLocalState(getTips().get(indexOfMergingTip).getLocalState());
      }
    }
    setTips(list);
  }

  public void setAvailable(boolean available) {
    isAvailable = available;
  }

  /**
   * The result is the raw great-circle distance in metres from SphericalUtil, or null when the
   * origin is null.
   */
  public Double distanceTo(LatLng latLng) {
    if (latLng==null) return null;
    return com.google.maps.android.SphericalUtil.computeDistanceBetween(
      latLng, getPosition()
    );
  }

  public String getAddress() {
    return address;
  }

  public void setAltitude(Double altitude) {
    this.altitude = altitude;
  }

  public void setLastSeenAt(Long lastSeenAt) {
    this.lastSeenAt = lastSeenAt;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public void setInDatabase(boolean inDatabase) {
    this.inDatabase = inDatabase;
  }

  public Double getLat() {
    return lat;
  }

  public void setDownloadSpeed(Double downloadSpeed) {
    this.downloadSpeed = downloadSpeed;
  }

  public void setConnectionsCount(Long connectionsCount) {
    this.connectionsCount = connectionsCount;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public void setSecurity(boolean security) {
    this.security = security;
  }

  public Double getLng() {
    return lng;
  }

  public void setUploadSpeed(Double uploadSpeed) {
    this.uploadSpeed = uploadSpeed;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setDistance(boolean distance) {
    isDistance = distance;
  }

  public Double getAltitude() {
    return altitude;
  }

  public void setPingTime(Double pingTime) {
    this.pingTime = pingTime;
  }

  public void setFoursquareId(String foursquareId) {
    this.foursquareId = foursquareId;
  }

  public void setDistanceDate(boolean distanceDate) {
    isDistanceDate = distanceDate;
  }

  public String getSsid() {
    return ssid;
  }

  public void setStateLabel(String stateLabel) {
    this.stateLabel = stateLabel;
  }

  public void setNear(boolean near) {
    isNear = near;
  }

  public String getBssid() {
    return bssid;
  }

  public void setTimeLabel(String timeLabel) {
    this.timeLabel = timeLabel;
  }

  public void setConfig(boolean config) {
    isConfig = config;
  }

  public String getCategory() {
    return category;
  }

  public void setWhatsApp(boolean whatsApp) {
    isWhatsApp = whatsApp;
  }

  public String getFoursquareId() {
    return foursquareId;
  }

  public void setCurrentConnection(boolean currentConnection) {
    isCurrentConnection = currentConnection;
  }

  public Long getLastTipId() {
    return lastTipId;
  }

  public Long getLastConnectedAt() {
    return lastConnectedAt;
  }

  public Long getLastSeenAt() {
    return lastSeenAt;
  }

  public Long getConnectionsCount() {
    return connectionsCount;
  }

  public Double getDownloadSpeed() {
    return downloadSpeed;
  }

  public Double getUploadSpeed() {
    return uploadSpeed;
  }

  public Double getPingTime() {
    return pingTime;
  }

  public String getStateLabel() {
    return this.stateLabel;
  }

  public String getTimeLabel() {
    return this.timeLabel;
  }

  /**
   * The output includes the session, the DAO and the whole tip list, so it can be long.
   */
  @Override
  public String toString() {
    return "WiFiVenue{" +
      "id=" + id +
      ", name='" + name + '\'' +
      ", address='" + address + '\'' +
      ", lat=" + lat +
      ", lng=" + lng +
      ", altitude=" + altitude +
      ", ssid='" + ssid + '\'' +
      ", bssid='" + bssid + '\'' +
      ", category='" + category + '\'' +
      ", foursquareId='" + foursquareId + '\'' +
      ", lastTipId=" + lastTipId +
      ", lastConnectedAt=" + lastConnectedAt +
      ", lastSeenAt=" + lastSeenAt +
      ", connectionsCount=" + connectionsCount +
      ", download_speed=" + downloadSpeed +
      ", upload_speed=" + uploadSpeed +
      ", ping_time=" + pingTime +
      ", daoSession=" + daoSession +
      ", myDao=" + venueDao +
      ", lastTip=" + lastTip +
      ", lastTip__resolvedKey=" + lastTipResolvedKey +
      ", tipList=" + tips +
      ", inDatabase=" + inDatabase +
      ", level=" + level +
      ", security=" + security +
      ", isNear=" + isNear +
      ", isDistance=" + isDistance +
      ", isDistanceDate=" + isDistanceDate +
      ", isConfig=" + isConfig +
      ", stateConnect=" + stateConnect +
      ", isRateUs=" + isRateUs +
      ", isAvailable=" + isAvailable +
      ", isDuplicateOrHome=" + isDuplicateOrHome +
      ", isWhatsApp=" + isWhatsApp +
      ", isCurrentConnection=" + isCurrentConnection +
      '}';
  }

  /** To-many relationship, resolved on first access (and after reset).
   It's no problem to resolve the relationship concurrently. */
  public List<Tip> getTips() {
    // A detached venue with no loaded tips throws a DaoException here.
    if (tips == null) {
      if (daoSession != null) {
        List<Tip> tipListNew = daoSession.getTipDao()._queryWiFiVenue_TipList(id);
        // Of two racing queries, the list stored first is kept and the other is dropped.
        synchronized (this) {
          if(tips == null) {
            tips = tipListNew;
          }
        }
      } else {
        throw new DaoException("Entity is detached from DAO context");
      }
    }
    return tips;
  }

  /**
   * The next getTips queries the DAO again, so the venue must be attached by then.
   */
  public void clearTips() {
    synchronized (this) {
      tips = null;
    }
  }

  /**
   * This checks only for null, unlike hasBssid, which uses Str.notEmpty.
   */
  public boolean hasSsid() {
    return getSsid()!=null;
  }

  /**
   * With no last tip the type falls back to FOURSQUARE; getLastTip can throw when a load is needed
   * on a detached venue.
   */
  public TipType getTipType() {
      Tip tip = getLastTip();
      return tip != null ? tip.getType() : TipType.FOURSQUARE;
  }

  public boolean isRateUs() {
    return isRateUs;
  }

  public boolean hasBssid() {
    return Str.notEmpty(getBssid());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    WiFiVenue venue = (WiFiVenue) o;

    // The ids must match and the isRateUs flags must match, and the bssids must be equal or both
    // null.
    return id == venue.id && isRateUs == venue.isRateUs && !(bssid != null ? !bssid.equals(venue.bssid) : venue.bssid != null);
  }

  /**
   * This hashes the same three fields that equals compares, so equal venues hash equal.
   */
  @Override
  public int hashCode() {
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
    result = 31 * result + (isRateUs ? 1 : 0);
    return result;
  }

  /**
   * A new LatLng is built on each call.
   */
  @Override
  public LatLng getPosition() {
    return new LatLng(getLat(), getLng());
  }

  @Override
  public String getTitle() {
    // The name wins over the SSID, and when neither passes Str.firstNotEmpty, the title falls back
    // to a string resource.
    String name = Str.firstNotEmpty(getName(), getSsid());
    return (name!=null) ? name : WiFiMapApplication.getInstance().getString(R.string.hotspot_without_name);
  }

  @Override
  public String getSnippet() {
    // Clustered markers get no snippet.
    return null;
  }

  public Tip getLastTip() {
    // The id is copied once so that the load and the stored key use the same value even if
    // lastTipId changes meanwhile. With id 7 and key 7 the cached tip returns; after
    // setLastTipId(9) the key differs and tip 9 is loaded.
    Long lastTipIdLocal = lastTipId;
    if (lastTipResolvedKey == null || !lastTipResolvedKey.equals(lastTipIdLocal)) {
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      Tip lastTipNew = daoSession.getTipDao().load(lastTipIdLocal);
      synchronized (this) {
        lastTip = lastTipNew;
        lastTipResolvedKey = lastTipIdLocal;
      }
    }
    return lastTip;
  }
  
}
