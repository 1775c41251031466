// Stand-in for ExoPlayer 2.10's SubtitleView: keeps the style, text size, bottom padding and cues
// it is given and shows the cues' text.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public final class SubtitleView extends TextView {
    public b.g.a.b.a1.a style;
    public float bottomPaddingFraction = 0.08f;
    public List<b.g.a.b.a1.b_2> cues;

    public SubtitleView(Context context) {
        super(context);
    }

    public void setStyle(b.g.a.b.a1.a style) {
        this.style = style;
        setTextColor(style.a);
        setBackgroundColor(style.b_4);
    }

    /** setFixedTextSize */
    public void a(int unit, float size) {
        setTextSize(unit, size);
    }

    public void setBottomPaddingFraction(float fraction) {
        this.bottomPaddingFraction = fraction;
        setPadding(0, 0, 0, (int) (getHeight() * fraction));
    }

    public void setCues(List<b.g.a.b.a1.b_2> cues) {
        this.cues = cues;
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (b.g.a.b.a1.b_2 cue : cues) {
                text.append(text.length() > 0 ? "\n" : "").append(cue.a);
            }
        }
        setText(text);
    }
}
