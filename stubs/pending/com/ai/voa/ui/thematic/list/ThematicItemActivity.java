// Placeholder for src/main/java/com/ai/voa/ui/thematic/list/ThematicItemActivity.java while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so screens in the build can open it.
package com.ai.voa.ui.thematic.list;

public class ThematicItemActivity extends app.ui.base.BaseActivity {
}
