// Placeholder for src/main/java/com/ai/voa/ui/post/detail/PostDetailActivity.java while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so screens in the build can open it.
package com.ai.voa.ui.post.detail;

public class PostDetailActivity extends app.ui.base.BaseActivity {
}
