/*
 * Applies the quality row the user picked by passing its adapter position to the player, then
 * closes the dialog. The highlighted row is not changed here; onLevelsChanged updates it when the
 * player reports the new level.
 */
package com.ai.voa.ui.learning.video

import app.base.list.ItemAdapter
import com.afollestad.materialdialogs.MaterialDialog
import app.ads.quality.VideoQuality

import kotlinx.android.synthetic.main.activity_player.*

class QualityItemClickListener(private val dialog: MaterialDialog, private val activity: PlayerActivity) : ItemAdapter.ItemClickListener<VideoQuality> {

    override fun onItemClick(position: Int, data: VideoQuality, viewType: Int) {
        activity.apply {
            mPlayerView.setCurrentQuality(position)
        }
        dialog.dismiss()
    }
        
}
