// Stand-in for the Google Mobile Ads SDK: no ad server here, every load reports no fill; nothing is ever loaded.
// An empty banner frame that records lifecycle calls so tests can see them.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdRequest request) {
        if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void destroy() { destroyed = true; }

    public boolean isPaused() { return paused; }

    public boolean isDestroyed() { return destroyed; }
}
