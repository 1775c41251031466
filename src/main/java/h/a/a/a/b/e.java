package h.a.a.a.b;

/**
 * The volume details of a media session as a controller callback receives them (event 4 of c):
 * playback type, audio stream, volume control, maximum and current volume.
 */
public final class e {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    public e(int playbackType, int audioStream, int volumeControl, int maxVolume, int currentVolume) {
        a = playbackType;
        b = audioStream;
        c = volumeControl;
        d = maxVolume;
        e = currentVolume;
    }
}
