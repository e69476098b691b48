package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.db.entities.LikeRequest;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LikeRequestsModelTest {

    @Test
    public void likeRequestsAreQueuedAndDeletedByKey() {
        LikeRequestsModel model = LikeRequestsModel.getInstance();
        model.clear();
        model.save(new LikeRequest(null, 11L, 1, 0));
        model.save(new LikeRequest(null, 12L, -1, 3));

        List<LikeRequest> all = model.getAll();
        assertEquals(2, all.size());
        model.deleteByKeys(Collections.singletonList(all.get(0).getId()));

        all = model.getAll();
        assertEquals(1, all.size());
        assertEquals(12L, all.get(0).getTargetId());
        assertEquals(-1, all.get(0).getVoteValue());
        assertEquals(3, all.get(0).getTargetType());
    }
}
