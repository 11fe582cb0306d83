// Stand-in for ExoPlayer's extension-ima ImaAdsLoader (not served here): an ads loader that
// loads no ads. It reports an ad playback state without ad groups, so the content plays.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;


import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements com.google.android.exoplayer2.source.ads.AdsLoader {

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Each Builder setter here ignores its argument; the library's Builder keeps each setting
         * for the loader it builds.
         */
        public Builder setAdEventListener(AdEvent.AdEventListener listener) {
            return this;
        }

        public Builder setDebugModeEnabled(boolean debugModeEnabled) {
            return this;
        }

        public Builder setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable) {
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }

    private ImaAdsLoader() {
    }

    /** The IMA SDK's loader; this stand-in has none. */
    public AdsLoader getAdsLoader() {
        return null;
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        // Reports an empty ad state at once instead of requesting ads from adTagDataSpec, as the
        // library's loader does.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }
}
