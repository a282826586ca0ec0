/*
 * Stand-in for the game's C++ side (the real natives are in the Cocos2d-x game's library): a
 * Robolectric shadow of JniService, listed in robolectric.properties, receiving every native that
 * the Java code calls. Each call is kept in order in CALLS, e.g. "onVideoAdReward(4,1,ad-id)",
 * and written to android.util.Log under the tag "JniNative".
 */
package com.elvario.service;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(JniService.class)
public class ShadowJniService {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static void called(String call) {
        CALLS.add(call);
        Log.i("JniNative", call);
    }

    @Implementation
    protected static void shareSuccess() {
        called("shareSuccess()");
    }

    @Implementation
    protected static void shareFail() {
        called("shareFail()");
    }

    @Implementation
    protected static void paySuccess() {
        called("paySuccess()");
    }

    @Implementation
    protected static void payFail() {
        called("payFail()");
    }

    @Implementation
    protected static void sendLocalLanguage(int isChinese) {
        called("sendLocalLanguage(" + isChinese + ")");
    }

    @Implementation
    protected static void isHaveVideo(boolean isHave) {
        called("isHaveVideo(" + isHave + ")");
    }

    @Implementation
    protected static void onVideoAdReward(int type, int count, String id) {
        called("onVideoAdReward(" + type + "," + count + "," + id + ")");
    }

    @Implementation
    protected static void loginSuccess() {
        called("loginSuccess()");
    }

    @Implementation
    protected static void loginFail() {
        called("loginFail()");
    }

    @Implementation
    protected static void isGiftBuy() {
        called("isGiftBuy()");
    }
}
