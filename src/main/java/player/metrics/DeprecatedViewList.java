/*
 * Wraps a mutable list of views, empty when created; marked deprecated.
 */
package player.metrics;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class DeprecatedViewList {

	public List<View> views = new ArrayList<>();

}
