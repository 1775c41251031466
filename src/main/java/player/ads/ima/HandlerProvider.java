/*
 * Wraps another PlayerProvider so that calls from the web page reach it on the Handler's thread.
 * Commands (load, play, seek, track and quality changes and the like) are posted and return at
 * once without waiting for the inner provider, while most getters read the inner provider directly
 * on the calling thread. getWebTickData is the one read that runs on the handler thread, blocking
 * the caller until the posted task has produced the tick string.
 */
package player.ads.ima;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.concurrent.CountDownLatch;

public final class HandlerProvider implements PlayerProvider {

    public final PlayerProvider provider;

    public final Handler handler;

    /**
     * The handler decides which thread runs every posted call, and posts run in the order they
     * were made.
     */
    public HandlerProvider(Handler handler, PlayerProvider player) {
        this.handler = handler;
        this.provider = player;
    }

    @JavascriptInterface
    @Override
    public void load(
            final String providerId,
            final String url,
            final String type,
            final String itemJson,
            final String sidecar,
            final boolean autoPlay,
            final float playbackTime,
            final boolean playLoop,
            final float playbackRate
    ) {
        // All nine arguments are captured by the lambda, so the inner load runs later with the
        // values as they were at call time.
        handler.post(() -> provider.load(providerId, url, type, itemJson, sidecar, autoPlay, playbackTime, playLoop, playbackRate));
    }

    @JavascriptInterface
    @Override
    public void play() {
        handler.post(provider::play);
    }

    @JavascriptInterface
    @Override
    public void pause() {
        handler.post(provider::pause);
    }

    @JavascriptInterface
    @Override
    public void stop() {
        handler.post(provider::stop);
    }

    @JavascriptInterface
    @Override
    public void setProviderId(final String id) {
        handler.post(() -> provider.setProviderId(id));
    }

    @JavascriptInterface
    @Override
    public void setPlaybackRate(final float rate) {
        handler.post(() -> provider.setPlaybackRate(rate));
    }

    @JavascriptInterface
    @Override
    public float getCurrentPositionJS() {
        return provider.getCurrentPositionJS();
    }

    @JavascriptInterface
    @Override
    public float getDurationJS() {
        return provider.getDurationJS();
    }

    @JavascriptInterface
    @Override
    public float getPositionJS() {
        return provider.getPositionJS();
    }

    @JavascriptInterface
    @Override
    public void seek(final float time) {
        handler.post(() -> provider.seek(time));
    }

    @JavascriptInterface
    @Override
    public String getWebTickData() {
        final StringSupplier supplier = provider::getWebTickData;

        // A one-element array lets the lambda hand its result back, since captured locals must be
        // effectively final.
        final String[] data = new String[1];
        // The caller must not be on the handler's thread: await would then block the very thread
        // that has to run the posted task, and the call would never return.
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(() -> {
            data[0] = supplier.get();
            latch.countDown();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // On interruption the wait ends early, and data[0] may still be null when it is
            // returned.
            e.printStackTrace();
        }

        return data[0];
    }

    @JavascriptInterface
    @Override
    public int getTickInterval() {
        return provider.getTickInterval();
    }

    @JavascriptInterface
    @Override
    public String getProviderId() {
        return provider.getProviderId();
    }

    @JavascriptInterface
    @Override
    public int getBufferPercentage() {
        return provider.getBufferPercentage();
    }

    @JavascriptInterface
    @Override
    public boolean isAudioFile() {
        return provider.isAudioFile();
    }

    @JavascriptInterface
    @Override
    public boolean setFullscreen(final boolean state) {
        // Returns true right away; the inner provider's own result is discarded because it runs
        // later on the handler thread.
        handler.post(() -> provider.setFullscreen(state));
        return true;
    }

    @JavascriptInterface
    @Override
    public void mute(final boolean state) {
        handler.post(() -> provider.mute(state));
    }

    @JavascriptInterface
    @Override
    public String getAudioTracks() {
        return provider.getAudioTracks();
    }

    @JavascriptInterface
    @Override
    public int getCurrentAudioTrack() {
        return provider.getCurrentAudioTrack();
    }

    @JavascriptInterface
    @Override
    public void setCurrentAudioTrack(final int index) {
        handler.post(() -> provider.setCurrentAudioTrack(index));
    }

    @JavascriptInterface
    @Override
    public void setSubtitlesTrack(final int index) {
        handler.post(() -> provider.setSubtitlesTrack(index));
    }

    @JavascriptInterface
    @Override
    public String getQualityLevels() {
        return provider.getQualityLevels();
    }

    @JavascriptInterface
    @Override
    public void setCurrentQuality(final int level) {
        handler.post(() -> provider.setCurrentQuality(level));
    }

    @JavascriptInterface
    @Override
    public boolean supports(String str) {
        return provider.supports(str);
    }

    /**
     * Small functional interface so that a method reference to the inner getWebTickData can be
     * stored and invoked inside the posted task.
     */
    public interface StringSupplier {
        String get();
    }
}
