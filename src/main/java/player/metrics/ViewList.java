/*
 * Holds a mutable list of views, empty when created; it has no methods.
 */
package player.metrics;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewList {

    public List<View> views = new ArrayList<>();

}
