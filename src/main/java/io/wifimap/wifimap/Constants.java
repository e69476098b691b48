/*
 * Holds app-wide constants: time units in milliseconds, login and access scope lists, API and
 * avatar storage URLs, pieces of analytics event names, and a map from place-type keys to venue
 * category ids. The URL helpers go through serverUrl. When the wifimap.server system property is
 * set, serverUrl replaces the scheme and host, so the main API base and any endpoint made by
 * serverEndpoint can point at another server without code changes. Avatar file names are built
 * from a user id, and the current user's id is read from Settings.
 */
package io.wifimap.wifimap;

import io.wifimap.wifimap.settings.Settings;
import retrofit.Endpoint;

import java.util.HashMap;

public class Constants {

    /**
     * Each unit is built from the one before, so a week is 1000 * 60 * 60 * 24 * 7 = 604,800,000
     * ms. These are boxed Longs, so == between two of them compares references rather than values.
     */
    public static final Long millisPerSecond = 1000L;
    public static final Long millisPerMinute = millisPerSecond * 60L;
    public static final Long millisPerHour = millisPerMinute * 60L;
    public static final Long millisPerDay = millisPerHour * 24L;
    public static final Long millisPerWeek = millisPerDay * 7L;

    public static String packageName ="io.wifimap.wifimap";

    public static final String[] loginPermissions = {"email", "public_profile"};

    public static final String[] accessScopes = {"offline", "notify", "friends"};

    /**
     * Math.log10(10000) is 4.0, so this is 4. Rounding before the int cast means a result such as
     * 3.9999 would still give 4 instead of being truncated to 3.
     */
    public static final int maxIdDigits = (int) Math.round(Math.log10(10000));

    /* API routes */
    public static String getApiBaseUrl() {
        if(Settings.getCurrentServer()) {
        }
        // The fixed base URL has no path, so when the override is set the result is just the
        // override server string.
        return serverUrl("https://api.mapservice.example");
    }

