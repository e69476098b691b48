package io.wifimap.wifimap;

/**
 * String keys
 */
public class StringConstants {

    /**
     * For update control
     *
     */
    public static String updateNotificationTitle = "STRING_TITLE_UPDATE_NOTIFICATION";

    /**
     * For update control
     *
     */
    public static String updateNotificationSubtitle = "STRING_SUBTITLE_UPDATE_NOTIFICATION";

    /**
     *  For update control dialog
     *
     */
    public static String updateNotificationDialogTitle = "STRING_TITLE_UPDATE_NOTIFICATION_DIALOG";

    /**
     *  For update control dialog
     *
     */
    public static String updateNotificationDialogSubtitle = "STRING_SUBTITLE_UPDATE_NOTIFICATION_DIALOG";

    /**
     *  For WhatsApp feature dialog
     *
     */
    public static String whatsAppRedTextDialog = "STRING_WHATS_APP_RED_TEXT_DIALOG";

    /**
     * For WhatsApp title 1 dialog
     */
    public static String whatsAppTitle1Dialog = "STRING_WHATS_APP_TITLE_1_DIALOG";

    /**
     * For WhatsApp title 2 dialog
     */
    public static String whatsAppTitle2Dialog = "STRING_WHATS_APP_TITLE_2_DIALOG";

    /**
     * For WhatsApp title 3 dialog
     */
    public static String whatsAppTitle3Dialog = "STRING_WHATS_APP_TITLE_3_DIALOG";

    /**
     * For WhatsApp title 4 dialog
     */
    public static String whatsAppTitle4Dialog = "STRING_WHATS_APP_TITLE_4_DIALOG";

    /**
     * For WhatsApp top text dialog
     */
    public static String whatsAppTopTextDialog = "STRING_WHATS_APP_TOP_TEXT_DIALOG";

    /**
     * For WhatsApp text bot dialog
     */
    public static String whatsAppBotTextDialog = "STRING_WHATS_APP_BOT_TEXT_DIALOG";

    /**
     * For WhatsApp button dialog
     */

    public static String whatsAppButtonDialog = "STRING_WHATS_APP_BUTTON_DIALOG";

    /**
     * For WhatsApp Send text
     */

    public static String whatsAppSendText = "STRING_WHATS_APP_SEND_TEXT";

    /**
     * For WhatsApp list title
     */

    public static String whatsAppListTitle = "STRING_WHATS_APP_LIST_TITLE";

    /**
     * For WhatsApp list button
     */
    public static String whatsAppListButton = "STRING_WHATS_APP_LIST_BUTTON";

    /**
     * For WhatsApp text 'Ads'
     */
    public static String whatsAppListAds= "STRING_WHATS_APP_LIST_ADS";

    /**
     * For sharing
     */
    public static String shareLabel = "STRING_SHARE";

    /**
     * Used in support dialog
     */
    public static String supportDialogTitle = "STRING_SUPPORT_DIALOG_TITLE";
    /**
     * Each value is a lookup key, not display text. The fields are not final, so reassigning one
     * changes the key for every reader.
     */
    public static String supportDialogTextRow1 = "STRING_SUPPORT_DIALOG_TEXT_ROW_1";
    public static String supportDialogTextRow2 = "STRING_SUPPORT_DIALOG_TEXT_ROW_2";
    public static String supportDialogTextRow3 = "STRING_SUPPORT_DIALOG_TEXT_ROW_3";
    public static String supportDialogButtonSend = "STRING_SUPPORT_DIALOG_BUTTON_SEND";

    /**
     * Used in support activity
     */
    public static String supportActivityTitle1 = "STRING_SUPPORT_ACTIVITY_TITLE_1";
    /**
     * Most keys are STRING_ plus the field name in upper snake case, e.g. supportActivityTitle2
     * gives STRING_SUPPORT_ACTIVITY_TITLE_2.
     */
    public static String supportActivityTitle2 = "STRING_SUPPORT_ACTIVITY_TITLE_2";
    public static String supportActivityTitle3 = "STRING_SUPPORT_ACTIVITY_TITLE_3";
    public static String supportActivityText1 = "STRING_SUPPORT_ACTIVITY_TEXT_1";
    public static String supportActivityText2 = "STRING_SUPPORT_ACTIVITY_TEXT_2";
    public static String supportActivityText3 = "STRING_SUPPORT_ACTIVITY_TEXT_3";

    /**
     * Holds a key like its neighbours, not a server address.
     */
    public static String serverCaptivePortal = "STRING_SERVER_CAPTIVE_PORTAL";

    /**
     * For the "what's new" dialog
     */
    public static String dialogWhatNewText = "STRING_DIALOG_WHAT_NEW_TEXT";
    /**
     * The URL and version are keys too; the actual link and version text are not stored in this
     * class.
     */
    public static String dialogWhatNewUrl = "STRING_DIALOG_WHAT_NEW_URL";
    public static String dialogWhatNewVersion = "STRING_DIALOG_WHAT_NEW_VERSION";

}
