/*
 * Lists the apps that sharing can target, with GENERIC as the catch-all for unrecognised handlers.
 * fromKey maps configuration keys to constants, and the other methods give each constant its icon,
 * label resource and display name.
 */
package io.wifimap.wifimap.sharing;

import io.wifimap.wifimap.R;

public enum ShareTarget {
    FACEBOOK,
    VK,

    INSTAGRAM,

    TWITTER,

    MAIL,

    SMS,

    VIBER,

    WHATSAPP,

    GOOGLE_PLUS,

    GENERIC;

    /**
     * Keys are matched exactly and case-sensitively; INSTAGRAM, TWITTER and GENERIC have no key,
     * and any unknown key returns null. A null key throws NullPointerException, since a switch on
     * a String dereferences it.
     */
    public static ShareTarget fromKey(String key) {
        switch (key) {
            case "facebook":
                return ShareTarget.FACEBOOK;
            case "vk":
                return ShareTarget.VK;
            case "sms":
                return ShareTarget.SMS;
            case "mail":
                return ShareTarget.MAIL;
            case "viber":
                return ShareTarget.VIBER;
            case "whatsapp":
                return ShareTarget.WHATSAPP;
            case "google+":
                return ShareTarget.GOOGLE_PLUS;
            default:
                return null;
        }
    }

    /**
     * INSTAGRAM and GENERIC fall to the default and return 0, so callers should treat 0 as having
     * no icon.
     */
    public int getIconRes() {
        switch (this) {
            case FACEBOOK:
                return R.drawable.facebook_share;
            case VK:
                return R.drawable.vk_share;
            case TWITTER:
                return R.drawable.twitter_share;
            case MAIL:
                return R.drawable.mail_share;
            case SMS:
                return R.drawable.sms_share;
            case VIBER:
                return R.drawable.viber_share;
            case WHATSAPP:
                return R.drawable.whatsapp_share;
            case GOOGLE_PLUS:
                return R.drawable.google_plus_share;
            default:
                return 0;
        }
    }

    /**
     * Only GENERIC reaches the final return of 0; every other constant has a string resource.
     */
    public int getLabelRes() {
        switch (this) {
            case FACEBOOK:
                return R.string.facebook;
            case VK:
                return R.string.vk;
            case TWITTER:
                return R.string.twitter;
            case MAIL:
                return R.string.mail;
            case SMS:
                return R.string.sms;
            case VIBER:
                return R.string.viber;
            case WHATSAPP:
                return R.string.whatsapp;
            case GOOGLE_PLUS:
                return R.string.google_plus;
            case INSTAGRAM:
                return R.string.instagram;
        }

        return 0;
    }

    /**
     * GENERIC gets an empty string; the other names are fixed English text, not localised
     * resources.
     */
    public String getDisplayName() {
        switch (this) {
            case FACEBOOK:
                return "Facebook";
            case VK:
                return "VK";
            case TWITTER:
                return "Twitter";
            case MAIL:
                return "Mail";
            case SMS:
                return "SMS";
            case VIBER:
                return "Viber";
            case WHATSAPP:
                return "WhatsApp";
            case GOOGLE_PLUS:
                return "Google+";
            case INSTAGRAM:
                return "Instagram";
        }
        return "";
    }
}
