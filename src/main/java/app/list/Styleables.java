/*
 * Exposes two attribute arrays from the app's resource table under this package.
 */
package app.list;

import com.ai.voa.R;

/** The widgets' attribute sets, declared in res/values/attrs.xml. */
public final class Styleables {
    public static final int[] SimpleBottomSheetItem = R.styleable.SimpleBottomSheetItem;
    public static final int[] VectorSupportEditText = R.styleable.VectorSupportEditText;
}
