package com.ai.voa.ui.learning.video

import app.base.list.ItemAdapter
import b.b.a.g

import kotlinx.android.synthetic.main.activity_player.*

class QualityItemClickListener(private val dialog: g, private val activity: PlayerActivity) : ItemAdapter.ItemClickListener<b.h.a.x.a.a> {

    // The list position is used directly as the player's quality index, so the adapter must keep
    // the player's list order.
    override fun onItemClick(position: Int, data: b.h.a.x.a.a, viewType: Int) {
        activity.apply {
            mPlayerView.setCurrentQuality(position)
        }
        dialog.dismiss()
    }
        
}
