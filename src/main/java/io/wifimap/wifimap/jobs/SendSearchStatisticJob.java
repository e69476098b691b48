/*
 * Sends search statistics to the WiFiMap server after a one-second pause. It uses the same
 * newest-job-wins serial check as the search job, with its own static counter. When the device is
 * offline, or when the latest job is cancelled, it posts a cancelled SearchResult on the default
 * EventBus.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.SearchResult;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SearchDataParams;

import java.util.concurrent.atomic.AtomicInteger;

public class SendSearchStatisticJob extends BaseJob {
    /**
     * Independent of SearchGooglePlacesJob's counter, so statistic jobs only supersede other
     * statistic jobs.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private int jobSerial = jobCounter.incrementAndGet();
    private final SearchDataParams params;

    public SendSearchStatisticJob(SearchDataParams params) {
        super(new Params(0));
        this.params = params;
    }

    private boolean isLatestJob() {
        return (jobSerial == jobCounter.get());
    }

    private void postCancelledResult() {
        SearchResult result = new SearchResult();
        result.setCancelled(true);
        EventBus.getDefault().post(result);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isLatestJob()) {
            return;
        }

        if (!WiFiMapApplication.getInstance().isNetworkConnected()) {
            postCancelledResult();
            return;
        }

        // The pause lets a newer statistic job replace this one, so only the last search in a
        // quick series is sent.
        Thread.sleep(1000);

        if (!isLatestJob()) {
            return;
        }
        WiFiMapApi.getInstance().sendSearchData(params);
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    protected void onCancel() {
        if (isLatestJob()) {
            postCancelledResult();
        }
    }
}
