/*
 * Builds and shows the app's dialogs through static helpers and keeps no state between calls. Many
 * helpers pass a DialogInitializer to showDialog, which reaches showDialogWithListeners: the
 * initializer fills an AlertDialog.Builder, the dialog is created, and its negative and positive
 * buttons are tinted when it shows. A DialogCustomizer, if given, then runs on the shown dialog.
 * Some helpers build their AlertDialog directly so they can keep a reference to it. Others inflate
 * a custom layout into a plain Dialog and connect its rows and buttons to activities, settings
 * screens or stored preferences.
 */
package io.wifimap.wifimap.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.R;
import io.wifimap.wifimap.StringConstants;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.ui.activities.EditVenueActivity;
import io.wifimap.wifimap.ui.activities.LoginActivity;
import io.wifimap.wifimap.ui.activities.ScanNetworkActivity;
import io.wifimap.wifimap.ui.activities.SpeedTestActivity;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Support;
import io.wifimap.wifimap.utils.ViewUtils;

import java.util.List;

/**
 * Holds only static helpers and two callback interfaces. Every AlertDialog path here repeats the
 * same steps: check the context, choose the builder, initialize, create, tint the buttons, then
 * show.
 */
public class Dialogs {
    /**
     * Shows a list backed by the given adapter plus a Cancel button, and returns the dialog it
     * showed. Unlike showDialogWithListeners, it runs no null or finishing-activity check and does
     * not catch errors from show.
     */
    public static AlertDialog showListDialog(Context context, int title, ArrayAdapter<String> stringArrayAdapter, OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // On API 21 and higher the builder is replaced by one using the app's AlertDialog style,
        // so the first builder only serves older devices. The same switch appears in every
        // AlertDialog helper below.
        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        // The listener gets the adapter position of the tapped row. The builder's item handling
        // also closes the dialog after a tap.
        builder.setAdapter(stringArrayAdapter, listener);
        builder.setTitle(title);
        builder.setNegativeButton(R.string.cancel,
                new OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // The dialog must be created before the show listener is set, because that listener needs
        // this instance to look up its buttons.
        final AlertDialog dialog = builder.create();
        // Tint the dialog buttons once they exist
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                // Buttons exist only after the dialog is shown, and getButton returns null for a
                // button that was never set. This list has no positive button, so that lookup
                // finds nothing and the check skips it.
                if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.green_dark));
                if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.green_dark));

            }
        });
        // A tap outside the dialog cancels it. In that case the Cancel button's listener does not
        // run.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Confirms with OK and Cancel around a literal message string. Either Runnable may be null,
     * and then that button just closes the dialog. The return value comes from showDialog, so it
     * is null when no dialog could be shown.
     */
    public static AlertDialog showConfirmDialog(final Context context, final int title,
                                                final String message,
                                                final Runnable onPositive,
                                                final Runnable onNegative
    ) {
        return showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                // Resource ids are positive, so a title of 0 leaves the dialog without a title.
                // The same test is used in the other option helpers.
                if (title > 0)
                    builder.setTitle(title);
                builder.setMessage(message).setPositiveButton(R.string.ok, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(onPositive != null)
                            onPositive.run();
                    }
                })
                        .setNegativeButton(R.string.cancel, new OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if(onNegative != null)
                                    onNegative.run();
                            }
                        });
            }
        });
    }

    /**
     * Shows a builder-configured dialog with no customizer and no dismiss listener. It may return
     * null; see showDialogWithListeners.
     */
    public static AlertDialog showDialog(final Context context,
                                         DialogInitializer initializer) {
        return showDialogWithListeners(context, initializer, null, null);
    }

    /**
     * Same as showDialog, but the listener runs on every way the dialog closes: a button press,
     * the back key or a touch outside.
     */
    public static AlertDialog showDialogOnDismiss(final Context context,
                                                  DialogInitializer initializer,
                                                  DialogInterface.OnDismissListener onDismissListener) {
        return showDialogWithListeners(context, initializer, null, onDismissListener);
    }

    /**
     * Central path for the builder-based helpers. It returns the shown dialog, or null when the
     * context is missing, the activity is finishing, or show throws.
     */
    public static AlertDialog showDialogWithListeners(final Context context,
                                                      DialogInitializer initializer,
                                                      DialogCustomizer customizator,
                                                      DialogInterface.OnDismissListener listener) {
        // A null context makes the method quietly show nothing. Callers that use the return value
        // must handle null.
        if (context == null)
            return null;
        // Showing a window for an activity that is finishing fails, so no dialog is attempted at
        // all.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        // The initializer must configure the builder before create. Changes made to the builder
        // after create do not reach this dialog.
        initializer.initialize(builder);
        final AlertDialog alertDialog = builder.create();
        // The dismiss listener is attached before show so it also covers a dismissal that happens
        // right after showing.
        if (listener != null)
            alertDialog.setOnDismissListener(listener);
        // Tints only the buttons the initializer actually set. Both lookups run at show time, when
        // the buttons have been built.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.green_dark));
                if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.green_dark));

            }
        });
        // Show is wrapped because it can throw, for example when the window can no longer be
        // attached. The customizer runs after show so it can reach views, such as buttons, that
        // exist only once shown.
        try {
            alertDialog.show();
            if (customizator != null)
                customizator.customize(alertDialog);
            return alertDialog;
        } catch (Exception ex) {
            // A failure is reported and turned into a null return, so callers never see the
            // exception.
            ErrorReporter.logException(ex);
            return null;
        }
    }

    /**
     * Custom-layout dialog offering to run a speed test. Choosing Run closes the dialog first and
     * then passes time unchanged, possibly null, to SpeedTestActivity.startAndRunSave.
     */
    public static Dialog showSpeedTestDialog(final Context context, final Long time) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_speedtest_ask);
        RelativeLayout runRow = (RelativeLayout) dialog.findViewById(R.id.run_layout);
        RelativeLayout laterButton = (RelativeLayout) dialog.findViewById(R.id.close_layout);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Analytics.trackEvent("_UI_SpeedTest_Dialog", "Click", "Close");
            }
        });
        runRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity starts, so it does not stay on top
                // of the screen that opens.
                dialog.dismiss();
                Analytics.trackEvent("_UI_SpeedTest_Dialog", "Click", "Run");
                SpeedTestActivity.startAndRunSave(context, time);
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Lets the user pick one of three captive-portal options. Each row records its analytics
     * label, calls the matching EditVenueActivity setter, and then closes. Cancel only closes.
     */
    public static Dialog showCaptiveTermsDialog(final EditVenueActivity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_captive_terms);
        RelativeLayout row1 = (RelativeLayout) dialog.findViewById(R.id.terms_row_1);
        RelativeLayout row2 = (RelativeLayout) dialog.findViewById(R.id.terms_row_2);
        RelativeLayout row3 = (RelativeLayout) dialog.findViewById(R.id.terms_row_3);
        FrameLayout cancelButton = (FrameLayout) dialog.findViewById(R.id.terms_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEvent("_UI_Captive_Dialog", "Click", "Row_1");
                // Row 1 maps to setActionTermOfUse, row 2 to setActionPassOrCode and row 3 to
                // setActionPassAndUser. The layout ids and these calls must stay paired.
                activity.setActionTermOfUse();
                dialog.dismiss();
            }
        });
        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEvent("_UI_Captive_Dialog", "Click", "Row_2");
                activity.setActionPassOrCode();
                dialog.dismiss();
            }
        });
        row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEvent("_UI_Captive_Dialog", "Click", "Row_3");
                activity.setActionPassAndUser();
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Plain message dialog with a resource title and message. The OK button has no listener, so
     * pressing it just closes the dialog.
     */
    public static void showMessageDialog(final int title, final int message, Context context) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null);
            }
        });
    }

    /**
     * Message dialog whose OK runs onOk and whose listener runs on any dismissal. On OK, onOk runs
     * from the click, and then the dismiss listener runs when the dialog closes. Back or an
     * outside touch runs only the dismiss listener.
     */
    public static void showMessageDialogOnDismiss(final int title,
                                                  final int message,
                                                  final Context context,
                                                  final Runnable onOk,
                                                  DialogInterface.OnDismissListener listener) {
        showDialogOnDismiss(context, new DialogInitializer() {
                    @Override
                    public void initialize(AlertDialog.Builder builder) {
                        builder.setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, new OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A null onOk makes OK behave like a plain close.
                                        if (onOk != null)
                                            onOk.run();
                                    }
                                });
                    }
                }, listener);

    }

    /**
     * Uses the app name as the title, so callers only supply the message resource.
     */
    public static void showMessageResDialog(final int message, Context context) {
        showMessageDialog(R.string.app_name, message, context);
    }

  /**
   * Error dialog in which leaving by OK, by the back key or by an outside touch all run onCancel.
   * The cancel path and the OK path are separate, so each way out runs it once. A dismissal made
   * by code runs neither.
   */
  public static void showMessageDialogOnCancel(final int message, final Context context, final Runnable onCancel) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                // The cancel listener set on the builder is copied to the created dialog. That is
                // how the back key reaches onCancel.
                builder.setTitle(R.string.error)
                        .setMessage(message)
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (onCancel != null)
                                    onCancel.run();
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onCancel != null)
                                    onCancel.run();
                            }
                        });
            }
        });
    }

    /**
     * Records the event, then offers Cancel or a jump to the system location settings. The message
     * resource decides which wording is shown.
     */
    private static void showLocationDisabledDialog(final Activity activity, final int messageId) {
        Analytics.trackEventParams("Location disabled");

        showDialog(activity, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.error)
                        .setMessage(messageId)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.settings, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openLocationSettings(activity);
                            }
                        });
            }
        });
    }

    /**
     * Generic fallback that shows the something_wrong text under the error title.
     */
    public static void showGenericDialog(Context context) {
        showErrorMessageDialog(R.string.something_wrong, context);
    }

    /**
     * Two-button dialog with caller-chosen labels. cancelable controls only whether an outside tap
     * closes it. The back key can still cancel, and then neither Runnable runs.
     */
    public static void showOptionDialogCancelable(final Context context,
                                                  final int title,
                                                  final int message,
                                                  final int positiveButton,
                                                  final int negativeButton,
                                                  final Runnable onPositive,
                                                  final Runnable onNegative,
                                                  final boolean cancelable) {
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                if (title > 0)
                    builder.setTitle(title);

                builder.setMessage(message)
                        .setPositiveButton(positiveButton, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onPositive != null)
                                    onPositive.run();
                            }
                        }).setNegativeButton(negativeButton, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegative != null)
                            onNegative.run();
                    }
                });
            }
        };
        showDialogCancelable(context, initializer, cancelable);
    }

    /**
     * Two-button dialog with a custom positive label and a fixed Cancel label. A null Runnable
     * makes its button only close the dialog.
     */
    public static void showTwoButtonDialog(final Context context,
                                           final int title,
                                           final int message,
                                           final int positiveButton,
                                           final Runnable onPositive,
                                           final Runnable onNegative) {
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                if (title > 0)
                    builder.setTitle(title);

                builder.setMessage(message)
                        .setPositiveButton(positiveButton, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onPositive != null)
                                    onPositive.run();
                            }
                        }).setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegative != null)
                            onNegative.run();
                    }
                });
            }
        };
        showDialog(context, initializer);
    }


    /**
     * Same behaviour as showConfirmDialog, but the message is a resource id and no dialog is
     * returned.
     */
    public static void showConfirmResDialog(Context context, final int title,
                                            final int message,
                                            final Runnable onPositive,
                                            final Runnable onNegative) {

        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                if (title > 0)
                    builder.setTitle(title);

                builder.setMessage(message).setPositiveButton(R.string.ok, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(onPositive != null)
                            onPositive.run();
                    }
                })
                        .setNegativeButton(R.string.cancel, new OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if(onNegative != null)
                                    onNegative.run();
                            }
                        });
            }
        });
    }

    /**
     * Same as showOptionDialogCancelable except that the message is a literal String rather than a
     * resource.
     */
    public static void showTitledOptionDialog(final Context context,
                                              final int title,
                                              final String message,
                                              final int positiveButton,
                                              final int negativeButton,
                                              final Runnable onPositive,
                                              final Runnable onNegative,
                                              final boolean cancelable) {
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                if (title > 0)
                    builder.setTitle(title);

                builder.setMessage(message)
                        .setPositiveButton(positiveButton, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onPositive != null)
                                    onPositive.run();
                            }
                        }).setNegativeButton(negativeButton, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegative != null)
                            onNegative.run();
                    }
                });
            }
        };
        showDialogCancelable(context, initializer, cancelable);
    }

    /**
     * Titled picker over items with a Cancel button. The listener's which argument is the index
     * into items, for example 2 for the third entry.
     */
    public static void showItemsDialog(final Context context,
                                       final int title,
                                       final CharSequence[] items,
                                       final OnClickListener listener) {
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {

                builder.setTitle(title).setItems(items, listener);
                // Cancel dismisses explicitly. Item taps are closed by the builder's item
                // handling, so the listener does not need to dismiss.
                builder.setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
            }
        };
        showDialog(context, initializer);
    }

    /**
     * Same flow as showDialogWithListeners without a dismiss listener, and nothing is returned.
     * Here the show listener setup also sits inside the try, so any failure in these steps is
     * logged and ignored.
     */
    public static void showCustomDialog(final Context context, DialogInitializer initializer, DialogCustomizer customizator) {
        if (context == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        initializer.initialize(builder);
        final AlertDialog alertDialog = builder.create();
        try {
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.green_dark));
                    if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.green_dark));

                }
            });
            alertDialog.show();

            if (customizator != null)
                customizator.customize(alertDialog);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Adds the outside-touch choice and an optional dismiss listener to the shared flow. A null
     * context, a finishing activity, or a failed show results in nothing shown and no value
     * returned.
     */
    public static void showCustomDialogCancelable(final Context context,
                                                  DialogInitializer initializer,
                                                  DialogCustomizer customizator,
                                                  DialogInterface.OnDismissListener listener,
                                                  boolean cancelable) {
        if (context == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        initializer.initialize(builder);
        final AlertDialog alertDialog = builder.create();
        // Only the outside-touch behaviour is changed. setCancelable is not called, so the back
        // key keeps its default of canceling.
        alertDialog.setCanceledOnTouchOutside(cancelable);
        if (listener != null)
            alertDialog.setOnDismissListener(listener);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.green_dark));
                if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.green_dark));

            }
        });
        try {
            alertDialog.show();

            if (customizator != null)
                customizator.customize(alertDialog);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Shorthand for showCustomDialogCancelable with no customizer and no dismiss listener.
     */
    public static void showDialogCancelable(final Context context,
                                            DialogInitializer initializer,
                                            boolean cancelable) {
        showCustomDialogCancelable(context, initializer, null, null, cancelable);
    }

    /**
     * Text input dialog whose positive button, labelled with plcaeholder, is enabled only while
     * editText holds an acceptable length. view is the content placed in the dialog and is
     * expected to contain editText, because the watcher is attached to editText directly.
     */
    public static void showInputDialog(final Context context,
                                       final String title,
                                       final String message,
                                       final String plcaeholder,
                                       final View view,
                                       final Runnable onPositive,
                                       final Runnable onNegative,
                                       final EditText editText) {

        if (context == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                // The whole message is colored green_dark by a span from index 0 to its length.
                // For example, a 12-character message gets the span over 0 to 12.
                SpannableString ss2 = new SpannableString(message);
                ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green_dark)), 0, message.length(), 0);
                builder.setView(view);

                builder.setTitle(title).setMessage(ss2)
                        .setPositiveButton(plcaeholder, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onPositive != null)
                                    onPositive.run();
                            }
                        }).setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNegative != null)
                            onNegative.run();
                    }
                });
            }
        };

        // The dialog is built here instead of through showDialog because the text watcher needs
        // this instance to reach the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        initializer.initialize(builder);
        final AlertDialog dialog = builder.create();
        // Asks the window to show the soft keyboard when the dialog appears, so the user can type
        // at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Every edit re-evaluates the trimmed text. With "  abcdefg  " the trimmed length is 7, so
        // the button is disabled. With "abcdefgh" it is 8, so the button is enabled. With 64
        // characters it is disabled again. The button is looked up on each change, so edits are
        // expected only after the dialog is shown.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) { }
            @Override
            public void beforeTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                    // Positive button is only enabled for 8 to 63 characters
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(cs.toString().trim().length() > 7 && cs.toString().trim().length() < 64);
            }
        });
        try {
            dialog.show();
            // The button starts disabled even if editText already has valid text. It becomes
            // enabled only after the next edit passes the length check. This must run after show,
            // since getButton is null before then.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Same as showItemsDialog but without a title. The listener again receives the tapped item's
     * index.
     */
    public static void showItemsDialogNoTitle(final Context context,
                                              final CharSequence[] items,
                                              final OnClickListener listener) {
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setItems(items, listener);
                builder.setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
            }
        };
        showDialog(context, initializer);
    }

    /**
     * Callback that configures the builder before the dialog is created. Titles, messages, buttons
     * and views set here become part of the dialog.
     */
    public interface DialogInitializer {
        void initialize(AlertDialog.Builder builder);
    }

    /**
     * Callback run on the already-shown dialog, for adjustments that need its built views.
     */
    public interface DialogCustomizer {
        void customize(AlertDialog dialog);
    }

    /**
     * Collects a captive-portal password, and a username when withUser is true. Valid input is
     * passed to the activity with true as the third argument, and the dialog then closes.
     */
    public static void showCaptivePassDialog(final EditVenueActivity activity, boolean withUser) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_captive_password);

        final EditText captiveUserInput = (EditText) dialog.findViewById(R.id.username_field);
        final EditText captivePassInput = (EditText) dialog.findViewById(R.id.password_field);
        final RelativeLayout captiveUser = (RelativeLayout) dialog.findViewById(R.id.username_layout);
        // With withUser false, the username row is hidden but its field still exists and is still
        // read on submit.
        captiveUser.setVisibility(withUser ? View.VISIBLE : View.GONE );
        final FrameLayout cancelButton = (FrameLayout) dialog.findViewById(R.id.pass_cancel_button);
        final FrameLayout checkButton = (FrameLayout) dialog.findViewById(R.id.pass_check_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a non-empty password, plus a non-empty username when withUser is true.
                // With withUser false and an empty username, the first clause passes. With
                // withUser true and an empty username, both clauses fail. A failed check leaves
                // the dialog open and shows no feedback.
                if ((!captivePassInput.getText().toString().isEmpty() && !withUser) || ((!captivePassInput.getText().toString().isEmpty() && !captiveUserInput.getText().toString().isEmpty()))) {
                    Analytics.trackEvent("_UI_Captive_Dialog", "Click", "Row_1");
                    // The username is always passed as the field's raw text. When the row is
                    // hidden this is usually an empty string.
                    activity.setCaptivePassAndLogin(captivePassInput.getText().toString(), captiveUserInput.getText().toString(), true);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Message dialog with a literal title and a resource message. OK only closes it.
     */
    public static void showTitledMessageDialog(final String title, final int message, Context context) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null);
            }
        });
    }

    /**
     * Error-titled dialog for a literal message string, such as one built at runtime.
     */
    public static void showNamedMessageDialog(final String message, Context context) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.error)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null);
            }
        });
    }

    /**
     * Message dialog where both the title and the message are literal strings.
     */
    public static void showTitleMessageDialog(final String title, final String message, Context context) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null);
            }
        });
    }

    /**
     * Always returns false. On API 23 and higher, when neither fine nor coarse location is
     * granted, it asks the activity to request permissions. Otherwise it shows the
     * location-disabled dialog with the requestLocation text.
     */
    public static boolean checkLocationPermission(Activity activity) {
        // The cast requires that the activity is a BaseActivity. Any other Activity reaching this
        // branch throws ClassCastException.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ((BaseActivity) activity).loadPermissionsLocation();
        } else {
            showLocationDisabledDialog(activity, R.string.requestLocation);
        }
        // The result never reports success. Callers learn the outcome later, through the
        // permission flow or the dialog.
        return false;
    }

    /**
     * Error-titled message dialog whose OK button only closes it.
     */
    public static void showErrorMessageDialog(final int message, Context context) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.error)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null);
            }
        });
    }

    /**
     * Untitled message dialog that runs onOk, if given, when OK is pressed. Back or an outside
     * touch closes it without running onOk.
     */
    public static void showMessageDialogWithAction(final int message, final Context context, final Runnable onOk) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOk != null) {
                            onOk.run();
                        }
                    }
                });
            }
        });
    }

    /**
     * Login error dialog. The positive Close button does nothing extra. The negative button
     * records the event and opens the password-reset URL from Support.
     */
    public static void showLoginHelpDialog(final Context context) {
        showDialog(context, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.error)
                        .setMessage(R.string.error_login_help)
                        .setPositiveButton(R.string.close, null)
                        .setNegativeButton(R.string.open_ya, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Analytics.trackEventParams("Login choose: forgot password");
                                ViewUtils.openUrl(Support.getPasswordResetUrl(), context);
                            }
                        });
            }
        });
    }

    /**
     * Returns true when Wi-Fi is on. Otherwise it shows the Wi-Fi disabled prompt and returns
     * false, so callers can stop their Wi-Fi-dependent work at once.
     */
    public static boolean checkWifiEnabled(Activity activity) {
        // The WifiManager is taken from the application context rather than from the activity
        // itself.
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (!wm.isWifiEnabled()) {
            Dialogs.showWifiDisabledDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Offer dialog whose texts and buttons depend on login state. Logged-in users see only the
     * register button, and it just closes the dialog.
     */
    public static Dialog showSocialOfferDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_social_offer);
        FrameLayout registerButton = (FrameLayout) dialog.findViewById(R.id.register_button);
        final FrameLayout laterButton = (FrameLayout) dialog.findViewById(R.id.later_button);
        TextView social_title = (TextView) dialog.findViewById(R.id.social_title);
        TextView social_text = (TextView) dialog.findViewById(R.id.social_text);
        // The COUNT_POINT marker in the title is replaced with the score count before the HTML is
        // parsed. For example, a count of 50 makes the marker read 50.
        social_title.setText(Html.fromHtml(context.getString(R.string.social_offer_title).replace("COUNT_POINT", String.valueOf(io.wifimap.wifimap.settings.Settings.getScoreRemoveAdCount()))));
        // Logged-out users get the not_login text, and logged-in users get the standard text.
        social_text.setText(!WiFiMapApplication.getInstance().isLoggedIn() ? context.getString(R.string.social_offer_text_not_login) : context.getString(R.string.social_offer_text));
        // Hiding the later button for logged-in users leaves register as the only button, with
        // back or an outside tap as the other ways out.
        if (WiFiMapApplication.getInstance().isLoggedIn()) {
            laterButton.setVisibility(View.GONE);
        }
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read again at click time, so a login that completed while the
                // dialog was open makes the button just close.
                if (!WiFiMapApplication.getInstance().isLoggedIn()) {
                    Analytics.trackEvent("_UI_Social_Dialog_Offer", "Click", "register");
                    // context must be an Activity here. A non-Activity context would fail this
                    // cast when a logged-out user taps register.
                    LoginActivity.show((Activity) context, Tab.SOCIAL);
                }
                dialog.dismiss();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Tells the user location is already on, requests permissions, or offers the location
     * settings, in that order of checks.
     */
    public static void showLocationSettingsPrompt(Activity activity) {
        // An enabled provider other than passive ends here with an informational message, and no
        // permission check is made.
        if (isLocationEnabled(activity)) {
            Dialogs.showMessageResDialog(R.string.alreadyLocationMessage, activity);
            return;
        }

        // Same permission test as checkLocationPermission: on API 23 and higher, when neither fine
        // nor coarse location is granted, the request goes through BaseActivity. Otherwise the
        // settings prompt uses the android_location_not_enabled text.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ((BaseActivity) activity).loadPermissionsLocation();
        } else {
            showLocationDisabledDialog(activity, R.string.android_location_not_enabled);
        }
    }

    /**
     * Shows the points needed to remove ads, both as a bare number and inside the title text. It
     * records the offer state before showing.
     */
    public static void showPointCountDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_social_offer_count);
        // The layout's register_button is the only button and serves as a close action.
        FrameLayout laterButton = (FrameLayout) dialog.findViewById(R.id.register_button);
        TextView social_count = (TextView) dialog.findViewById(R.id.social_count);
        social_count.setText(String.valueOf(io.wifimap.wifimap.settings.Settings.getScoreRemoveAdCount()));
        TextView social_text = (TextView) dialog.findViewById(R.id.social_title);
        // COUNT_POINT in the text is replaced with the same count shown in social_count, so the
        // two numbers always match.
        social_text.setText(context.getString(R.string.social_offer_count_text).replace("COUNT_POINT", String.valueOf(io.wifimap.wifimap.settings.Settings.getScoreRemoveAdCount())));
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The offer state is set to true on every call, before show, whatever the user then does.
        Settings.setOfferRemoveState(true);
        dialog.show();
    }

    // Only the passive provider being enabled does not count as location being on
    private static boolean isLocationEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);

        // Providers are counted among those currently enabled. [] gives false, [passive] gives
        // false, [network] gives true, and [gps, passive] gives true, since any two providers must
        // include a non-passive one.
        return providers.size() > 1
                || (providers.size() == 1 && !providers.get(0).equals(LocationManager.PASSIVE_PROVIDER));
    }

    /**
     * Opens the system Wi-Fi settings. If no activity handles the intent, the error is logged and
     * an error dialog is shown.
     */
    private static void openWifiSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Reporting first and then showing the dialog lets the user know the screen could not
            // open, and the failure is still recorded.
            ErrorReporter.logException(ex);
            showErrorMessageDialog(R.string.error_wifi_settings, context);
        }
    }

    /**
     * Opens the system location source settings, with the same logging and error-dialog fallback
     * as openWifiSettings.
     */
    private static void openLocationSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ErrorReporter.logException(ex);
            showErrorMessageDialog(R.string.error_location_settings, context);
        }
    }

    /**
     * Suggests a network scan through a single button that closes the dialog and starts
     * ScanNetworkActivity. Back or an outside tap are the only other ways to leave.
     */
    public static Dialog showScanNetworkDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_scan_suggest);
        FrameLayout scanButton = (FrameLayout) dialog.findViewById(R.id.register_button);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ScanNetworkActivity.start(context);
            }
        });

        dialog.show();
        return dialog;
    }

      /**
       * Records the event and shows the Wi-Fi prompt. Here OK is the positive button and only
       * closes, while the settings shortcut sits on the negative button.
       */
      private static void showWifiDisabledDialog(final Activity activity) {
        Analytics.trackEventParams("WiFi disabled");

        showDialog(activity, new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.error)
                        .setMessage(R.string.wifi_enable_prompt)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(R.string.wifi_settings, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openWifiSettings(activity);
                            }
                        });
            }
        });
    }

    /**
     * Share dialog whose every visible text is read from stored preferences, so their contents
     * decide what it says. The show event is recorded before the dialog is built.
     */
    public static Dialog showShareDialog(final Context context) {
        Analytics.trackEvent(Constants.uiClickEventSuffix, Constants.whatsAppEvent, Constants.whatsAppDialogShowEvent);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_whatsapp);
        FrameLayout cancel_button = (FrameLayout) dialog.findViewById(R.id.cancel_button);
        FrameLayout share_button = (FrameLayout) dialog.findViewById(R.id.share_button);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView subtitle_1 = (TextView) dialog.findViewById(R.id.subtitle_1);
        TextView subtitle_2 = (TextView) dialog.findViewById(R.id.subtitle_2);
        TextView center_title = (TextView) dialog.findViewById(R.id.center_text);
        TextView another_title = (TextView) dialog.findViewById(R.id.another_text);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialog_subtitle = (TextView) dialog.findViewById(R.id.dialog_subtitle);

        TextView share_text = (TextView) dialog.findViewById(R.id.share_text);

        // The title, subtitles, center text and red text are filled separately from the header
        // texts and the button label. A preference must exist under each key for its view to show
        // text.
        title.setText(Settings.getPreference(StringConstants.whatsAppTitle1Dialog));
        subtitle_1.setText(Settings.getPreference(StringConstants.whatsAppTitle2Dialog));
        subtitle_2.setText(Settings.getPreference(StringConstants.whatsAppTitle3Dialog));
        center_title.setText(Settings.getPreference(StringConstants.whatsAppTitle4Dialog));
        another_title.setText(Settings.getPreference(StringConstants.whatsAppRedTextDialog));

        dialog_title.setText(Settings.getPreference(StringConstants.whatsAppTopTextDialog));
        dialog_subtitle.setText(Settings.getPreference(StringConstants.whatsAppBotTextDialog));

        share_text.setText(Settings.getPreference(StringConstants.whatsAppButtonDialog));

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEvent(Constants.uiClickEventSuffix, Constants.whatsAppEvent, Constants.whatsAppDialogShareEvent);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The message is sent as plain text through ACTION_SEND.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Settings.getPreference(StringConstants.whatsAppSendText));
                sendIntent.setType("text/plain");
                // The send intent is limited to the com.whatsapp package, so no app chooser is
                // offered. The text comes from the whatsAppSendText preference, read at click
                // time.
                sendIntent.setPackage("com.whatsapp");
                context.startActivity(sendIntent);
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Update prompt whose positive button opens the app's store page and whose negative button
     * postpones the prompt. It is not closed by an outside tap.
     */
    public static void showUpdateDialog(Context context) {
        // The open event is logged before the context checks, so it is recorded even when those
        // checks stop the dialog from showing.
        Analytics.logFirebaseParam("available_new_version", "open");
        if (context == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (Build.VERSION.SDK_INT >= 21)
            builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initialize(AlertDialog.Builder builder) {
                builder.setTitle(R.string.update_recommended_title);
                // The message text comes from a stored preference, while the title and button
                // labels come from resources.
                builder.setMessage(Settings.getPreference(StringConstants.updateNotificationDialogSubtitle))
                        .setPositiveButton(R.string.update_download, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Analytics.logFirebaseParam("available_new_version", "update");
                                String appPackageName = context.getPackageName();
                                try {
                                    // The store link is tried first. If starting it throws, the
                                    // URL from the dialogWhatNewUrl preference is opened instead.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (Exception e) {
                                    // The fallback URL comes from a stored preference, so what
                                    // opens here depends on that stored value.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.getPreference(StringConstants.dialogWhatNewUrl))));
                                }
                            }
                        }).setNegativeButton(R.string.update_later, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logFirebaseParam("available_new_version", "later");
                        // Stores now plus two times Constants.millisPerDay as the postponement
                        // time. Back press closes the dialog without storing anything.
                        Settings.setLaterUpdate(System.currentTimeMillis() + Constants.millisPerDay * 2);
                    }
                });
            }
        };
        initializer.initialize(builder);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.green_dark));
                if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.green_dark));

            }
        });
        try {
            // Turning off outside-touch cancel means only the two buttons or the back key close
            // this prompt.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }


}
