package com.iab.omid.library.amazon.walking;

import com.iab.omid.library.amazon.internal.FriendlyObstructionRecord;

import java.util.ArrayList;

/**
 * Stand-in for the ad-measurement SDK's view walking results (an ad service, not rebuilt): what
 * ViewStateUtils.addFriendlyObstructions reads.
 */
public final class ViewWalking {

    public static class WalkingResult {
        public final FriendlyObstructionRecord friendlyObstruction;
        public final ArrayList<String> adSessionIds;

        public WalkingResult(FriendlyObstructionRecord friendlyObstruction, ArrayList<String> adSessionIds) {
            this.friendlyObstruction = friendlyObstruction;
            this.adSessionIds = adSessionIds;
        }

        public FriendlyObstructionRecord getFriendlyObstruction() {
            return friendlyObstruction;
        }

        public ArrayList<String> getAdSessionIds() {
            return adSessionIds;
        }
    }
}
