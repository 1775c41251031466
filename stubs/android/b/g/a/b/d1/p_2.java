// Stand-in for ExoPlayer 2.10's DefaultBandwidthMeter (b.g.a.b.d1.p_2): c is its listener
// dispatcher.
package b.g.a.b.d1;

import android.content.Context;
import android.util.SparseArray;

import b.g.a.b.e1.e;
import b.g.a.b.z0.w;

/**
 * Takes the first estimate, not ExoPlayer's by network type.
 */
public final class p_2 implements f {
    public final w.a c = new w.a();
    public final long initialBitrateEstimate;

    public p_2(Context context, SparseArray<Long> initialBitrateEstimates, int maxWeight, e clock, boolean resetOnNetworkTypeChange) {
        this.initialBitrateEstimate = initialBitrateEstimates.size() > 0 ? initialBitrateEstimates.valueAt(0) : 1_000_000L;
    }
}
