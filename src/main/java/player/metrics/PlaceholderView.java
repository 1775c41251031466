/*
 * A plain View with only the context constructor; it adds no drawing or behaviour.
 */
package player.metrics;

import android.content.Context;
import android.view.View;

public final class PlaceholderView extends View {

    public PlaceholderView(Context context) {
        super(context);
    }

}
