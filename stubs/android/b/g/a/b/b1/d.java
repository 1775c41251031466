// Stand-in for ExoPlayer 2.10's DefaultTrackSelector (b.g.a.b.b1.d): selection overrides per
// renderer, set through its parameters builder (d.e).
package b.g.a.b.b1;

import b.g.a.b.z0.e0;

import java.util.HashMap;
import java.util.Map;

public final class d extends b.g.a.b.b1.f {
    public final b_2.d adaptiveFactory;
    public final Map<Integer, f> overrides = new HashMap<>();

    public d(b_2.d adaptiveFactory) {
        this.adaptiveFactory = adaptiveFactory;
    }

    /** buildUponParameters */
    public e a() {
        e builder = new e();
        builder.overrides.putAll(overrides);
        return builder;
    }

    /** setParameters */
    public void a(e builder) {
        overrides.clear();
        overrides.putAll(builder.overrides);
        // This runs even when nothing changed; ExoPlayer invalidates only on changed parameters.
        if (invalidationListener != null) {
            invalidationListener.run();
        }
    }

    public static final class e {
        final Map<Integer, f> overrides = new HashMap<>();

        /** clearSelectionOverrides */
        public e a(int rendererIndex) {
            overrides.remove(rendererIndex);
            return this;
        }

        /** setSelectionOverride */
        public e a(int rendererIndex, e0 groups, f override) {
            // groups is ignored; ExoPlayer keys each override by renderer and track group array.
            overrides.put(rendererIndex, override);
            return this;
        }
    }

    /** SelectionOverride: track b of group a */
    public static final class f {
        public final int a;
        public final int b;

        public f(int groupIndex, int trackIndex) {
            this.a = groupIndex;
            this.b = trackIndex;
        }
    }
}