    /**
     * The given URL, or, when the system property wifimap.server is set (e.g.
     * "http://127.0.0.1:8080"), the same path on that server.
     */
    public static String serverUrl(String url) {
        // The property is read on every call and not cached, so setting it at runtime changes the
        // next result. An unset or empty value returns the URL unchanged.
        String server = System.getProperty("wifimap.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        // A URL with no slash after the host has no path, so only the server string is returned.
        return server + (path < 0 ? "" : url.substring(path));
    }

    /**
     * A Retrofit endpoint at serverUrl(url), read again for each request (as the main API's endpoint is).
     */
    public static Endpoint serverEndpoint(final String url) {
        return new Endpoint() {
            @Override
            public String getUrl() {
                return serverUrl(url);
            }

            @Override
            public String getName() {
                // The name is the unmodified URL, so it stays the same even when the override
                // changes what getUrl returns.
                return url;
            }
        };
    }

    /**
     * This bucket URL is not passed through serverUrl here, so the wifimap.server override does
     * not touch it unless a caller applies it.
     */
    public static String avatarBucketUrl = "https://s3.amazonaws.com/app-uploads/";

    public static String getAvatarFileName(Long userId) {
        // For userId 42 this gives "wifi_map_avatar_user_id_42.jpg". A null id is concatenated as
        // the text "null".
        return "wifi_map_avatar_user_id_" + userId + ".jpg";
    }

    public static String getCurrentUserAvatarFileName() {
        // Uses the same name format as getAvatarFileName, or returns an empty string when there is
        // no authenticated user. getAuthUser is called twice, once for the null check and once for
        // the id.
        return Settings.getAuthUser() != null ? "wifi_map_avatar_user_id_" + Settings.getAuthUser().getId() + ".jpg" : "";
    }

    /**
     * The suffixes begin with an underscore so they can follow another name directly, for example
     * "Map" + uiClickEventSuffix gives "Map_UI_Click".
     */
    public static String uiTabEnterEventSuffix = "_UI_Tab_Enter";

    public static String userEventSuffix = "_User_Event";

    public static String uiLiveEventSuffix = "_UI_Live";

    public static String uiClickEventSuffix = "_UI_Click";

    public static String whatsAppEvent = "Whats_App";

    public static String whatsAppDialogShowEvent = "Whats_App_Dialog_Show";

    public static String whatsAppDialogShareEvent = "Whats_App_Dialog_Share";

    public static String whatsAppItemListShowEvent = "Whats_App_Item_list_Show";

    public static String displayEvent = "Display";

    public static String firstTimeLiveEvent = "First_time_live";

    public static String registrationEvent = "registration";

    public static String intentDeleteListEvent = "INTENT_EVENT_DELETE_LIST";

    /**
     * Keys are lowercase place-type names with underscores. Several keys share one id, so mapping
     * an id back to a key is not unique. get returns null for any key not listed.
     */
    public static final HashMap<String, String> venueCategoryIds = new HashMap<String, String>();

    static {
        venueCategoryIds.put("accounting", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("airport", "4bf58dd8d48988d1ed931735");
        venueCategoryIds.put("amusement_park", "4d4b7105d754a06377d81259");
        venueCategoryIds.put("aquarium", "4fceea171983d5d06c3e9823");
        venueCategoryIds.put("art_gallery", "4bf58dd8d48988d1e2931735");
        venueCategoryIds.put("atm", "52f2ab2ebcbc57f1066b8b56");
        venueCategoryIds.put("bakery", "4bf58dd8d48988d16a941735");
        venueCategoryIds.put("bank", "4bf58dd8d48988d10a951735");
        venueCategoryIds.put("bar", "4bf58dd8d48988d116941735");
        venueCategoryIds.put("beauty_salon", "54541900498ea6ccd0202697");
        venueCategoryIds.put("bicycle_store", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("book_store", "4bf58dd8d48988d114951735");
        venueCategoryIds.put("bowling_alley", "4bf58dd8d48988d1e4931735");
        venueCategoryIds.put("bus_station", "4bf58dd8d48988d1fe931735");
        venueCategoryIds.put("cafe", "4bf58dd8d48988d128941735");
        venueCategoryIds.put("campground", "4bf58dd8d48988d1e4941735");
        venueCategoryIds.put("car_dealer", "4bf58dd8d48988d124951735");
        venueCategoryIds.put("car_rental", "4bf58dd8d48988d1ef941735");
        venueCategoryIds.put("car_repair", "52f2ab2ebcbc57f1066b8b44");
        venueCategoryIds.put("car_wash", "4f04ae1f2fb6e1c99f3db0ba");
        venueCategoryIds.put("casino", "4bf58dd8d48988d17c941735");
        venueCategoryIds.put("cemetery", "4bf58dd8d48988d15c941735");
        venueCategoryIds.put("church", "4bf58dd8d48988d132941735");
        venueCategoryIds.put("city_hall", "4bf58dd8d48988d129941735");
        venueCategoryIds.put("clothing_store", "4bf58dd8d48988d103951735");
        venueCategoryIds.put("convenience_store", "4d954b0ea243a5684a65b473");
        venueCategoryIds.put("courthouse", "4bf58dd8d48988d12b941735");
        venueCategoryIds.put("dentist", "4bf58dd8d48988d178941735");
        venueCategoryIds.put("department_store", "4bf58dd8d48988d1f6941735");
        venueCategoryIds.put("doctor", "4bf58dd8d48988d104941735");
        venueCategoryIds.put("electrician", "4bf58dd8d48988d122951735");
        venueCategoryIds.put("electronics_store", "4bf58dd8d48988d122951735");
        venueCategoryIds.put("embassy", "4bf58dd8d48988d12c951735");
        venueCategoryIds.put("finance", "4bf58dd8d48988d10a951735");
        venueCategoryIds.put("fire_station", "4bf58dd8d48988d12c941735");
        venueCategoryIds.put("florist", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("food", "4d4b7105d754a06374d81259");
        venueCategoryIds.put("funeral_home", "4f4534884b9074f6e4fb0174");
        venueCategoryIds.put("furniture_store", "4bf58dd8d48988d1f8941735");
        venueCategoryIds.put("gas_station", "4bf58dd8d48988d113951735");
        venueCategoryIds.put("general_contractor", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("grocery_or_supermarket", "4bf58dd8d48988d118951735");
        venueCategoryIds.put("gym", "4bf58dd8d48988d175941735");
        venueCategoryIds.put("hair_care", "54541900498ea6ccd0202697");
        venueCategoryIds.put("hardware_store", "4bf58dd8d48988d112951735");
        venueCategoryIds.put("health", "54541900498ea6ccd0202697");
        venueCategoryIds.put("hindu_temple", "52e81612bcbc57f1066b7a3f");
        venueCategoryIds.put("home_goods_store", "4bf58dd8d48988d1f8941735");
        venueCategoryIds.put("hospital", "4bf58dd8d48988d196941735");
        venueCategoryIds.put("insurance_agency", "4bf58dd8d48988d124941735");
        venueCategoryIds.put("jewelry_store", "4bf58dd8d48988d111951735");
        venueCategoryIds.put("laundry", "4bf58dd8d48988d1fc941735");
        venueCategoryIds.put("lawyer", "52f2ab2ebcbc57f1066b8b3f");
        venueCategoryIds.put("library", "4bf58dd8d48988d12f941735");
        venueCategoryIds.put("liquor_store", "4bf58dd8d48988d186941735");
        venueCategoryIds.put("local_government_office", "4bf58dd8d48988d126941735");
        venueCategoryIds.put("locksmith", "52f2ab2ebcbc57f1066b8b1e");
        venueCategoryIds.put("lodging", "4bf58dd8d48988d130941735");
        venueCategoryIds.put("meal_delivery", "4d4b7105d754a06374d81259");
        venueCategoryIds.put("meal_takeaway", "4d4b7105d754a06374d81259");
        venueCategoryIds.put("mosque", "4bf58dd8d48988d138941735");
        venueCategoryIds.put("movie_rental", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("movie_theater", "4bf58dd8d48988d17f941735");
        venueCategoryIds.put("moving_company", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("museum", "4bf58dd8d48988d181941735");
        venueCategoryIds.put("night_club", "4bf58dd8d48988d11f941735");
        venueCategoryIds.put("painter", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("park", "4d4b7105d754a06377d81259");
        venueCategoryIds.put("parking", "4c38df4de52ce0d596b336e1");
        venueCategoryIds.put("pet_store", "4bf58dd8d48988d100951735");
        venueCategoryIds.put("pharmacy", "4bf58dd8d48988d10f951735");
        venueCategoryIds.put("physiotherapist", "4bf58dd8d48988d104941735");
        venueCategoryIds.put("place_of_worship", "4bf58dd8d48988d131941735");
        venueCategoryIds.put("plumber", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("police", "4bf58dd8d48988d12e941735");
        venueCategoryIds.put("post_office", "4bf58dd8d48988d172941735");
        venueCategoryIds.put("real_estate_agency", "5032885091d4c4b30a586d66");
        venueCategoryIds.put("restaurant", "4d4b7105d754a06374d81259");
        venueCategoryIds.put("roofing_contractor", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("rv_park", "52f2ab2ebcbc57f1066b8b53");
        venueCategoryIds.put("school", "4bf58dd8d48988d13b941735");
        venueCategoryIds.put("shoe_store", "4bf58dd8d48988d107951735");
        venueCategoryIds.put("shopping_mall", "4bf58dd8d48988d1fd941735");
        venueCategoryIds.put("spa", "4bf58dd8d48988d1ed941735");
        venueCategoryIds.put("stadium", "4bf58dd8d48988d184941735");
        venueCategoryIds.put("storage", "4f04b1572fb6e1c99f3db0bf");
        venueCategoryIds.put("store", "4d4b7105d754a06378d81259");
        venueCategoryIds.put("subway_station", "4bf58dd8d48988d1fd931735");
        venueCategoryIds.put("synagogue", "4bf58dd8d48988d139941735");
        venueCategoryIds.put("taxi_stand", "53fca564498e1a175f32528b");
        venueCategoryIds.put("train_station", "4bf58dd8d48988d129951735");
        venueCategoryIds.put("travel_agency", "4f04b08c2fb6e1c99f3db0bd");
        venueCategoryIds.put("university", "4d4b7105d754a06372d81259");
        venueCategoryIds.put("veterinary_care", "5032897c91d4c4b30a586d69");
        venueCategoryIds.put("zoo", "4bf58dd8d48988d17b941735");
        venueCategoryIds.put("establishment", "4d4b7105d754a06378d81259");
    }

    /**
     * 60 * 1000 = 60,000 ms.
     */
    public static final Long shortDelayMillis = 60 * Constants.millisPerSecond;
    public static final Long defaultStep = 1L;
    /**
     * 120 * 1000 = 120,000 ms, twice shortDelayMillis.
     */
    public static final Long longDelayMillis = 120 * Constants.millisPerSecond;
    public static final Long secondStep = 2L;

}
