/*
 * A one-argument function that ignores its argument, finishes the PlayerSeminarActivity it was
 * built with, and returns Unit.
 */
package app.seminar.detail;

import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerCloseAction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object v) {
        activity.finish();
        return Unit.INSTANCE;
    }
    public final PlayerSeminarActivity activity;

    public PlayerCloseAction(PlayerSeminarActivity activity) {
        super(1);
        this.activity = activity;

    }
}
