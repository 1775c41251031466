/*
 * Click listener that toggles its owner's editing state by passing the negation of owner.editing
 * to the static AccountInfoFragment.setEditMode.
 */
package app.account.info;

import android.view.View;

public final class AccountToggleClickListener implements View.OnClickListener {
    public final AccountInfoFragment owner;

    public AccountToggleClickListener(AccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AccountInfoFragment.setEditMode(this.owner, !this.owner.editing);
    }
}
