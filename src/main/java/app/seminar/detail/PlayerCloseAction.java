package app.seminar.detail;

import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the player activity, whatever argument it receives. super(1) declares a single
 * parameter.
 */
public final class PlayerCloseAction extends e implements n.k.a.a {

    @Override
    public Object a(Object v) {
        activity.finish();
        return h_2.a;
    }
    public final PlayerSeminarActivity activity;

    public PlayerCloseAction(PlayerSeminarActivity activity) {
        super(1);
        this.activity = activity;

    }
}
