/*
 * Decides when to offer the rate-us dialog, shows it, and routes the chosen rating. Store
 * availability is computed once at class load, and shouldShowRateUs combines it with a Settings
 * flag. showRateUsDialog builds the dialog through Dialogs, and its positive button passes the
 * star value to onRatingSubmitted. That method records analytics, then sends high ratings to the
 * store page and low ones to tech support.
 */
package io.wifimap.wifimap.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.activities.TechSupportActivity;

import java.util.List;

public class RateUs {
    /**
     * Evaluated once, when the class is first loaded, so the application instance must already
     * exist by then.
     */
    private static boolean playStoreAvailable = isPlayStoreAvailable(WiFiMapApplication.getInstance());

    public static void openSupportUrl(Context context) {
        try {
            // If no activity handles the market URL, the exception is caught and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Support.getMarketUrl())));
        } catch (ActivityNotFoundException anf) {
        }
    }

    public static void onRatingSubmitted(Context context, float rating, boolean fromPopup) {
        // Calls not coming from the popup return at once, with nothing recorded.
        if (!fromPopup) return;

        Settings.postRateUsUsedEvent();
        // The cast truncates: 4.5 stars becomes 4 and opens the store page, while 3.5 becomes 3
        // and opens tech support.
        int ratingInt = (int) rating;
        // The user country is filled once from Support.getCountryCode, lowercased, so the
        // analytics event carries a country.
        if (Settings.getUserCountry().isEmpty()) {
            Settings.setUserCountry(Support.getCountryCode().toLowerCase());
        }
        // The event pairs the country with the rating and ".Total Rating" with the same rating.
        Analytics.trackEventParams("Rating by country", new String[]{Settings.getUserCountry(), String.valueOf(ratingInt), ".Total Rating", String.valueOf(ratingInt)});

        if (ratingInt >= 4) {
            openSupportUrl(context);
        } else {
            TechSupportActivity.show(context);
        }
    }

    public static boolean shouldShowRateUs() {
        // True only when a store handler was found and Settings.isRateUsUsed is false.
        return playStoreAvailable && !Settings.isRateUsUsed();
    }

    public static void showRateUsDialog(final Context context) {
        Dialogs.showCustomDialog(context, new Dialogs.DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.rate_us);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.dialog_rate_us, null);
                final RatingBar rb = (RatingBar) v.findViewById(R.id.ratingBar);

                builder.setView(v);
                // With a null listener, the later button only closes the dialog.
                builder.setNegativeButton(R.string.rate_us_later, null);
                builder.setPositiveButton(R.string.rate_us, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The bar is read at click time, so the stars chosen then are passed, with
                        // fromPopup true so onRatingSubmitted acts on them.
                        onRatingSubmitted(context, rb.getRating(), true);
                    }
                });
            }
        }, new Dialogs.DialogCustomizer() {
            @Override
            public void customize(AlertDialog dialog) {
                // Makes the positive button bold and gives both buttons the shared light colour;
                // the negative button is null-checked before styling.
                Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                positiveButton.setTypeface(null, Typeface.BOLD);
                if (negativeButton != null) {
                    negativeButton.setTextColor(context.getResources().getColor(R.integer.notification_light_color));
                }
                if (dialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
                    dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.integer.notification_light_color));
                }
            }
        });
    }

    private static boolean isPlayStoreAvailable(Context context) {
        try {
            // Asks the package manager which activities handle a market details URI and looks for
            // a com.android.vending package. No match or any exception gives false.
            final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
                    .parse("market://details?id=dummy"));
            final List<ResolveInfo> resolveInfos = context.getPackageManager()
                    .queryIntentActivities(intent, 0);

            if (resolveInfos != null) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    final String pkgName = resolveInfo.activityInfo.packageName;
                    if (pkgName.startsWith("com.android.vending")) {
                        // playstore exists on device
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }


}
