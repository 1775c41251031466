// Stand-in for ExoPlayer 2.10's AudioCapabilities (b.g.a.b.s0.j_2): what an HDMI plug broadcast
// reports.
package b.g.a.b.s0;

import android.content.Context;
import android.content.Intent;

/**
 * Unplugged gives 2 channels here; ExoPlayer's default gives 8.
 */
public final class j_2 {
    public final int maxChannelCount;

    public j_2(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    /** getCapabilities */
    public static j_2 a(Context context, Intent intent) {
        if (intent == null || intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 0) {
            return new j_2(2);
        }
        return new j_2(intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
    }
}
