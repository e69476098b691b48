/*
 * Stand-in for Firebase JobDispatcher's JobService (not on Maven Central; nothing in this app schedules a job
 * through it): the service a dispatcher would start a job in, and stop it through.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
