package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ViewIds;

import com.ai.voa.R;

public abstract class BaseActionBarFragment extends BaseFragment implements LayoutProvider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        View inflate = inflater.inflate(R.layout.fragment_base_actionbar, container, false);
        int layoutResId = getLayoutResId();
        // A layout id of 0 returns only the action bar shell. Any other id is inflated into the
        // shell's content frame, which must exist.
        if (layoutResId != 0) {
            Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "view");
            inflater.inflate(layoutResId, (FrameLayout) inflate.findViewById(ViewIds.content), true);
        }
        return inflate;
    }

    /** True when the view is recreated and the child of view_main_content was restored with it. */
    public boolean hasRestoredChild() {
        return getChildFragmentManager().findFragmentById(R.id.view_main_content) != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
