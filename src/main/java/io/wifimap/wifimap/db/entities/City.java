/*
 * Holds one city record: its id, the id of its country, two names, a hotspot count, a free flag
 * and a centre point, along with in-memory flags that the constructor does not set. Each of the
 * three pairs of aliased accessors reads and writes a single field, so either name of a pair sees
 * what the other wrote. getLatLng turns the boxed centre into a map point and treats a centre of
 * exactly 0,0 as having no location.
 */
package io.wifimap.wifimap.db.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * The fields follow the columns of CityDao; name, code, lat and lng read and write the English name,
 * the display name and the centre. updatedAt, active, favorite and visited are not constructor
 * arguments and live only in memory. Every boxed field starts null.
 */
public class City {

  private long id;

  /**
   * Country.getCities fetches its cities through findByCountryId with the country's own id.
   */
  private long countryId;

  private String enName;

  private String displayName;

  private Long hotspotsCount;

  private Boolean isFree;

  private Double centerLat;

  private Double centerLng;

  /**
   * This is a primitive, so it reads 0 until setUpdatedAt is called; neither constructor sets it.
   */
  private long updatedAt;

  /**
   * This stays null until setActive is called, so unboxing getActive before that throws.
   */
  private Boolean active;

  private boolean favorite;

  private boolean visited;

  public City() {


  }

  /**
   * Fields the constructor does not take keep their defaults: updatedAt 0, active null, favorite
   * and visited false.
   */
  public City(long id, long countryId, String enName, String displayName, Long hotspotsCount, Boolean isFree, Double centerLat, Double centerLng) {
    this.id = id;
    this.countryId = countryId;
    this.enName = enName;
    this.displayName = displayName;
    this.hotspotsCount = hotspotsCount;
    this.isFree = isFree;
    this.centerLat = centerLat;
    this.centerLng = centerLng;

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

  /**
   * setLat and setCenterLat write the same field, and so do setLng and setCenterLng.
   */
  public void setLat(Double lat) {
    this.centerLat = lat;
  }

  public void setCountryId(long countryId) {
    this.countryId = countryId;
  }

  public void setName(String name) {
    this.enName = name;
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
    this.centerLng = lng;
  }

  /**
   * This writes displayName, so getCode and getDisplayName always return the same value.
   */
  public void setCode(String code) {
    this.displayName = code;
  }

  public void setVisited(boolean visited) {
    this.visited = visited;
  }

  public String getName() {
    return this.enName;
  }

  public String getCode() {
    return this.displayName;
  }

  public long getCountryId() {
    return this.countryId;
  }

  public Boolean getActive() {
    return this.active;
  }

  public Double getLat() {
    return this.centerLat;
  }

  public Double getLng() {
    return this.centerLng;
  }

  public String getEnName() {
    return enName;
  }

  public void setEnName(String enName) {
    this.enName = enName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public Long getHotspotsCount() {
    return hotspotsCount;
  }

  public void setHotspotsCount(Long hotspotsCount) {
    this.hotspotsCount = hotspotsCount;
  }

  public Boolean getIsFree() {
    return isFree;
  }

  public void setIsFree(Boolean isFree) {
    this.isFree = isFree;
  }

  public Double getCenterLat() {
    return centerLat;
  }

  public void setCenterLat(Double centerLat) {
    this.centerLat = centerLat;
  }

  public Double getCenterLng() {
    return centerLng;
  }

  public void setCenterLng(Double centerLng) {
    this.centerLng = centerLng;
  }

  public boolean isFavorite() {
    return this.favorite;
  }

  public boolean isVisited() {
    return this.visited;
  }

  /**
   * Both coordinates must be non-null, because the comparison unboxes them. Only the exact pair
   * 0,0 counts as missing: lat 0.0 and lng 0.0 gives null, while lat 0.0 and lng 30.5 gives
   * LatLng(0.0, 30.5).
   */
  public LatLng getLatLng() {
    if (getLat() == 0 && getLng() == 0) {
      return null;
    }
    return new LatLng(getLat(), getLng());
  }
  
}
