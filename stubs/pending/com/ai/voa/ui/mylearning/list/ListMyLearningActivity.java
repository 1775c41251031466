// Placeholder for src/main/java/com/ai/voa/ui/mylearning/list/ListMyLearningActivity.java while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so the My learning cards in the build can open it.
package com.ai.voa.ui.mylearning.list;

public class ListMyLearningActivity extends app.ui.base.BaseActivity {
}
