/*
 * Stand-in for MoPub's MoPubNativeAdPositioning (an ad service, not rebuilt): where ads would go in a list, fixed
 * by the app (client positioning) or given by the ad server (server positioning). The stand-in places no ads.
 */
package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

public class MoPubNativeAdPositioning {

    public static MoPubClientPositioning clientPositioning() {
        return new MoPubClientPositioning();
    }

    public static class MoPubClientPositioning {
        final List<Integer> fixedPositions = new ArrayList<>();
        int repeatInterval;

        public MoPubClientPositioning addFixedPosition(int position) {
            fixedPositions.add(position);
            return this;
        }

        public MoPubClientPositioning enableRepeatingPositions(int interval) {
            repeatInterval = interval;
            return this;
        }
    }

    public static class MoPubServerPositioning {
    }
}
