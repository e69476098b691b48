/*
 * Syncs likes and dislikes queued in the local database to the WiFiMap server, then refreshes the
 * user's votes. The job is queued with requireNetwork. With an empty queue it only calls
 * updateUser with a blank User and saves both the returned votes and the sign-in result. Otherwise
 * it sends every pending vote in one request, deletes those rows, and calls updateUser with the
 * signed-in user's name.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.LikeRequest;
import io.wifimap.wifimap.db.models.LikeRequestsModel;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.UpdateUserParams;
import io.wifimap.wifimap.server.wifimap.entities.User;
import io.wifimap.wifimap.server.wifimap.entities.Vote;
import io.wifimap.wifimap.server.wifimap.entities.VotesParams;
import io.wifimap.wifimap.utils.Lambda;

import java.util.List;

public class SendLikeRequestsJob extends BaseJob {
    public SendLikeRequestsJob() {
        super(new Params(0).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        List<LikeRequest> requests = LikeRequestsModel.getInstance().getAll();

        if (requests.size() == 0) {
            User u = new User();
            SignInResult res = WiFiMapApi.getInstance().updateUser(new UpdateUserParams(u));
            if (res != null) {
                WiFiMapApplication.getInstance().saveVotes(res);
                WiFiMapApplication.getInstance().saveSignInResult(res);
            }
        } else {
            // Ids are captured before sending so that only the rows actually sent are deleted
            // afterwards, even if new requests arrive meanwhile.
            final List<Long> ids = Lambda.map(requests, new Lambda.Function<LikeRequest, Long>() {

                @Override
                public Long get(LikeRequest object) {
                    return object.getId();
                }
            });

            final List<Vote> votes = Lambda.map(requests, new Lambda.Function<LikeRequest, Vote>() {

                @Override
                public Vote get(LikeRequest object) {
                    // A stored value of 1 becomes true and -1 becomes false; any other value, such
                    // as 0, is sent as null.
                    return new Vote(
                            object.getTargetId(),
                            object.getVoteValue() == 1 ? Boolean.TRUE : (object.getVoteValue() == -1 ? Boolean.FALSE : null),
                            object.getTargetType());
                }
            });

            VotesParams params = new VotesParams(votes);
            WiFiMapApi.getInstance().sendVotes(params);

            // Deletion follows sendVotes, so if sending throws, the rows stay and are sent on a
            // later run.
            LikeRequestsModel.getInstance().deleteByKeys(ids);

            User u = new User();
            // Requires a signed-in user, since getAuthUser() is dereferenced here.
            u.name = WiFiMapApplication.getInstance().getAuthUser().getName();

            SignInResult res = WiFiMapApi.getInstance().updateUser(new UpdateUserParams(u));
            // Unlike the empty-queue path, only the votes are saved here, not the whole sign-in
            // result.
            if (res != null) {
                WiFiMapApplication.getInstance().saveVotes(res);
            }
        }
    }

    @Override
    protected void onCancel() {

    }
}
