/*
 * Drives the game's ads. init resets state, builds the platform factories, adds a hidden banner
 * container and requests the ad list, and loadAds then creates and loads one adapter per entry.
 * onAdEvent receives every adapter event, queues it for upload and keeps loadedAds current. show
 * picks the first loaded ad of a type, and a close reloads the ad and uploads the events.
 */
package com.elvario.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.ads.network.ApiUrls;
import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.callback.ResultCallback;
import com.dralelix.ads.network.requests.AdsRequest;
import com.dralelix.ads.network.requests.UploadResultRequest;
import com.dralelix.ads.platform.admob.AdmobAdEnginer;
import com.dralelix.ads.platform.applovin.ApplovinAdEnginer;
import com.dralelix.ads.platform.applovin.ApplovinRewardedVideo;
import com.dralelix.ads.platform.facebook.FacebookAdEnginer;
import com.dralelix.ads.platform.ironsource.IronSourceAdEnginer;
import com.dralelix.ads.platform.unity.UnityAdEnginer;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;
import com.elvario.service.JniService;
import com.hippogames.ballhits.AppActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ad SDK's front for the game. It fetches the ad list from the SDK's server, loads every ad in
 * it through its platform, shows the first loaded ad of a show type in list order, and reports
 * every ad event back to the server.
 */
public class HippoAdSdk implements AbsBaseAdRealize.AdEventListener {
    /**
     * showAD's type for the rewarded video, handed back to the game with the reward.
     */
    private static final int REWARD_VIDEO_TYPE = 4;
    /**
     * Created lazily by getInstance; all state lives on this one object.
     */
    private static HippoAdSdk instance;

    /**
     * Used for adapter and factory init and for onAttachToScreen; replaced by each init.
     */
    private Activity mActivity;
    private LinearLayout mBannerRoot;
    private final Map<String, BaseAdEnginer> enginers = new HashMap<>();
    /**
     * Platforms whose factory init already ran; cleared by init, so each new activity inits them
     * again.
     */
    private final Set<String> initedPlatforms = new HashSet<>();
    /**
     * Every created adapter in ad-list order; show scans it front to back, so earlier entries win.
     */
    private final List<AbsBaseAdRealize> ads = new ArrayList<>();
    /**
     * Each adapter's unit id from its list entry, used again on every reload.
     */
    private final Map<AbsBaseAdRealize, String> adUnitIds = new HashMap<>();
    /**
     * Adapters whose last event was load and that have not been shown since; show and error remove
     * an ad, the next load event adds it back.
     */
    private final Set<AbsBaseAdRealize> loadedAds = new HashSet<>();
    /**
     * Events queued by onAdEvent until the next close triggers an upload; init leaves them in
     * place.
     */
    private final List<MediationEvent> pendingEvents = new ArrayList<>();
    /**
     * The banner on screen, or null; showBanner does nothing while it is set.
     */
    private AbsBaseAdRealize shownBanner;

