// Stand-in for the Facebook ad service (Audience Network), which can't be had here: an
// interstitial ad. loadAd answers on the main thread after it returns: an empty placement id gives
// onError, any other loads. show() of a loaded ad displays and dismisses it; destroy() unloads it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(InterstitialAd.this, new AdError("No placement id"));
            } else {
                loaded = true;
                listener.onAdLoaded(InterstitialAd.this);
            }
        }
    };

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(answer);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        handler.removeCallbacks(answer);
        loaded = false;
    }
}
