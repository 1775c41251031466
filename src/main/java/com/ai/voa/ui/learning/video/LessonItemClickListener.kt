/*
 * Handles a tap on a lesson in the lesson dialog by branching on the lesson's type. Type 1 is
 * loaded into the current PlayerActivity's player. Types 2 and 4 open the exam screen or the web
 * view screen and finish the player. The dialog is dismissed after the branch for every type, so a
 * lesson of any other type only closes the dialog.
 */
package com.ai.voa.ui.learning.video

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import app.base.list.ItemAdapter
import app.api.model.ExamResult
import app.util.JsonHelper
import com.afollestad.materialdialogs.MaterialDialog
import playlist.model.PlaylistItem

import com.ai.voa.ui.exam.ExamActivity
import com.ai.voa.ui.learning.webview.WebViewFlashActivity

import kotlinx.android.synthetic.main.activity_player.*

class LessonItemClickListener(private val recyclerView: RecyclerView, private val dialog: MaterialDialog, private val activity: PlayerActivity) : ItemAdapter.ItemClickListener<ExamResult> {

    override fun onItemClick(position: Int, data: ExamResult, viewType: Int) {
        data.let { lesson ->
            recyclerView.context.apply {
                when (lesson.type) {
                    // Stays in this activity: f() is called on the player, then the title and a
                    // new PlaylistItem built from the lesson url are set, then e() is called.
                    1 -> {
                        activity.apply {
                            mPlayerView.f()

                            tvName.text = lesson.title
                            mPlayerView.a(PlaylistItem(null, null, lesson.url, null, null, null, null, null, null, null, null, null, 0.0, null))
                            mPlayerView.e()
                        }
                    }
                    2 -> {
                        // The whole lesson goes over as JSON under the key json, and finishing the
                        // player means back navigation from the exam does not land on it.
                        Intent(activity, ExamActivity::class.java).apply {
                            putExtra("json", JsonHelper.serialize(lesson))
                            activity.startActivity(this)
                            activity.finish()
                        }
                    }
                    4 -> {
                        // Uses the same URL_EXTRA and TITLE_EXTRA keys that PlayerActivity reads,
                        // plus the lesson id under id.
                        Intent(activity, WebViewFlashActivity::class.java).apply {
                            putExtra("URL_EXTRA", lesson.url)
                            putExtra("TITLE_EXTRA", lesson.title)
                            putExtra("id", lesson.id)

                            activity.startActivity(this)
                            activity.finish()
                        }
                    }
                }
            }
        }
        dialog.dismiss()
    }

}
