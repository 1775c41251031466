// Stand-in for ExoPlayer 2.10's CaptionStyleCompat (b.g.a.b.a1.a): foreground a, background b_4,
// window c, edge type d, edge colour e, typeface f; g is the default style.
package b.g.a.b.a1;

import android.graphics.Typeface;

public final class a {
    public static final a g = new a(0xFFFFFFFF, 0xFF000000, 0x00000000, 0, 0xFFFFFFFF, null);

    public final int a;
    public final int b_4;
    public final int c;
    public final int d;
    public final int e;
    public final Typeface f;

    public a(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.a = foregroundColor;
        this.b_4 = backgroundColor;
        this.c = windowColor;
        this.d = edgeType;
        this.e = edgeColor;
        this.f = typeface;
    }
}
