/*
 * Shared base for the network jobs: it caps retries at 2 and decides from the thrown error whether
 * a failed run is tried again, keeping a flag that subclasses read in onCancel.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.AuthException;

public abstract class BaseJob extends Job {
	protected final String serverUrl = WiFiMapApplication.getInstance().getUserToken();
	protected boolean authFailed;

	protected BaseJob(Params params) {
		super(params);
	}

	@Override
	protected int getRetryLimit() {
		return 2;
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// An AuthException stops retries and sets authFailed; a ServerException stops them only
		// when isFatal() is true, and anything else is retried up to the limit.
		boolean shouldRun = true;
		if(throwable instanceof AuthException) {
			authFailed = true;
			shouldRun = false;
		} else if(throwable instanceof ServerException && ((ServerException) throwable).isFatal()) {
			shouldRun = false;
		}
		return shouldRun;
	}
}
