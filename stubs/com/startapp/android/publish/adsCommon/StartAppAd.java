// Stand-in for the ad network's SDK, which is not rebuilt here. Its ads are empty and end at once:
// an interstitial is never displayed, a rewarded video loads at once and is watched to the end.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        loaded = true;
        listener.onReceiveAd(this);
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
