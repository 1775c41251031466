/*
 * Routes every PlayerProvider call to one BaseProvider, chosen from the providers map by
 * providerType. This class never adds to the map, so callers must register a provider for the
 * current type first; otherwise getCurrentProvider returns null and forwarding throws
 * NullPointerException. Changing providerType switches all later calls to another provider. stop
 * and setPlaybackRate also require the current provider to be an ImaAdsPlayer.
 */
package player.ads.ima;

import app.player.jw.PlaybackHost;
import app.player.jw.PlayerSurface;

import java.util.HashMap;
import java.util.Map;

public final class ProviderManager implements PlayerProvider {

    /**
     * Filled by callers; it holds at most one provider per type, since a later put replaces the
     * earlier one.
     */
    public final Map<ProviderType, BaseProvider> providers;

    public ProviderType providerType;

    public ProviderManager(ProviderType type) {
        providerType = type;
        providers = new HashMap<>();
    }

    public final BaseProvider getProvider(ProviderType type) {
        return providers.get(type);
    }

    public final boolean isCastProvider() {
        return providerType == ProviderType.CAST_PROVIDER;
    }

    public final BaseProvider getCurrentProvider() {
        return getProvider(providerType);
    }

    @Override
    public String getAudioTracks() {
        return getCurrentProvider().getAudioTracks();
    }

    @Override
    public int getBufferPercentage() {
        return getCurrentProvider().getBufferPercentage();
    }

    @Override
    public int getCurrentAudioTrack() {
        return getCurrentProvider().getCurrentAudioTrack();
    }

    @Override
    public float getCurrentPositionJS() {
        return getCurrentProvider().getCurrentPositionJS();
    }

    @Override
    public float getDurationJS() {
        return getCurrentProvider().getDurationJS();
    }

    @Override
    public float getPositionJS() {
        return getCurrentProvider().getPositionJS();
    }

    @Override
    public String getProviderId() {
        // Reads the providerId field directly, as setProviderId writes it, instead of calling the
        // provider's methods.
        return getCurrentProvider().providerId;
    }

    @Override
    public String getQualityLevels() {
        return getCurrentProvider().getQualityLevels();
    }

    @Override
    public int getTickInterval() {
        // The provider is called but its value is ignored; BaseProvider's final interval is also
        // 100, so the answer matches.
        getCurrentProvider().getTickInterval();
        return 100;
    }

    @Override
    public String getWebTickData() {
        // Same JSON layout as BaseProvider's tick data, but each value goes through this class's
        // getters, so the current provider is looked up five times.
        return "{\"bufferPercent\":" + getBufferPercentage()
                + ",\"position\":" + getPositionJS()
                + ",\"currentTime\":" + getCurrentPositionJS()
                + ",\"duration\":" + getDurationJS()
                + ",\"providerId\":\"" + getProviderId()
                + "\"}";
    }

    @Override
    public boolean isAudioFile() {
        return getCurrentProvider().isAudioFile();
    }

    @Override
    public void load(String providerId, String url, String type, String itemJson, String sidecar, boolean autoPlay, float playbackTime, boolean playLoop, float playbackRate) {
        getCurrentProvider().load(providerId, url, type, itemJson, sidecar, autoPlay, playbackTime, playLoop, playbackRate);
    }

    @Override
    public void mute(boolean state) {
        getCurrentProvider().mute(state);
    }

    @Override
    public void pause() {
        getCurrentProvider().pause();
    }

    @Override
    public void play() {
        getCurrentProvider().play();
    }

    @Override
    public void seek(float time) {
        getCurrentProvider().seek(time);
    }

    @Override
    public void setCurrentAudioTrack(int currentTrack) {
        getCurrentProvider().setCurrentAudioTrack(currentTrack);
    }

    @Override
    public void setCurrentQuality(int level) {
        getCurrentProvider().setCurrentQuality(level);
    }

    @Override
    public boolean setFullscreen(boolean state) {
        return getCurrentProvider().setFullscreen(state);
    }

    @Override
    public void setPlaybackRate(float rate) {
        // The cast throws ClassCastException when the current provider is not an ImaAdsPlayer;
        // with no player yet, the rate is dropped, not kept for later.
        PlaybackHost player = ((ImaAdsPlayer) getCurrentProvider()).player;
        if (player != null) {
            ((PlayerSurface) player).setPlaybackSpeed(rate);
        }
    }

    @Override
    public void setProviderId(String id) {
        getCurrentProvider().providerId = id;
    }

    @Override
    public void setSubtitlesTrack(int currentTrack) {
        getCurrentProvider().setSubtitlesTrack(currentTrack);
    }

    /**
     * Stops by releasing the ImaAdsPlayer's player with argument true rather than calling the
     * provider's stop, so BaseProvider's stop is bypassed here.
     */
    @Override
    public void stop() {
        ((ImaAdsPlayer) getCurrentProvider()).releasePlayer(true);
    }

    @Override
    public boolean supports(String feed) {
        return getCurrentProvider().supports(feed);
    }
}
