/*
 * Performs one main-screen menu action per kind, as a Kotlin one-argument callback that receives
 * the clicked view, with MainActivity serving as both context and fragment host. Each branch needs
 * a non-null view, throws through checkNotNullParameter otherwise, and returns Unit. Branches 1, 2
 * and 4 each start a separate activity. Branch 3 instead stacks a fragment over the main content.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ViewIds;
import app.account.info.AccountInfoFragment;

import com.ai.voa.R;
import com.ai.voa.ui.main.MainActivity;
import com.ai.voa.ui.mylearning.MyLearningActivity;
import com.ai.voa.ui.notification.NotificationActivity;
import com.ai.voa.ui.search.SearchActivity;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Menu click handlers of {@link MainActivity}: {@code kind} 0 opens the drawer,
 * 1 opens my learning, 2 opens search, 3 shows the news fragment, 4 opens notifications.
 */
public final class MainMenuClickLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public MainMenuClickLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object o) {
        // A null view survives this cast and only fails at the checkNotNullParameter call in its
        // branch.
        View view = (View) o;
        switch (kind) {
            case 0:
                if (view != null) {
                    // 8388611 is Gravity.START
                    ((DrawerLayout) ((MainActivity) target).findCachedViewById(ViewIds.drawer_layout)).openDrawer(8388611);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 1:
                if (view != null) {
                    // Builds an explicit Intent with the activity as context, the same way
                    // branches 2 and 4 do.
                    Intent intent = new Intent((MainActivity) target, MyLearningActivity.class);
                    ((MainActivity) target).startActivity(intent);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 2:
                if (view != null) {
                    Intent intent = new Intent((MainActivity) target, SearchActivity.class);
                    ((MainActivity) target).startActivity(intent);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 3:
                if (view != null) {
                    // The fragment is only added when none holds the tag NewsFragment, so a tap
                    // while it is already in the manager adds nothing. The same string serves as
                    // its back stack name.
                    boolean newsFragment = ((MainActivity) target).getSupportFragmentManager().findFragmentByTag("NewsFragment") == null;
                    if (newsFragment) {
                        FragmentTransaction newsFragment2 = ((MainActivity) target).getSupportFragmentManager().beginTransaction();
                        // The arguments fill the enter, exit, pop-enter and pop-exit slots in that
                        // order. It slides in from the bottom and out to the bottom on pop, and 0
                        // leaves the other two slots unanimated.
                        newsFragment2.setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom);
                        // An AccountInfoFragment is placed under that tag in frame_main_content.
                        // addToBackStack lets the back key pop it off again.
                        newsFragment2.add(R.id.frame_main_content, new AccountInfoFragment(), "NewsFragment");
                        newsFragment2.addToBackStack("NewsFragment");
                        newsFragment2.commit();
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 4:
                if (view != null) {
                    Intent intent = new Intent((MainActivity) target, NotificationActivity.class);
                    ((MainActivity) target).startActivity(intent);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            default:
                // Any kind outside 0 to 4 throws a NullPointerException.
                throw null;
        }
    }
}
