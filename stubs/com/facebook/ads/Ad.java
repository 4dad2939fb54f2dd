// Stand-in for the Facebook ad service (Audience Network), which can't be had here: an ad.
package com.facebook.ads;

public interface Ad {
}
