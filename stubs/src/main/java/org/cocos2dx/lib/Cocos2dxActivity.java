/*
 * Stand-in for the Cocos2d-x engine's activity (the real one hosts the game's GL view and runs the
 * C++ game on its GL thread): the content is a plain FrameLayout where the game view would be, and
 * runOnGLThread posts to the main looper, which stands for the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
