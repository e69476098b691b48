package io.wifimap.wifimap.db.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * favorite and visited are not constructor arguments, so both start false until their setters run.
 * Every boxed field starts null.
 */
public class City {

  private long id;

  private long updatedAt;

  private String name;

  private String code;

  private Long countryId;

  private Boolean active;

  private Double lat;

  private Double lng;

  private boolean favorite;

  private boolean visited;

  public City() {


  }

  public City(long id, long updatedAt, String name, String code, Long countryId, Boolean active, Double lat, Double lng) {
    this.id = id;
    this.updatedAt = updatedAt;
    this.name = name;
    this.code = code;
    this.countryId = countryId;
    this.active = active;
    this.lat = lat;
    this.lng = lng;

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public void setCountryId(Long countryId) {
    this.countryId = countryId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setVisited(boolean visited) {
    this.visited = visited;
  }

  public String getName() {
    return this.name;
  }

  public String getCode() {
    return this.code;
  }

  public Long getCountryId() {
    return this.countryId;
  }

  public Boolean getActive() {
    return this.active;
  }

  public Double getLat() {
    return this.lat;
  }

  public Double getLng() {
    return this.lng;
  }

  public boolean isFavorite() {
    return this.favorite;
  }

  public boolean isVisited() {
    return this.visited;
  }

  /**
   * The point 0,0 counts as "no location" and returns null. A zero on only one axis still yields a
   * LatLng. Both coordinates must be non-null, because the comparison unboxes them.
   */
  public LatLng getLatLng() {
    if (getLat() == 0 && getLng() == 0) {
      return null;
    }
    return new LatLng(getLat(), getLng());
  }
  
}
