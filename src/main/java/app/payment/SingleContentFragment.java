/*
 * Host screen that shows a white toolbar with a back arrow and places a PaymentFragment in its
 * content container. onViewCreated styles the toolbar through findCachedViewById, which resolves
 * each id against the current view and memoizes it in viewCache; onDestroyView empties that cache
 * so views from a destroyed layout are not reused. The child is added only when none was restored,
 * and it receives this fragment's arguments.
 */
package app.payment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ViewIds;
import app.ui.base.BaseActionBarFragment;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleContentFragment extends BaseActionBarFragment {
    public HashMap viewCache;
    public static final Companion companion = new Companion(null);

    @Override
    public int getLayoutResId() {
        // Must contain the toolbar and the view_main_content container that onViewCreated uses.
        return R.layout.fragment_single_content;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow_blue);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonEnabled(true);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setDividerEnabled(true);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new BackClickListener(this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.md_white_1000);
        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        // The child manager ties the PaymentFragment to this fragment's lifecycle.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        PaymentFragment.Companion companion2 = PaymentFragment.companion;
        // The child gets the arguments bundle, or an empty one when that is null, so newInstance
        // never receives null.
        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // No tag is given, so the child cannot be looked up with findFragmentByTag.
        transaction.add(R.id.view_main_content, companion2.newInstance(bundle2), (String) null);
        // commit schedules the transaction asynchronously; the child is not attached yet when this
        // method returns.
        transaction.commit();
    }

    // Looks a view up once and keeps it until the cache is cleared.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // With no view, nothing is cached and null is returned; a later call retries.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        // Whatever findViewById returns is cached, including null.
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base call, so the next view starts with an empty cache and no view
        // from the destroyed layout is returned.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        /**
         * Params must be non-null; the bundle becomes the arguments that onViewCreated later hands
         * to the PaymentFragment.
         */
        public final SingleContentFragment newInstance(Bundle params) {
            if (params == null) {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
            SingleContentFragment singleContentFragment = new SingleContentFragment();
            singleContentFragment.setArguments(params);
            return singleContentFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
