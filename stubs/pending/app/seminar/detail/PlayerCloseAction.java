// Placeholder for src/main/java/app/seminar/detail/PlayerCloseAction.java while that file is not in
// the build (build-tools/prepare-android.sh links it only then): the toolbar's back action, which
// closes the seminar screen.
package app.seminar.detail;

import android.view.View;

import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerCloseAction implements Function1<View, Unit> {
    public final PlayerSeminarActivity activity;

    public PlayerCloseAction(PlayerSeminarActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.finish();
        return Unit.INSTANCE;
    }
}
