package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import io.wifimap.wifimap.utils.GoogleTagManager;
import io.wifimap.wifimap.utils.GoogleTagUtils;

/**
 * Loads the Tag Manager container (the bundled default when offline) and copies its values into
 * Settings.
 */
public class LoadTagManagerJob extends BaseJob {

	public LoadTagManagerJob() {
		super(new Params(0));
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		GoogleTagManager.loadContainer();
		GoogleTagManager.awaitContainer();
		GoogleTagUtils.syncSettingsFromTagManager();
	}

	@Override
	protected void onCancel() {
	}
}