    public static HippoAdSdk getInstance() {
        if (instance == null) {
            instance = new HippoAdSdk();
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // Cleared so init can run again for a new activity; closes of the old adapters then find
        // them gone from ads and do not reload them.
        ads.clear();
        adUnitIds.clear();
        loadedAds.clear();
        initedPlatforms.clear();
        shownBanner = null;
        AnalyticsManager.init(activity);
        ApiUrls.init(activity);
        // Registered under their own getPlatformName; a second init replaces each factory with a
        // new one.
        for (BaseAdEnginer enginer : new BaseAdEnginer[]{new AdmobAdEnginer(), new FacebookAdEnginer(),
                new UnityAdEnginer(), new IronSourceAdEnginer(), new ApplovinAdEnginer()}) {
            enginers.put(enginer.getPlatformName(), enginer);
        }
        // A vertical column over the whole content, hidden until a banner is shown; banner
        // adapters place their view inside it with a top margin.
        mBannerRoot = new LinearLayout(activity);
        mBannerRoot.setOrientation(LinearLayout.VERTICAL);
        mBannerRoot.setVisibility(View.GONE);
        activity.addContentView(mBannerRoot, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Must run before any banner adapter attaches, since their onAttachToScreen needs this
        // container.
        AbsBaseAdViewRealize.setRootView(mBannerRoot);
        // From here on, every adapter event in the process arrives in onAdEvent.
        AbsBaseAdRealize.setAdEventListener(this);
        AdsRequest.create(new BaseRequest.ResponseListener() {
            @Override
            public void onResponseSuccess(BaseRequest.Response response, JSONObject respondedData) {
                // The ad list is read from the raw answer as data.ads.
                loadAds(respondedData.optJSONObject("data").optJSONArray("ads"));
            }

            @Override
            public void onResponseFailure(Exception error) {
                Console.logE(Console.TAG, "ad list request failed: " + error);
            }
        }).send();
    }

    /**
     * The list is in priority order: each entry names its platform, the platform's app id, the
     * show type and the ad unit id.
     */
    private void loadAds(JSONArray list) {
        // A missing ads array loads nothing.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            String platform = entry.optString("platform");
            String appId = entry.optString("appId");
            String showType = entry.optString("showType");
            BaseAdEnginer enginer = enginers.get(platform);
            AbsBaseAdRealize ad = null;
            if (enginer != null) {
                // Only a platform's first entry inits its factory; e.g. with two AdMob entries,
                // the second entry's appId reaches only its own adapter's init.
                if (initedPlatforms.add(platform)) {
                    enginer.init(mActivity, appId);
                }
                ad = enginer.create(showType);
            }
            // An unknown platform, or a type the factory lacks such as native on AppLovin, drops
            // the entry with an error line.
            if (ad == null) {
                Console.logE(Console.TAG, "no ad for " + platform + "|" + showType + ", skipped");
                continue;
            }
            ad.init(mActivity, appId);
            ads.add(ad);
            adUnitIds.put(ad, entry.optString("adId"));
            // Loading starts right away; the adapter's later load event marks it showable.
            loadAd(ad);
        }
    }

    private void loadAd(AbsBaseAdRealize ad) {
        Console.logI(Console.TAG, "load " + ad.getPlatformName() + "|" + ad.getAdShowType() + "|" + adUnitIds.get(ad));
        // Load type 0 is used on every load and reload.
        ad.load(adUnitIds.get(ad), 0);
    }

    /**
     * Shows the first loaded ad of the show type, in list order; false when none is loaded.
     */
    private boolean show(String showType) {
        for (AbsBaseAdRealize ad : ads) {
            // remove is both the test and the take: it is true only for a loaded ad and drops it,
            // so the ad is not shown again before its next load event; e.g. with AdMob then
            // Facebook interest ads and only Facebook loaded, Facebook is shown.
            if (ad.getAdShowType().equals(showType) && loadedAds.remove(ad)) {
                Console.logI(Console.TAG, "show " + ad.getPlatformName() + "|" + showType + "|" + ad.getAdID());
                ad.onAttachToScreen(mActivity);
                if ("banner".equals(showType)) {
                    shownBanner = ad;
                    mBannerRoot.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        Console.logI(Console.TAG, "no " + showType + " ad loaded, nothing shown");
        return false;
    }

    public void showBanner() {
        // AppActivity.noAds suppresses banners and interstitials but not rewarded videos.
        if (AppActivity.noAds) {
            Console.logI(Console.TAG, "noAds: no banner");
        } else if (shownBanner == null) {
            show("banner");
        }
    }

    /**
     * Detaches the banner and loads it again for the next showBanner.
     */
    public void hideBanner() {
        if (shownBanner != null) {
            // detachAd empties the container; the reload then lets a load event make the banner
            // showable again.
            shownBanner.detachAd();
            mBannerRoot.setVisibility(View.GONE);
            loadAd(shownBanner);
            shownBanner = null;
        }
    }

    public void showIns() {
        if (AppActivity.noAds) {
            Console.logI(Console.TAG, "noAds: no interstitial");
        } else {
            show("interest");
        }
    }

    public void showRewardVideo() {
        show("reward");
    }

    /**
     * Tells the game whether a rewarded video is loaded.
     */
    public void isHaveVideo() {
        boolean have = false;
        // True if any loaded, unshown adapter has the show type reward.
        for (AbsBaseAdRealize ad : loadedAds) {
            have |= "reward".equals(ad.getAdShowType());
        }
        final boolean isHave = have;
        // The answer goes to JniService.isHaveVideo through JniService.activity.runOnGLThread;
        // nothing is returned.
        JniService.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JniService.isHaveVideo(isHave);
            }
        });
    }

    @Override
    public void onAdEvent(final AbsBaseAdRealize ad, String event, int code, String message) {
        // Every event is queued before it is acted on, so the close that triggers an upload is
        // part of that upload.
        pendingEvents.add(new MediationEvent(ad.getPlatformName(), ad.getAdShowType(), ad.getAdID(),
                event, code, message, System.currentTimeMillis()));
        switch (event) {
            case "load":
                loadedAds.add(ad);
                break;
            case "error":
                // After an error the ad stays unshowable until a new load event.
                loadedAds.remove(ad);
                break;
            case "video_end":
                // Only reward-type adapters pay out, through JniService.onVideoAdReward with
                // REWARD_VIDEO_TYPE and the adapter's current unit id.
                if ("reward".equals(ad.getAdShowType())) {
                    JniService.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JniService.onVideoAdReward(REWARD_VIDEO_TYPE, 1, ad.getAdID());
                        }
                    });
                }
                // AppLovin's rewarded video signals its close as video_end and sends no close.
                if (ad instanceof ApplovinRewardedVideo) {
                    onAdClosed(ad);
                }
                break;
            case "close":
                // Other events, such as show, click and video_start, are only queued.
                onAdClosed(ad);
                break;
        }
    }

    /**
     * Loads a closed ad again once its adapter has finished handling the close, and uploads the
     * events.
     */
    private void onAdClosed(final AbsBaseAdRealize ad) {
        // Posted to the main looper, so the reload runs after the current callback returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skips adapters no longer in ads, such as ones left from before a second init.
                if (ads.contains(ad)) {
                    loadAd(ad);
                }
            }
        });
        // An upload runs on every close, so events gather until the next close.
        uploadEvents();
    }

    /**
     * Sends the queued events; on failure they go back to the head of the queue for the next upload.
     */
    private void uploadEvents() {
        // Copied and cleared first, so events queued while the upload is in flight wait for the
        // next one.
        final List<MediationEvent> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        UploadResultRequest.create(events, new ResultCallback() {
            @Override
            public void onSuccess() {
                Console.logI(Console.TAG, events.size() + " ad events uploaded");
            }

            @Override
            public void onFailure(List<MediationEvent> failed) {
                // Inserted at the head, keeping older events ahead of any queued meanwhile.
                pendingEvents.addAll(0, failed);
            }
        }).send();
    }
}
