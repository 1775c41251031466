/*
 * Immutable holder of five volume-related ints, stored exactly as passed to the constructor; it
 * computes and checks nothing, so their ranges are whatever the caller supplies.
 */
package h.a.a.a.b;

/**
 * The volume details of a media session as a controller callback receives them (event 4 of c):
 * playback type, audio stream, volume control, maximum and current volume.
 */
public final class e {
    public final int playbackType;
    public final int audioStream;
    public final int volumeControl;
    public final int maxVolume;
    public final int currentVolume;

    public e(int playbackType, int audioStream, int volumeControl, int maxVolume, int currentVolume) {
        this.playbackType = playbackType;
        this.audioStream = audioStream;
        this.volumeControl = volumeControl;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
    }
}
