/*
 * Gson-bound country. cities stays null when the reply carries no cities key.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.List;

public class Country {
    public long id;
    public String name;
    public String localized_name;
    public String code;
    public String currency_symbol;
    public String currency_code;
    public List<City> cities;
}
