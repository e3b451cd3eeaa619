package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK, which no registry here serves: every placement fills.
 * initialize makes each placement asked about ready and reports it to the listener given last;
 * showing a ready placement reports start, logs it and reports it completed, which uses it up;
 * showing one that is not ready reports an error finish. Callbacks come on the main thread.
 */
public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    /**
     * Empty here, unlike Unity Ads, which lists error kinds.
     */
    public enum UnityAdsError { }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    /**
     * gameId and testMode are ignored here, unlike Unity Ads.
     */
    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (final String placementId : asked) {
            ready.add(placementId);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUnityAdsReady(placementId);
                }
            });
        }
    }

    public static synchronized boolean isReady(String placementId) {
        if (placementId != null && !placementId.isEmpty()) {
            asked.add(placementId);
        }
        return ready.contains(placementId);
    }

    public static synchronized void show(Activity activity, final String placementId) {
        final boolean shown = ready.remove(placementId);
        if (shown) {
            Log.i("UnityAds", "shown " + placementId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (shown) {
                    listener.onUnityAdsStart(placementId);
                }
                listener.onUnityAdsFinish(placementId, shown ? FinishState.COMPLETED : FinishState.ERROR);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
