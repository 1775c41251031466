// Placeholder for src/main/java/com/ai/voa/ui/library/detail/LibraryDetailActivity.java while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so screens in the build can open it.
package com.ai.voa.ui.library.detail;

public class LibraryDetailActivity extends app.ui.base.BaseActivity {
}
