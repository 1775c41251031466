/*
 * Maps a numeric code to a player control action. The activity arrives as Any and is cast to
 * PlayerActivity in each branch. Code 0 goes back, codes 1 and 3 only show a short toast, code 2
 * toggles playback by isPlaying, code 4 hides the overlay, and codes 5 and 6 open the quality and
 * lesson dialogs. Any other code throws NullPointerException.
 */
package com.ai.voa.ui.learning.video

import android.view.View
import android.widget.Toast

import kotlinx.android.synthetic.main.activity_player.*

class PlayerControlClickListener(private val which: Int, private val activity: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> (activity as PlayerActivity).onBackPressed()
            1 -> {
                Toast.makeText(activity as PlayerActivity, "Tính năng đang phát triển", Toast.LENGTH_SHORT).show()
            }
            2 -> {
                (activity as PlayerActivity).apply {
                    if (isPlaying) {
                        mPlayerView.d()
                    } else {
                        mPlayerView.e()
                    }
                }
            }
            3 -> Toast.makeText(activity as PlayerActivity, "Tính năng đang phát triển", Toast.LENGTH_SHORT).show()
            4 -> (activity as PlayerActivity).hideControls()
            5 -> (activity as PlayerActivity).showQualityDialog()
            6 -> (activity as PlayerActivity).showLessonDialog()
            else -> throw NullPointerException()
        }
    }

}
