/* Stand-in for the TalkingData analytics service (not available): logs events, sends nothing. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TCAgent {

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TCAgent", eventId + " " + label);
    }
}
