/*
 * Contract for player providers that a web page drives: load and transport commands, track,
 * quality and fullscreen control, and getters whose results are plain values or JSON text. Every
 * method carries @JavascriptInterface so that it can be exposed to a WebView. BaseProvider
 * implements it in part, HandlerProvider forwards it onto a Handler thread, and ProviderManager
 * forwards it to the selected provider.
 */
package player.ads.ima;

import android.webkit.JavascriptInterface;

public interface PlayerProvider {

    @JavascriptInterface
    String getAudioTracks();

    @JavascriptInterface
    int getBufferPercentage();

    @JavascriptInterface
    int getCurrentAudioTrack();

    @JavascriptInterface
    float getCurrentPositionJS();

    @JavascriptInterface
    float getDurationJS();

    /**
     * In BaseProvider the JS getters report seconds, derived from millisecond values.
     */
    @JavascriptInterface
    float getPositionJS();

    @JavascriptInterface
    String getProviderId();

    @JavascriptInterface
    String getQualityLevels();

    @JavascriptInterface
    int getTickInterval();

    @JavascriptInterface
    String getWebTickData();

    @JavascriptInterface
    boolean isAudioFile();

    @JavascriptInterface
    void load(
            String providerId,
            String url,
            String type,
            String itemJson,
            String sidecar,
            boolean autoPlay,
            float playbackTime,
            boolean playLoop,
            float playbackRate
    );

    @JavascriptInterface
    void mute(boolean state);

    @JavascriptInterface
    void pause();

    @JavascriptInterface
    void play();

    @JavascriptInterface
    void seek(float time);

    @JavascriptInterface
    void setCurrentAudioTrack(int currentTrack);

    @JavascriptInterface
    void setCurrentQuality(int level);

    /**
     * Returns a boolean; HandlerProvider always answers true without waiting.
     */
    @JavascriptInterface
    boolean setFullscreen(boolean state);

    @JavascriptInterface
    void setPlaybackRate(float rate);

    @JavascriptInterface
    void setProviderId(String id);

    @JavascriptInterface
    void setSubtitlesTrack(int currentTrack);

    @JavascriptInterface
    void stop();

    @JavascriptInterface
    boolean supports(String feed);
}
