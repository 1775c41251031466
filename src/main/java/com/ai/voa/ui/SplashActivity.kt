/*
 * Shows a splash screen that saves the screen size, animates a progress bar on a worker thread for
 * about 2.5 seconds, and then routes the user. Without a stored access token it opens the login
 * screen. With a token, it reads target ids from the launch intent's URI query, or else from
 * string extras, and openTargetByType maps the content type to a detail screen or falls back to
 * the main screen. The activity finishes itself once routing is done.
 */
package com.ai.voa.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ProgressBar
import app.prefs.PreferenceStore
import app.ui.base.BaseActivity
import com.ai.voa.R
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.ui.exam.detail.ExamDetailActivity
import com.ai.voa.ui.library.detail.LibraryDetailActivity
import com.ai.voa.ui.live.detail.LiveStreamDetailActivity
import com.ai.voa.ui.login.LoginActivity
import com.ai.voa.ui.main.MainActivity
import com.ai.voa.ui.post.detail.PostDetailActivity
import com.ai.voa.ui.seminar.list.SeminarRecordingsActivity
import com.ai.voa.ui.thematic.list.ThematicItemActivity
import java.util.Locale

class SplashActivity : BaseActivity() {
    /**
     * The handler is created during construction on the main thread, so the posted progress
     * updates run on the main looper, where views may be touched.
     */
    val handler = Handler()
    // A field only: a setProgress(Int) setter would clash with Activity.setProgress.
    @JvmField
    var progress = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        PreferenceStore.screenHeight = outMetrics.heightPixels
        PreferenceStore.screenWidth = outMetrics.widthPixels

        Thread {
            // The loop takes 100 steps of 25 ms each, which holds the splash for about 2.5 seconds
            // before any routing happens.
            while (progress < 100) {
                progress += 1
                handler.post {
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.progress = progress
                }
                try {
                    Thread.sleep(25)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            val prefs = PreferenceStore.prefs
            val accessToken = prefs.getString("access_token", "")
            // An empty or missing token sends the user to LoginActivity; deep-link data is read
            // only once a token exists.
            if (!accessToken.isNullOrEmpty()) {
                try {
                    if (intent != null && intent.data != null) {
                        val dataString = intent.data.toString()
                        // If the data string is empty, no activity is started here and the splash
                        // just finishes.
                        if (dataString.isNotEmpty()) {
                            // Splitting on '?' leaves the query in data[1]. A URI with no '?'
                            // makes data[1] throw; the inner catch swallows that, but the loop
                            // below throws again and the outer catch opens MainActivity.
                            val data = dataString.split("?").toMutableList()
                            try {
                                if (data[1].contains("&target_url")) {
                                    // Cuts the query at '&target_url', so that parameter and any
                                    // after it are never scanned.
                                    data[1] = data[1].substring(0, data[1].indexOf("&target_url"))
                                }
                            } catch (ignored: Exception) {

                            }
                            var id = 0
                            var targetType = 0
                            var itemId = 0
                            // Order matters: 'itemid' and 'contenttype' are tested before the bare
                            // 'id' match, because 'itemid' also contains 'id'. For
                            // '?id=5&itemId=12&contentType=3' this yields id 5, itemId 12 and
                            // targetType 3. A non-numeric value throws and ends in MainActivity.
                            for (item in data[1].split("&")) {
                                if (item.lowercase(Locale.getDefault()).contains("itemid")) {
                                    itemId = item.split("=")[1].toInt()
                                } else if (item.lowercase(Locale.getDefault()).contains("contenttype")) {
                                    targetType = item.split("=")[1].toInt()
                                } else if (item.lowercase(Locale.getDefault()).contains("id")) {
                                    id = item.split("=")[1].toInt()
                                }
                            }
                            openTargetByType(id, itemId, targetType)
                        }
                    } else {
                        // Without URI data, the ids come from string extras, and each defaults to
                        // 0 when absent; no extras at all opens MainActivity.
                        val bundle = intent?.extras
                        bundle?.let {
                            val itemId = (bundle.getString("itemId") ?: "0").toInt()
                            val targetType = (bundle.getString("contentType") ?: "0").toInt()
                            val notifyId = (bundle.getString("id") ?: "0").toInt()
                            openTargetByType(notifyId, itemId, targetType)
                        } ?: run {
                            // open home
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or index failure while routing falls back to the main screen.
                    startActivity(Intent(this, MainActivity::class.java))
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            // This runs after every branch, so the splash does not stay on the back stack.
            finish()
        }.start()
    }

    /**
     * Maps targetType 0 to 6 to a detail screen, passing itemId as the 'id' extra and id as
     * 'notification_id'. A zero id or itemId, or an unknown type, opens MainActivity instead. A
     * missing contentType defaults to 0 and so selects LiveStreamDetailActivity.
     */
    fun openTargetByType(id: Int, itemId: Int, targetType: Int) {
        Log.e("123123123", "${id}/${targetType}")
        val classActivity: Class<*>? = when (targetType) {
            0 -> LiveStreamDetailActivity::class.java
            1 -> CourseActivity::class.java
            2 -> ThematicItemActivity::class.java
            3 -> ExamDetailActivity::class.java
            4 -> LibraryDetailActivity::class.java
            5 -> PostDetailActivity::class.java
            6 -> SeminarRecordingsActivity::class.java
            else -> null
        }
        if (id == 0 || itemId == 0 || classActivity == null) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            val intent = Intent(this, classActivity)
            intent.putExtra("id", itemId)
            intent.putExtra("notification_id", id)
            // Only the course screen (type 1) also gets the 'type' extra set to false.
            if (targetType == 1) {
                intent.putExtra("type", false)
            }
            startActivity(intent)
        }
    }
}
