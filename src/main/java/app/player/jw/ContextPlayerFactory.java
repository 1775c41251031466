/*
 * Implements k_2.a, whose a() returns a new b.g.a.b.d1.e built from the stored context on every
 * call.
 */
package app.player.jw;

import android.content.Context;

import b.g.a.b.d1.k_2;

public final class ContextPlayerFactory implements k_2.a {
    public final Context context;

    public ContextPlayerFactory(Context context) {
        this.context = context;
    }

    @Override
    public final k_2 a() {
        return new b.g.a.b.d1.e(this.context);
    }
}
