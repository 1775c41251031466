/*
 * Opens PolicyTermsActivity with a URL and a title chosen by the listener's type. The two shared
 * instances cover both documents: termsOfUse (type 0) and privacyPolicy (type 1), which
 * MainActivity attaches to its terms and policy links.
 */
package com.ai.voa.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ai.voa.ui.policyterms.PolicyTermsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyTermsClickListener implements View.OnClickListener {

    public static final PolicyTermsClickListener termsOfUse = new PolicyTermsClickListener(0);
    public static final PolicyTermsClickListener privacyPolicy = new PolicyTermsClickListener(1);

    /**
     * Picks the branch in onClick: 0 for terms of use, 1 for the privacy policy.
     */
    public final int type;

    public PolicyTermsClickListener(int type) {
        this.type = type;
    }

    /**
     * Both branches build an explicit intent with URL_EXTRA and TITLE_EXTRA and start it from the
     * clicked view's context. The view must not be null, or the Kotlin check throws.
     */
    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.type) {
            case 0:
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                context = view.getContext();
                Intent intent = new Intent(context, PolicyTermsActivity.class);
                intent.putExtra("URL_EXTRA" , "http://portal.example/dieu-khoan");
                intent.putExtra("TITLE_EXTRA", "Điều khoản sử dụng");
                view.getContext().startActivity(intent);
               break;
            case 1:
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                context = view.getContext();
                intent = new Intent(context, PolicyTermsActivity.class);
                intent.putExtra("URL_EXTRA" , "http://portal.example/quyen-loi-thanh-vien");
                intent.putExtra("TITLE_EXTRA", "Chính sách quyền riêng tư");
                view.getContext().startActivity(intent);

                break;
            // The public constructor accepts any int, but a type other than 0 or 1 throws
            // NullPointerException on click.
            default:
                throw null;
        }
    }
}
