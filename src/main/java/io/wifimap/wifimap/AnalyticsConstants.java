package io.wifimap.wifimap;

/**
 * All the categories names and events names should be defined here
 */
public class AnalyticsConstants {

    /**
     * Names of the categories
     */

    public static String eventUiCategory = "EVENT_UI";

    /**
     * Unlike its neighbours, this category uses mixed case. Keep each string exactly as written,
     * since any change yields a different category.
     */
    public static String appEventsCategory= "APP_Events";
    
    public static String eventAdCategory= "EVENT_AD";

    /**
     * Names of the events
     */

    public static String entryScreenEvent = "entry_screen";

    public static String uiClickNotificationEvent = "UI_Click_Notification";

    /**
     * Market attribute values
     */
    public static String marketName = "market";

    public static String noMarketName = "no_market";
}
