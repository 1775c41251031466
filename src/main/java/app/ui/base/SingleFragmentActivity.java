package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ai.voa.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingleFragmentActivity extends BaseActivity {

    public Fragment fragment;

    public abstract Fragment createFragment(Bundle bundle);

    public Bundle getFragmentArgs() {
        return new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // The fragment is created only on a fresh start. After recreation, the restored fragment
        // is used, and this.fragment stays null.
        if (savedInstanceState == null) {
            this.fragment = createFragment(getFragmentArgs());
            Fragment created = this.fragment;
            if (created != null) {
                showFragment(created, R.id.fragment_container, false, null);
            } else {
                // createFragment must not return null; a null result throws here.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
