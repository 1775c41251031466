// Placeholder for src/main/java/com/ai/voa/ui/learning/video/PlayerActivity.kt while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so screens in the build can open it.
package com.ai.voa.ui.learning.video

class PlayerActivity : app.ui.base.BaseActivity()
