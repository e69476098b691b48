package io.wifimap.wifimap.ui.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.ui.activities.MainActivity;

/**
 * Base of the app's fragments. A fragment made with {@code BaseFragment(true)} receives EventBus events while it
 * is started.
 */
public class BaseFragment extends Fragment {

    private final boolean registerOnEventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseFragment() {
        this(false);
    }

    public BaseFragment(boolean registerOnEventBus) {
        this.registerOnEventBus = registerOnEventBus;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (registerOnEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (registerOnEventBus) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** The activity hosting the main screen's fragments, or null while detached. */
    public MainActivity getHostActivity() {
        return (MainActivity) getActivity();
    }

    public Handler getHandler() {
        return handler;
    }

    /** The title the host shows in its toolbar for this fragment; null keeps the current one. */
    public String getTitle() {
        return null;
    }

    /** Called by the host when this fragment is shown: puts the fragment's title in the toolbar. */
    public void refreshToolbar() {
        String title = getTitle();
        if (title != null && getHostActivity() != null) {
            getHostActivity().setActionBarTitle(title);
        }
    }

    /** Called by the host when another fragment replaces this one on screen. */
    public void onFragmentHidden() {
    }

    /** Returns true when the fragment handled the back key. */
    public boolean onBackPressed() {
        return false;
    }

    public String getResString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** Hides the soft keyboard this fragment's views may have opened. */
    public void cleanUp() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
