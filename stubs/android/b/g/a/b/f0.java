// Stand-in for ExoPlayer 2.10's ParserException (b.g.a.b.f0): media that cannot be parsed.
package b.g.a.b;

import java.io.IOException;

public final class f0 extends IOException {
    public f0(String message) {
        super(message);
    }
}
