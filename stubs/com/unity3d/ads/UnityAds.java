// Stand-in for the Unity ad service (Unity Ads), which can't be had here. initialize keeps the
// listener; each placement that isReady was asked about then becomes ready, and every listener
// hears so on the main thread. show of a ready placement starts and completes it for every
// listener; of any other placement it reports an error.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        if (ready.contains(placementId)) {
            return true;
        }
        asked.add(placementId);
        return false;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<String> placements = new ArrayList<>(asked);
                asked.clear();
                for (String placementId : placements) {
                    ready.add(placementId);
                    for (IUnityAdsListener each : new ArrayList<>(listeners)) {
                        each.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        List<IUnityAdsListener> all = new ArrayList<>(listeners);
        if (!ready.contains(placementId)) {
            for (IUnityAdsListener each : all) {
                each.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            }
            return;
        }
        for (IUnityAdsListener each : all) {
            each.onUnityAdsStart(placementId);
        }
        for (IUnityAdsListener each : all) {
            each.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
