/*
 * JobDispatcher service whose callbacks do no work: onStartJob returning false reports nothing
 * still running, and onStopJob returning false asks for no reschedule.
 */
package io.wifimap.wifimap.jobs;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class ConnectionJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
