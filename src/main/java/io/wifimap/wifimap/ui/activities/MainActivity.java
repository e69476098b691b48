package io.wifimap.wifimap.ui.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.fragments.BaseFragment;
import io.wifimap.wifimap.ui.fragments.top.SearchFragment;

/**
 * The launcher screen: a toolbar (title and home-as-up in the action bar, search, sort and update buttons below
 * it) over the search screen. The notification intents open it with their action and extras.
 */
public class MainActivity extends BaseActivity {

    public static final String ACTION_AIRPORT_DOWNLOAD = "io.wifimap.wifimap.AIRPORT_DOWNLOAD";
    public static final String ACTION_AIRPORT_MAP = "io.wifimap.wifimap.AIRPORT_MAP";
    public static final String ACTION_ALERT = "io.wifimap.wifimap.ALERT";
    public static final String ACTION_INFORMATION = "io.wifimap.wifimap.INFORMATION";
    public static final String ACTION_DOWNLOADS = "io.wifimap.wifimap.DOWNLOADS";
    public static final String ACTION_DOWNLOADS_ERROR = "io.wifimap.wifimap.DOWNLOADS_ERROR";
    public static final String ACTION_UPDATE = "io.wifimap.wifimap.UPDATE";
    public static final String EXTRA_VERSION = "VERSION";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_SIGNED_OUT_GOOD = "SIGNED_OUT_GOOD";

    private ImageView imageViewSearchButton;
    private ImageView imageViewSortButton;
    private ImageView imageViewUpdateButton;
    private View relativeLayoutUpdateButton;
    private View toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.main_toolbar);
        imageViewSearchButton = (ImageView) findViewById(R.id.imageViewSearchButton);
        imageViewSortButton = (ImageView) findViewById(R.id.imageViewSortButton);
        imageViewUpdateButton = (ImageView) findViewById(R.id.imageViewUpdateButton);
        relativeLayoutUpdateButton = findViewById(R.id.relativeLayoutUpdateButton);
        refreshColorToolBar();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mainFragmentContainer, new SearchFragment()).commit();
        }
        showUpdatePrompt(getIntent());
        // a new user meets the sign-in offer once
        if (!WiFiMapApplication.getInstance().isLoggedIn() && Settings.isStateFirstTimeSocial()) {
            Settings.setFirstTimeSocialState(false);
            Dialogs.showSocialOfferDialog(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showUpdatePrompt(intent);
    }

    /** The update notification's intent shows the update prompt, unless its "Later" still puts it off. */
    private void showUpdatePrompt(Intent intent) {
        if (ACTION_UPDATE.equals(intent.getAction()) && Settings.getLaterUpdate() < System.currentTimeMillis()) {
            Dialogs.showUpdateDialog(this);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshToolbar();
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private BaseFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    public void setDisplayHomeAsUp(boolean value) {
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(value);
        }
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    public ImageView getImageViewSearchButton() {
        return imageViewSearchButton;
    }

    public ImageView getImageViewSortButton() {
        return imageViewSortButton;
    }

    public ImageView getImageViewUpdateButton() {
        return imageViewUpdateButton;
    }

    public View getRelativeLayoutUpdateButton() {
        return relativeLayoutUpdateButton;
    }

    public void refreshColorToolBar() {
        int color = getResources().getColor(R.color.app_toolbar);
        toolbar.setBackgroundColor(color);
        setToolBarColor(color);
        setStatusBarColor(color);
    }

    /** Shows the sort order on the sort button: 0 date, 1 distance, 2 speed. */
    public void updateSortButton(int sort) {
        imageViewSortButton.setImageLevel(sort);
    }

    /** Opens the main screen as the only screen of a new task, e.g. after signing out. */
    public static void showAsNewTask(Context context, boolean isGood) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_SIGNED_OUT_GOOD, isGood);
        context.startActivity(intent);
    }

    public static PendingIntent createAirportDownloadIntent(Context context) {
        return createNotificationIntent(context, new Intent(ACTION_AIRPORT_DOWNLOAD));
    }

    public static PendingIntent createAirportMapIntent(Context context) {
        return createNotificationIntent(context, new Intent(ACTION_AIRPORT_MAP));
    }

    public static PendingIntent createAlertNotificationIntent(Context context) {
        return createNotificationIntent(context, new Intent(ACTION_ALERT));
    }

    public static PendingIntent createDownloadsErrorNotificationIntent(Context context) {
        return createNotificationIntent(context, new Intent(ACTION_DOWNLOADS_ERROR));
    }

    public static PendingIntent createDownloadsNotificationIntent(Context context) {
        return createNotificationIntent(context, new Intent(ACTION_DOWNLOADS));
    }

    public static PendingIntent createInformationNotificationIntent(Context context, String version, String url) {
        return createNotificationIntent(context, new Intent(ACTION_INFORMATION).putExtra(EXTRA_VERSION, version).putExtra(EXTRA_URL, url));
    }

    public static PendingIntent createUpdateIntent(Context context, String version, String url) {
        return createNotificationIntent(context, new Intent(ACTION_UPDATE).putExtra(EXTRA_VERSION, version).putExtra(EXTRA_URL, url));
    }

    private static PendingIntent createNotificationIntent(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
