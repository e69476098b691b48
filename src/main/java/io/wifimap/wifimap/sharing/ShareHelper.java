/*
 * Builds and adjusts Android ACTION_SEND intents for sharing the app or a venue to specific apps,
 * with each text, subject and image choice read from GoogleTagManager keys. getTargetIntents
 * queries installed share handlers once and builds one intent per requested ShareTarget.
 * createLabeledIntents and startChooser build a chooser whose entries configureIntentForTarget or
 * configureVenueIntent can rework per app. targetOf classifies each activity by package and class
 * name, and FACEBOOK intents are redirected to FacebookShareStarterActivity's component. All
 * methods are static and share the one image Uri in shareImageUri.
 */
package io.wifimap.wifimap.sharing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Telephony;

import com.google.android.gms.plus.PlusShare;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.ui.activities.FacebookShareStarterActivity;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.FileUtils;
import io.wifimap.wifimap.utils.GoogleTagManager;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.Str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ShareHelper {
    /**
     * Resolved once, when the class is initialised; every app-level share that attaches an image
     * uses this same Uri.
     */
    private static Uri shareImageUri = FileUtils.getPicturesUri("wifi-map.png");

    /**
     * The text is built from the FACEBOOK url and text keys, not from separate keys for this
     * target.
     */
    private static Intent buildGooglePlusIntent(Context ctx, Uri shareImage) {
        final PlusShare.Builder builder = new PlusShare.Builder(ctx)
                .setType("text/plain")
                .setText(buildShareText("SOCIAL_FACEBOOK_PlaceApp_Url", "SOCIAL_FACEBOOK_PlaceApp_Text"));

        if (GoogleTagManager.isYes("SOCIAL_FACEBOOK_PlaceApp_Image")) {
            builder.setType("image/*").setStream(shareImage);
        }

        return builder.getIntent();
    }

    /**
     * Creates a generic venue share intent whose text template is formatted with the venue name,
     * e.g. a template "%@ has WiFi" with the name "Cafe" becomes "Cafe has WiFi".
     */
    public static Intent buildShareIntent(ShareData shareData) {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_SEND);

        putOrRemoveTextExtra(intent, Intent.EXTRA_TEXT, "SOCIAL_SMS_PlaceVenue_Text", shareData.getName());

        if (shareData.getImageUri() != null) {
            intent.putExtra(Intent.EXTRA_STREAM, shareData.getImageUri());
        }

        return intent;
    }

    /**
     * Returns null when no installed activity matches the target, and also for INSTAGRAM, TWITTER
     * and GENERIC, which have no case here.
     */
    private static Intent buildTargetIntent(ShareTarget target, Context ctx, List<ResolveInfo> resolveInfos) {
        Intent intent = null;
        final Uri shareImage = getShareImageUri();

        switch (target) {
            case VIBER:
            case WHATSAPP:
                intent = findIntentForTarget(resolveInfos, target);
                if (intent != null) {
                    putOrRemoveTextExtra(intent, Intent.EXTRA_TEXT, "SOCIAL_SMS_PlaceApp_Text");
                    // Must run after the stream extra is set or left out, because it picks the
                    // MIME type from whether EXTRA_STREAM is present.
                    setMimeTypeForExtras(intent);
                }
                break;

            case MAIL:

                intent = buildMailIntent(resolveInfos);
                if (intent != null) {
                    putOrRemoveTextExtra(intent, Intent.EXTRA_SUBJECT, "SOCIAL_MAIL_PlaceApp_Subject");
                    putOrRemoveTextExtra(intent, Intent.EXTRA_TEXT, "SOCIAL_MAIL_PlaceApp_Text");

                    // Attaches the shared image only when the key is switched on; otherwise any
                    // EXTRA_STREAM is removed.
                    putOrRemoveExtra(intent, Intent.EXTRA_STREAM, "SOCIAL_MAIL_PlaceApp_Image", shareImage);
                    setMimeTypeForExtras(intent);
                }

                break;

            case FACEBOOK:

                // The resolved activity is used only to confirm the target app is installed; the
                // intent that is sent goes to the starter activity instead.
                final Intent facebookResolveIntent = findIntentForTarget(resolveInfos, ShareTarget.FACEBOOK);
                if (facebookResolveIntent != null) {
                    intent = new Intent();
                    intent.setComponent(FacebookShareStarterActivity.getStarterComponent());

                    // The url is sent as EXTRA_TEXT and the message as EXTRA_SUBJECT, the reverse
                    // of how buildShareText orders them for other targets.
                    putOrRemoveTextExtra(intent, Intent.EXTRA_TEXT, "SOCIAL_FACEBOOK_PlaceApp_Url");
                    putOrRemoveTextExtra(intent, Intent.EXTRA_SUBJECT, "SOCIAL_FACEBOOK_PlaceApp_Text");
                }

                break;

            case SMS:
                intent = findSmsIntent(ctx, resolveInfos);

                if (intent != null) {
                    putOrRemoveTextExtra(intent, Intent.EXTRA_TEXT, "SOCIAL_SMS_PlaceApp_Text");
                    // The same text goes into both EXTRA_TEXT and "sms_body" so that handlers
                    // reading either key get the message.
                    putOrRemoveTextExtra(intent, "sms_body", "SOCIAL_SMS_PlaceApp_Text");
                    setMimeTypeForExtras(intent);
                }

                break;

            case GOOGLE_PLUS:
                intent = buildGooglePlusIntent(ctx, shareImage);
                break;

            case VK:
                intent = findIntentForTarget(resolveInfos, ShareTarget.VK);

                if (intent != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, buildShareText("SOCIAL_FACEBOOK_PlaceApp_Url", "SOCIAL_FACEBOOK_PlaceApp_Text"));

                    putOrRemoveExtra(intent, Intent.EXTRA_STREAM, "SOCIAL_FACEBOOK_PlaceApp_Image", shareImage);
                    setMimeTypeForExtras(intent);
                }

                break;
        }

        return intent;
    }

    /**
     * A package containing "com.google.android.gm" is preferred even when another mail handler
     * comes earlier in the list; otherwise the first activity that targetOf classifies as MAIL is
     * used.
     */
    private static Intent buildMailIntent(List<ResolveInfo> resolveInfos) {
        final Intent gmailIntent = findIntentMatching(resolveInfos, new Lambda.Predicate<ComponentName>() {
            @Override
            public boolean test(ComponentName componentName) {
                return componentName.getPackageName().contains("com.google.android.gm");
            }
        });

        if (gmailIntent != null) {
            return gmailIntent;
        }

        return findIntentForTarget(resolveInfos, ShareTarget.MAIL);
    }

    private static Intent findIntentForTarget(List<ResolveInfo> resolveInfos, final ShareTarget target) {
        return findIntentMatching(resolveInfos, new Lambda.Predicate<ComponentName>() {
            @Override
            public boolean test(ComponentName componentName) {
                return targetOf(componentName) == target;
            }
        });
    }

    /**
     * Returns a new intent that carries only the component of the first activity, in list order,
     * that satisfies the predicate, or null when none does.
     */
    private static Intent findIntentMatching(List<ResolveInfo> resolveInfos, Lambda.Predicate<ComponentName> p) {
        for (ResolveInfo r : resolveInfos) {
            final ComponentName cn = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            if (p.test(cn)) {
                final Intent intent = new Intent();
                intent.setComponent(cn);
                return intent;
            }
        }
        return null;
    }

    public static Uri getShareImageUri() {
        return shareImageUri;
    }

    /**
     * Joins the non-empty url and text with a newline, url first; for example url "U" and text "T"
     * give "U\nT", and an empty url gives just "T".
     */
    private static String buildShareText(String urlKey, String textKey, Object... params) {
        final String url = formatShareString(urlKey);
        final String text = formatShareString(textKey, params);

        final List<String> parts = new ArrayList<>();

        if (Str.isNotEmpty(url)) {
            parts.add(url);
        }

        if (Str.isNotEmpty(text)) {
            parts.add(text);
        }

        return Str.join("\n", parts);
    }

    /**
     * Looks up the template for the key and turns each "%@" into "%s" before String.format. For
     * example, "Visit %@" with the param "Cafe" gives "Visit Cafe". An empty template is returned
     * unformatted.
     */
    private static String formatShareString(String key, Object... params) {
        final String org = GoogleTagManager.getString(key);

        if (!Str.isEmpty(org)) {
            // Pattern.quote makes "%@" match literally as a regex.
            return String.format(org.replaceAll(Pattern.quote("%@"), "%s"), params);
        } else {
            return org;
        }
    }

    /**
     * Makes one LabeledIntent copy of the given intent for each activity that can handle it, and
     * returns an empty list when none can.
     */
    public static List<Intent> createLabeledIntents(Context ctx, Intent intent, final Lambda.Action<Intent> beforeStart) {
        final List<Intent> targetedShareIntents = new ArrayList<>();
        final List<ResolveInfo> resolveInfos = ctx.getPackageManager().queryIntentActivities(intent, 0);

        if (!resolveInfos.isEmpty()) {
            for (ResolveInfo info : resolveInfos) {
                ComponentName resolveComponent = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);

                Intent targetedShareIntent;
                ComponentName resultComponent;
                // FACEBOOK entries keep the app's loaded label but use a local icon and point at
                // the starter activity, so picking them opens that activity instead of the app.
                if (targetOf(resolveComponent) == ShareTarget.FACEBOOK) {
                    resultComponent = FacebookShareStarterActivity.getStarterComponent();

                    targetedShareIntent = new LabeledIntent(intent, resultComponent.getPackageName(), info.loadLabel(ctx.getPackageManager()), R.drawable.ic_facebook_share);
                } else {
                    resultComponent = resolveComponent;

                    // Other entries take the label resource and icon of the resolved activity,
                    // looked up in that activity's package.
                    targetedShareIntent = new LabeledIntent(intent, resultComponent.getPackageName(), info.labelRes, info.activityInfo.icon);
                }

                targetedShareIntent.setComponent(resultComponent);
                // The callback sees each intent after its component is set and before it is added,
                // so it can change extras per app.
                beforeStart.accept(targetedShareIntent);
                targetedShareIntents.add(targetedShareIntent);
            }
        }

        return targetedShareIntents;
    }

    /**
     * Each requested target maps to its built intent, or to null when no suitable app is found; a
     * repeated target just overwrites its own entry.
     */
    public static Map<ShareTarget, Intent> getTargetIntents(Context ctx, List<ShareTarget> targets) {
        //default intent for finding
        final Intent actionSend = new Intent();
        actionSend.setAction(Intent.ACTION_SEND);
        actionSend.setType("text/plain");
        // The probe intent carries sample text so that the query matches activities that accept
        // plain-text ACTION_SEND.
        actionSend.putExtra(Intent.EXTRA_TEXT, "Text");
        List<ResolveInfo> resolveInfos = ctx.getPackageManager().queryIntentActivities(actionSend, 0);

        final Map<ShareTarget, Intent> targetIntentMap = new HashMap<>();
        for (final ShareTarget shareTarget : targets) {
            targetIntentMap.put(shareTarget, buildTargetIntent(shareTarget, ctx, resolveInfos));
        }
        return targetIntentMap;
    }

    /**
     * The caller's list is changed: its last intent is removed and becomes the chooser's main
     * intent.
     */
    public static void startChooser(Activity activity, Intent defaultIntent, List<Intent> targetedShareIntents) {
        try {
            if (!targetedShareIntents.isEmpty()) {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), null);
                // The remaining intents are listed as extra chooser entries ahead of the main one.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                activity.startActivity(chooserIntent);
            } else {
                // With no targeted intents, the default intent is offered through a plain chooser.
                activity.startActivity(Intent.createChooser(defaultIntent, null));
            }
        } catch (ActivityNotFoundException e) {
                // A missing handler is only reported; the user sees no share screen and the caller
                // gets no signal.
                ErrorReporter.logException(e);
        }
    }

    /**
     * The intent must already have a component, as those from createLabeledIntents do, because
     * targetOf reads its package name. INSTAGRAM, TWITTER, GOOGLE_PLUS and GENERIC intents are
     * left unchanged.
     */
    public static void configureIntentForTarget(Intent shareVenuIntent) {
        final Uri shareImage = getShareImageUri();

        final ComponentName cn = shareVenuIntent.getComponent();
        final ShareTarget shareTarget = targetOf(cn);

        switch (shareTarget) {
            case VIBER:
            case WHATSAPP:
                // Copies the existing text into "sms_body" and drops any image, so these apps
                // receive a text-only share.
                shareVenuIntent.putExtra("sms_body", shareVenuIntent.getStringExtra(Intent.EXTRA_TEXT));
                shareVenuIntent.removeExtra(Intent.EXTRA_STREAM);
                shareVenuIntent.setType("text/plain");
                break;
            case FACEBOOK:
                // Redirects to the starter activity; targetOf still classifies the new component
                // as FACEBOOK because it matches that class name.
                shareVenuIntent.setComponent(FacebookShareStarterActivity.getStarterComponent());

                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_TEXT, "SOCIAL_FACEBOOK_PlaceApp_Url");
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_SUBJECT, "SOCIAL_FACEBOOK_PlaceApp_Text");
                break;
            case SMS:
                shareVenuIntent.putExtra("sms_body", shareVenuIntent.getStringExtra(Intent.EXTRA_TEXT));
                shareVenuIntent.removeExtra(Intent.EXTRA_STREAM);
                shareVenuIntent.setType("text/plain");
                break;

            case MAIL:
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_SUBJECT, "SOCIAL_MAIL_PlaceApp_Subject");
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_TEXT, "SOCIAL_MAIL_PlaceApp_Text");
                // The app-wide share image is attached or removed according to the mail image key.
                putOrRemoveExtra(shareVenuIntent, Intent.EXTRA_STREAM, "SOCIAL_MAIL_PlaceApp_Image", shareImage);
                break;

            case VK:
                shareVenuIntent.putExtra(Intent.EXTRA_TEXT, buildShareText("SOCIAL_FACEBOOK_PlaceApp_Url", "SOCIAL_FACEBOOK_PlaceApp_Text"));
                putOrRemoveExtra(shareVenuIntent, Intent.EXTRA_STREAM, "SOCIAL_FACEBOOK_PlaceApp_Image", shareImage);
                break;
        }
    }

    /**
     * Same routing as configureIntentForTarget, but it uses the venue keys and fills their
     * templates from the ShareData name, title and description, and it also handles TWITTER.
     */
    public static void configureVenueIntent(Intent shareVenuIntent, ShareData data) {
        final ComponentName cn = shareVenuIntent.getComponent();
        final ShareTarget shareTarget = targetOf(cn);

        switch (shareTarget) {
            case VIBER:
            case WHATSAPP:
                shareVenuIntent.putExtra("sms_body", shareVenuIntent.getStringExtra(Intent.EXTRA_TEXT));
                shareVenuIntent.removeExtra(Intent.EXTRA_STREAM);
                shareVenuIntent.setType("text/plain");
                break;

            case FACEBOOK:
                shareVenuIntent.setComponent(FacebookShareStarterActivity.getStarterComponent());

                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_TEXT, "SOCIAL_FACEBOOK_PlaceVenue_Url");
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_SUBJECT, "SOCIAL_FACEBOOK_PlaceVenue_Text", data.getName());
                break;

            case TWITTER:
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_TEXT, "SOCIAL_TWITTER_PlaceVenue_Text", data.getName());
                shareVenuIntent.removeExtra(Intent.EXTRA_STREAM);
                shareVenuIntent.setType("text/plain");
                break;

            case SMS:
                shareVenuIntent.putExtra("sms_body", shareVenuIntent.getStringExtra(Intent.EXTRA_TEXT));
                shareVenuIntent.removeExtra(Intent.EXTRA_STREAM);
                shareVenuIntent.setType("text/plain");
                break;

            case MAIL:
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_SUBJECT, "SOCIAL_MAIL_PlaceVenue_Subject");
                // Title and description fill the template's "%@" placeholders in that order.
                putOrRemoveTextExtra(shareVenuIntent, Intent.EXTRA_TEXT, "SOCIAL_MAIL_PlaceVenue_Text", data.getTitle(), data.getDescription());
                // The venue's own image is attached here, not the app-wide share image.
                putOrRemoveExtra(shareVenuIntent, Intent.EXTRA_STREAM, "SOCIAL_MAIL_PlaceVenue_Image", data.getImageUri());
                break;

            case VK:
                shareVenuIntent.putExtra(Intent.EXTRA_TEXT, buildShareText("SOCIAL_FACEBOOK_PlaceVenue_Url", "SOCIAL_FACEBOOK_PlaceVenue_Text", data.getName()));
                putOrRemoveExtra(shareVenuIntent, Intent.EXTRA_STREAM, "SOCIAL_FACEBOOK_PlaceVenue_Image", data.getImageUri());
                break;
        }
    }

    /**
     * Removing the extra when the key is switched off matters when an intent that already carries
     * it is being reconfigured. The return value reports which branch ran.
     */
    private static boolean putOrRemoveExtra(Intent intent, String extra, String key, Parcelable data) {
        final boolean v = GoogleTagManager.isYes(key);

        if (v) {
            intent.putExtra(extra, data);
        } else {
            intent.removeExtra(extra);
        }

        return v;
    }

    /**
     * Empty formatted text removes the extra, so a target whose key has no text never sends a
     * stale or blank value.
     */
    private static boolean putOrRemoveTextExtra(Intent intent, String extra, String key, Object... params) {
        final String text = formatShareString(key, params);

        if (!Str.isEmpty(text)) {
            intent.putExtra(extra, text);
            return true;
        } else {
            intent.removeExtra(extra);
            return false;
        }
    }

    /**
     * The shared image is always attached here, whatever the image keys say.
     */
    public static Intent buildImageShareIntent() {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_SEND);

        putOrRemoveTextExtra(intent, Intent.EXTRA_TEXT, "SOCIAL_SMS_PlaceApp_Text");

        intent.putExtra(Intent.EXTRA_STREAM, getShareImageUri());
        return intent;
    }

    /**
     * From KitKat on, the system default SMS package is used and the result is null when none is
     * set. Earlier versions look for a package containing "com.android.mms" first, then for any
     * activity classified as SMS.
     */
    private static Intent findSmsIntent(Context ctx, List<ResolveInfo> resolveInfoList) {
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(ctx);

            if (defaultSmsPackageName != null) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(defaultSmsPackageName);
            }
        } else {
            intent = findIntentMatching(resolveInfoList, new Lambda.Predicate<ComponentName>() {
                @Override
                public boolean test(ComponentName componentName) {
                    return componentName.getPackageName().contains("com.android.mms");
                }
            });

            if (intent == null) {
                intent = findIntentForTarget(resolveInfoList, ShareTarget.SMS);
            }
        }

        return intent;
    }

    /**
     * The checks run in order and the first match wins. A package containing both "facebook" and
     * "mail" is FACEBOOK, and one containing "mail" and "sms" is MAIL. A vkontakte class
     * containing "Album" or a Google Plus class containing "photos" skips its branch and, unless a
     * later check matches, ends up GENERIC.
     */
    private static ShareTarget targetOf(ComponentName cn) {
        final String packageName = cn.getPackageName();

        if (packageName.contains("facebook") || cn.getClassName().equals(FacebookShareStarterActivity.class.getName())) {
            return ShareTarget.FACEBOOK;
        } else if (packageName.contains("vkontakte") && !cn.getClassName().contains("Album")) {
            return ShareTarget.VK;
        } else if (packageName.contains("instagram")) {
            return ShareTarget.INSTAGRAM;
        } else if (packageName.contains("twitter")) {
            return ShareTarget.TWITTER;
        } else if (packageName.contains("com.google.android.gm") || packageName.contains("mail")) {
            return ShareTarget.MAIL;
        } else if (packageName.contains("com.google.android.talk") || packageName.contains("sms") || packageName.contains("mms")) {
            return ShareTarget.SMS;
        } else if (packageName.contains("com.viber")) {
            return ShareTarget.VIBER;
        } else if (packageName.contains("com.whatsapp")) {
            return ShareTarget.WHATSAPP;
        } else if (packageName.contains("com.google.android.apps.plus") && !cn.getClassName().contains("photos")) {
            return ShareTarget.GOOGLE_PLUS;
        } else {
            return ShareTarget.GENERIC;
        }
    }

    private static void setMimeTypeForExtras(Intent intent) {
        if (intent.hasExtra(Intent.EXTRA_STREAM)) {
            intent.setType("image/*");
        } else {
            intent.setType("text/plain");
        }
    }
}
