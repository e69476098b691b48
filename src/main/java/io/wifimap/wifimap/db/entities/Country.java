/*
 * Holds one country record (names, code, a refresh time and a region) and lazily loads the list of
 * its cities. attach stores a DaoSession, and getCities uses that session the first time it is
 * called, when no list has been loaded or set. Call attach or setCities before getCities, or it
 * throws. resetCities drops the cached list so that the next read queries again.
 */
package io.wifimap.wifimap.db.entities;

import org.greenrobot.greendao.DaoException;

import io.wifimap.wifimap.db.dao.CountryDao;
import io.wifimap.wifimap.db.dao.DaoSession;

import java.util.List;

public class Country {

  private long id;

  private String enName;

  private String displayName;

  private String code;

  private Long citiesRefreshTime;

  private String region;

  /**
   * The field is transient and set only by attach; getCities needs it whenever cities is null.
   */
  private transient DaoSession daoSession;

  /**
   * attach clears this together with the session when it is passed null.
   */
  private transient CountryDao countryDao;

  /**
   * A null here means the list is not loaded yet; resetCities puts it back to that state.
   */
  private List<City> cities;

  public Country() {


  }

  public Country(long id, String enName, String displayName, String code, Long citiesRefreshTime) {
    this.id = id;
    this.enName = enName;
    this.displayName = displayName;
    this.code = code;
    this.citiesRefreshTime = citiesRefreshTime;

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Passing null detaches the entity, and after that getCities throws unless a list is already
   * cached.
   */
  public void attach(DaoSession daoSession) {
    this.daoSession = daoSession;
    this.countryDao = daoSession != null ? daoSession.getCountryDao() : null;
  }

  /**
   * The sort order is stored in citiesRefreshTime, so getSortOrder and getCitiesRefreshTime return
   * the same value.
   */
  public void setSortOrder(Long sortOrder) {
    this.citiesRefreshTime = sortOrder;
  }

  public void setName(String name) {
    this.enName = name;
  }

  public void setCities(List<City> cities) {
    this.cities = cities;
  }

  public String getName() {
    return this.enName;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return this.code;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getRegion() {
    return this.region;
  }

  public Long getSortOrder() {
    return this.citiesRefreshTime;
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

  public Long getCitiesRefreshTime() {
    return citiesRefreshTime;
  }

  public void setCitiesRefreshTime(Long citiesRefreshTime) {
    this.citiesRefreshTime = citiesRefreshTime;
  }

  /**
   * The query runs outside the lock, so two threads can both query; the list stored first wins and
   * the other result is dropped. A non-null result is cached until resetCities is called.
   */
  public List<City> getCities() {
    if (cities == null) {
      if (daoSession != null) {
        List<City> newCities = daoSession.getCityDao().findByCountryId(id);
        synchronized (this) {
          if (cities == null) {
            cities = newCities;
          }
        }
      } else {
        throw new DaoException("Entity is detached from DAO context");
      }
    }
    return cities;
  }

  /**
   * This is synchronized so that clearing the list cannot interleave with the store inside
   * getCities.
   */
  public synchronized void resetCities() {
    cities = null;
  }

}
