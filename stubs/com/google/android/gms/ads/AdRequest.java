// Stand-in for the AdMob ad service (Google Mobile Ads), which can't be had here: an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
