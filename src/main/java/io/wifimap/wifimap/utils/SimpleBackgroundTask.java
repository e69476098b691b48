/*
 * Base for AsyncTask jobs tied to an activity or fragment. onPreExecute shows optional progress on
 * the UI thread. doWork then runs on a worker thread, and any exception is kept in error instead
 * of thrown. Back on the UI thread, onPostExecute hides the progress and, only while the host is
 * usable, hands the exception to onError or the result to onSuccess. Hosts are held weakly, and
 * start queues the task on the serial executor.
 */
package io.wifimap.wifimap.utils;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.AuthException;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.Progress;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class SimpleBackgroundTask<TResult> extends AsyncTask<Void, Void, TResult> {

    /**
     * Set on the worker thread and read in onPostExecute; a non-null value marks failure, since a
     * null result alone cannot.
     */
    private Exception error;
    private final Progress progress;
    /**
     * Captured from the current user token at construction, so a later sign-in or sign-out does
     * not change the token this task uses.
     */
    protected final String sessionId;
    /**
     * Each constructor sets exactly one of these two references; getActivity tests fragmentRef to
     * tell which host kind is in use.
     */
    private WeakReference<FragmentActivity> activityRef;
    private WeakReference<Fragment> fragmentRef;

    public SimpleBackgroundTask(FragmentActivity activity) {
        this(activity, false);
    }

    public SimpleBackgroundTask(Fragment fragment) {
        this(fragment, false);
    }

    public SimpleBackgroundTask(FragmentActivity activity, Progress progress) {
        this.sessionId = WiFiMapApplication.getInstance().getUserToken();
        this.activityRef = new WeakReference<>(activity);
        this.progress = progress;
    }

    public SimpleBackgroundTask(FragmentActivity activity, boolean showSpinner) {
        // When showSpinner is false, progress stays null, so showProgress and hideProgress do
        // nothing.
        this(activity, showSpinner ? new Progress.Dialog(activity) : null);
    }

    public SimpleBackgroundTask(Fragment fragment, Progress progress) {
        this.sessionId = WiFiMapApplication.getInstance().getUserToken();
        this.fragmentRef = new WeakReference<>(fragment);
        this.progress = progress;
    }

    public SimpleBackgroundTask(Fragment fragment, boolean showDialog) {
        this(fragment, showDialog ? new Progress.Dialog(fragment.getActivity()) : null);
    }

    @Override
    protected TResult doInBackground(Void... params) {
        return runInBackground(params);
    }

    /**
     * Returns null on failure; onPostExecute decides between success and failure by error, not by
     * this value.
     */
    protected final TResult runInBackground(@SuppressWarnings("UnusedParameters") Void... params) {
        try {
            return doWork();
        } catch (final Exception ex) {
            error = ex;
        }

        return null;
    }

    protected abstract TResult doWork() throws Exception;

    public void executeOn(Executor executor) {
        executeOnExecutor(executor);
    }

    protected void hideProgress() {
        if (progress != null) {
            progress.hide();
        }
    }

    /**
     * For a fragment host, its activity is returned only while the fragment is added; for an
     * activity host, only while it is not finishing. A null here suppresses both callbacks.
     */
    protected FragmentActivity getActivity() {
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded()) {
                FragmentActivity t = fragment.getActivity();
                return t;
            } else {
                return null;
            }
        } else {
            FragmentActivity t = activityRef.get();
            if (t != null && !t.isFinishing()) {
                return t;
            } else {
                return null;
            }
        }
    }

    /**
     * An AuthException signs the user out. A ServerException with a client or server error shows a
     * dialog, using the localized text for its error code or else the error prefix plus the
     * details. Every exception is logged.
     */
    protected void onError(final Exception e) {
        e.printStackTrace();
        if (e instanceof AuthException) {
            WiFiMapApplication.getInstance().signOut(true);
        } else if (e instanceof ServerException && (((ServerException)e).isClientError() || ((ServerException)e).isServerError())) {

            String msg = ErrorReporter.localizeMessage(getActivity(), ((ServerException) e).getErrorCode());
            if(Str.isNotEmpty(msg)) {
                Dialogs.showNamedMessageDialog(msg, getActivity());
            } else {
                Dialogs.showNamedMessageDialog(getActivity().getString(R.string.error_prefix) + " " + ((ServerException) e).getErrorDetails(), getActivity());
            }
        }
        ErrorReporter.logException(e);
    }

    protected abstract void onSuccess(TResult result);

    protected void showProgress() {
        // Progress is shown only while the host is usable.
        if (getActivity() != null && progress != null) {
            progress.show();
        }
    }

    public void start() {
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so tasks started through
        // start never overlap each other.
        executeOn(SERIAL_EXECUTOR);
    }

    @Override
    protected void onPostExecute(TResult result) {
        // The progress indicator is hidden in any case. If the host is gone, nothing is delivered.
        hideProgress();
        if (getActivity() != null) {
            if (error != null) {
                this.error.printStackTrace();
                this.onError(error);
            } else {
                this.onSuccess(result);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        showProgress();
    }
}
