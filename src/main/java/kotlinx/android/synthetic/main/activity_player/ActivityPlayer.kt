/*
 * Read-only extension properties on Activity that look up the playback screen's controls by
 * resource id in whatever layout the activity has set. Nothing is cached: every read runs
 * findViewById again and walks the view tree, so code that touches a view many times, such as
 * seek-bar updates, can hold it in a local. The generic type of each lookup is inferred from the
 * declared property type.
 */
package kotlinx.android.synthetic.main.activity_player

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportTextView
import com.longtailvideo.jwplayer.JWPlayerView

// Views of activity_player, as the player screens use them.
val Activity.mPlayerView: JWPlayerView get() = findViewById(R.id.mPlayerView)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivNext: ImageView get() = findViewById(R.id.ivNext)
val Activity.ivPlay: ImageView get() = findViewById(R.id.ivPlay)
val Activity.ivPrev: ImageView get() = findViewById(R.id.ivPrev)
val Activity.ivLesson: ImageView get() = findViewById(R.id.ivLesson)
val Activity.ivQuality: ImageView get() = findViewById(R.id.ivQuality)
val Activity.seekBar: SeekBar get() = findViewById(R.id.seekBar)
val Activity.tvSeekBar: VectorSupportTextView get() = findViewById(R.id.tvSeekBar)
val Activity.rootController: ViewGroup get() = findViewById(R.id.rootController)
