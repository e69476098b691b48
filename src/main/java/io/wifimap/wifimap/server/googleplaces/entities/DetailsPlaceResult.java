/*
 * Holds the Gson-parsed reply of the place details call. Each Details name getter returns the long
 * name of the first address component whose types list holds the asked type, or null when none
 * does.
 */
package io.wifimap.wifimap.server.googleplaces.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A place details reply of the Places web service; the names come from its address components.
 */
public class DetailsPlaceResult {
    public String status;
    public Details result;

    public static class Details {
        public String name;
        /**
         * Initialized empty, so the lookups return null rather than fail when the reply has no
         * address_components key.
         */
        public List<AddressComponent> address_components = new ArrayList<>();

        public String getAdministrativeAreaLevel1() {
            return component("administrative_area_level_1");
        }

        public String getCountry() {
            return component("country");
        }

        public String getLocality() {
            return component("locality");
        }

        /**
         * Components are checked in reply order and the first match wins. Components with a null
         * types list are skipped, and an empty list gives null.
         */
        private String component(String type) {
            for (AddressComponent component : address_components) {
                if (component.types != null && component.types.contains(type)) {
                    return component.long_name;
                }
            }
            return null;
        }
    }

    public static class AddressComponent {
        public String long_name;
        public String short_name;
        public List<String> types;
    }
}
