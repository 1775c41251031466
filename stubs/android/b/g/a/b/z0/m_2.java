// Stand-in for ExoPlayer 2.10's BehindLiveWindowException (b.g.a.b.z0.m_2).
package b.g.a.b.z0;

import java.io.IOException;

public final class m_2 extends IOException {
}
