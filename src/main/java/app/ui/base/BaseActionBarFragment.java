package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.client.core.ViewIds;

import com.ai.voa.R;

public abstract class BaseActionBarFragment extends BaseFragment implements LayoutProvider {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            n.k.b.d.a("inflater");
            throw null;
        }
        View inflate = inflater.inflate(R.layout.fragment_base_actionbar, container, false);
        int layoutResId = getLayoutResId();
        // A layout id of 0 returns only the action bar shell. Any other id is inflated into the
        // shell's content frame, which must exist.
        if (layoutResId != 0) {
            n.k.b.d.a((Object) inflate, "view");
            inflater.inflate(layoutResId, (FrameLayout) inflate.findViewById(ViewIds.content), true);
        }
        return inflate;
    }

    @Override
    public void D() {
        super.D();
        clearViewCache();
    }
}
