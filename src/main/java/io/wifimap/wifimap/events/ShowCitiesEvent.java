/*
 * Carries one Country in a public final field set at construction.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.Country;

public class ShowCitiesEvent {

    public final Country country;

    public ShowCitiesEvent(Country country) {
        this.country = country;
    }
}
