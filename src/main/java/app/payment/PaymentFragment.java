/*
 * Leaf fragment that only inflates the payment layout; callers build it through
 * Companion.newInstance, which stores the given bundle as its arguments, and the view cache is
 * cleared each time the view is destroyed.
 */
package app.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;

import com.ai.voa.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentFragment extends BaseFragment {
    /**
     * May be null; clearViewCache checks before clearing.
     */
    public HashMap viewCache;
    public static final Companion companion = new Companion(null);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater fails the Kotlin non-null check and throws instead of returning a view.
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_payment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
         * Params must be non-null; the same bundle becomes the fragment's arguments.
         */
        public final PaymentFragment newInstance(Bundle params) {
            if (params == null) {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
            PaymentFragment paymentFragment = new PaymentFragment();
            paymentFragment.setArguments(params);
            return paymentFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
