/*
 * Fetches the scoreboard, and for a logged-in user finds their entry to store score and rank, then
 * saves the whole board in Settings and posts it in ScoreboardEvent. A null or empty reply changes
 * nothing, and exceptions are only logged.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.ScoreboardEvent;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.ScoreboardData;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;

import java.util.List;

public class LoadScoreboardFromServerJob extends BaseJob {

	public LoadScoreboardFromServerJob() {
		super(new Params(0).requireNetwork());
	}

	@Override
	public void onAdded() {
	}

	@Override
	protected void onCancel() {
	}

	@Override
	public void onRun() throws Throwable {
		try {
			List<ScoreboardData> scoreboard = WiFiMapApi.getInstance().getScoreboard();
			if (scoreboard != null && scoreboard.size() > 0) {
				if (WiFiMapApplication.getInstance().isLoggedIn()) {
					// Rank is the 1-based position in the list: the user at index 2 gets rank 3.
					// The loop does not stop at a match, so if the id appears twice the later
					// entry wins.
					for (int i = 0; i < scoreboard.size(); i++) {
						if (scoreboard.get(i).getId() == WiFiMapApplication.getInstance().getAuthUser().getId()) {
							Settings.setUserScore(scoreboard.get(i).getScore());
							Settings.setUserRank(i + 1);
						}
					}
				}

				Settings.setScoreboardData(scoreboard);
				EventBus.getDefault().post(new ScoreboardEvent(scoreboard));
			}
		} catch (Exception e) {
			ErrorReporter.logException(e);
		}
	}
}
