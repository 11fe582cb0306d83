// Stand-in for the Mux Data SDK's MuxStatsExoPlayer (video analytics, not served here): a
// monitor that does nothing and sends no data.
package com.mux.stats.sdk.muxstats;

import android.view.View;

import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxStatsExoPlayer {
    private CustomerData customerData;

    public MuxStatsExoPlayer(CustomerData customerData) {
        this.customerData = customerData;
    }

    public void videoChange(CustomerVideoData videoData) {
    }

    public void setPlayerSize(int width, int height) {
    }

    public void setPlayerView(View view) {
    }

    public void release() {
    }
}
