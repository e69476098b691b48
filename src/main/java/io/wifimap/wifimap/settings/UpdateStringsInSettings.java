/*
 * Copies text values fetched through GoogleTagManager into Settings. Each remote tag name is
 * paired with a settings key from StringConstants. One call to applyStrings copies every pair. A
 * value is written only when the tag returns non-empty text, so keys whose tags are missing keep
 * whatever Settings already held.
 */
package io.wifimap.wifimap.settings;

import io.wifimap.wifimap.StringConstants;
import io.wifimap.wifimap.utils.GoogleTagManager;

public class UpdateStringsInSettings {


    /**
     * Each call is independent of the others, so their order does not matter. A pair added here
     * needs a tag name and a matching StringConstants key. Besides dialog and notification texts,
     * the same path sets a statistics server value and a server-version host value.
     */
    public static void applyStrings() {
        copyTagToSettings("UPDATE_notification_title", StringConstants.updateNotificationTitle);
        copyTagToSettings("UPDATE_notification_subtitle", StringConstants.updateNotificationSubtitle);
        copyTagToSettings("UPDATE_notification_title_dialog", StringConstants.updateNotificationDialogTitle);
        copyTagToSettings("UPDATE_notification_subtitle_dialog", StringConstants.updateNotificationDialogSubtitle);
        copyTagToSettings("WHATSAPP_red_text_dialog", StringConstants.whatsAppRedTextDialog);
        copyTagToSettings("WHATSAPP_title_1_dialog", StringConstants.whatsAppTitle1Dialog);
        copyTagToSettings("WHATSAPP_title_2_dialog", StringConstants.whatsAppTitle2Dialog);
        copyTagToSettings("WHATSAPP_title_3_dialog", StringConstants.whatsAppTitle3Dialog);
        copyTagToSettings("WHATSAPP_title_4_dialog", StringConstants.whatsAppTitle4Dialog);
        copyTagToSettings("WHATSAPP_top_text_dialog", StringConstants.whatsAppTopTextDialog);
        copyTagToSettings("WHATSAPP_bot_text_dialog", StringConstants.whatsAppBotTextDialog);
        copyTagToSettings("WHATSAPP_button_dialog", StringConstants.whatsAppButtonDialog);
        copyTagToSettings("WHATSAPP_send_text", StringConstants.whatsAppSendText);
        copyTagToSettings("WHATSAPP_list_title", StringConstants.whatsAppListTitle);
        copyTagToSettings("WHATSAPP_list_button", StringConstants.whatsAppListButton);
        copyTagToSettings("WHATSAPP_list_ads", StringConstants.whatsAppListAds);
        copyTagToSettings("SOCIAL_SHARE_Text", StringConstants.shareLabel);
        copyTagToSettings("SUPPORT_dialog_title", StringConstants.supportDialogTitle);
        copyTagToSettings("SUPPORT_dialog_text_1_row", StringConstants.supportDialogTextRow1);
        copyTagToSettings("SUPPORT_dialog_text_2_row", StringConstants.supportDialogTextRow2);
        copyTagToSettings("SUPPORT_dialog_text_3_row", StringConstants.supportDialogTextRow3);
        copyTagToSettings("SUPPORT_dialog_button_send", StringConstants.supportDialogButtonSend);
        copyTagToSettings("SUPPORT_title_question_1", StringConstants.supportActivityTitle1);
        copyTagToSettings("SUPPORT_title_question_2", StringConstants.supportActivityTitle2);
        copyTagToSettings("SUPPORT_title_question_3", StringConstants.supportActivityTitle3);
        copyTagToSettings("SUPPORT_text_question_1", StringConstants.supportActivityText1);
        copyTagToSettings("SUPPORT_text_question_2", StringConstants.supportActivityText2);
        copyTagToSettings("SUPPORT_text_question_3", StringConstants.supportActivityText3);
        copyTagToSettings("STATISTICS_free_wifi_information_server", StringConstants.serverCaptivePortal);
        copyTagToSettings("DIALOG_WHATS_NEW_version_app", StringConstants.dialogWhatNewVersion);
        copyTagToSettings("DIALOG_WHATS_NEW_text", StringConstants.dialogWhatNewText);
        copyTagToSettings("HOST_server_version", StringConstants.dialogWhatNewUrl);
    }

    /**
     * Copies one value from a tag into Settings under the given key. A null or zero-length result
     * is skipped rather than stored, so an empty remote value can never clear an existing setting.
     * For example, if "SUPPORT_dialog_title" returns "", supportDialogTitle keeps its previous
     * value.
     */
    private static void copyTagToSettings(String tag, String settings) {
        String strCode = GoogleTagManager.getString(tag);
        if (strCode != null && strCode.length() > 0) {
            Settings.setStringValue(settings, strCode);
        }
    }
}
