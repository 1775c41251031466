/*
 * Full-screen lesson player driven by D-pad keys and an on-screen control overlay. onCreate reads
 * the lesson from intent extras, registers this activity as the player's listener for play, pause,
 * quality levels and readiness, hands the url to the player and starts the course load whose
 * lessons fill the lesson dialog. The overlay hides itself 5 seconds after the last show or key
 * press, through one shared handler and runnable. While playing, lesson types 0 and 3 refresh the
 * seek bar once a second. Quality and lesson dialogs reuse adapters held by the activity, and
 * their item listeners call back into it.
 */
package com.ai.voa.ui.learning.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseActivity
import app.course.detail.CourseDetailViewModel
import app.ui.courselist.LessonAdapter
import app.learning.quality.KeepScreenOnListener
import app.learning.quality.QualityAdapter
import com.afollestad.materialdialogs.MaterialDialog
import player.bridge.PlayerState
import app.video.sdk.events.ReadyEvent
import player.api.listeners.LevelsListener
import player.api.listeners.LevelsChangedListener
import player.api.listeners.ReadyListener
import player.api.listeners.PauseListener
import player.api.listeners.PlayListener
import player.api.LevelsChangedEvent
import player.api.QualityLevelsEvent
import player.api.PausedEvent
import player.api.PlayedEvent
import playlist.model.PlaylistItem

import com.ai.voa.R

import androidx.lifecycle.Observer
import i.v.w

import kotlinx.android.synthetic.main.activity_player.*

class PlayerActivity : BaseActivity(), PlayListener, PauseListener, LevelsListener, LevelsChangedListener, ReadyListener {
    lateinit var viewModel: CourseDetailViewModel

    // Last seek bar value in 0–100, read when the bar is touched to compute the seek target.
    var seekProgress = 0
    var autoPlay: Boolean = true
    // Chooses the overlay layout and whether the progress loop runs: 0 and 3 show the seek bar, 1
    // and 2 hide it.
    var lessonType: Int = 0
    var videoUrl: String = ""
    var videoTitle: String = ""
    // Sent to loadCourseDetail; stays -1 when the intent has no id extra.
    var lessonId: Int = -1
    // Set by onPlay and onPause; it picks the action of the play button and keeps the progress
    // loop running.
    var isPlaying: Boolean = false

    // Shared by the hide timer and the progress loop so onDestroy can clear both at once.
    val handler = Handler()
    val qualityAdapter = QualityAdapter()
    val lessonAdapter = LessonAdapter()
    // A single instance, so removeCallbacks can cancel the pending hide before a new one is
    // posted.
    val hideControlsRunnable = Runnable { hideControls() }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        this.viewModel = obtainViewModel(CourseDetailViewModel::class.java)

        // Lessons are passed through w.a before filling the adapter that the lesson dialog shows.
        this.viewModel.getCourseLiveData().observe(this, Observer { t ->
            t?.lessons?.let { it -> lessonAdapter.replaceItems(w.a(it)) }
        })

        // Without extras the defaults stay: autoplay on, empty url and title, type 0, id -1.
        if (intent != null) {
            if (intent.extras != null) {
                autoPlay = intent.getBooleanExtra("AUTO_PLAY", true);
                videoUrl = intent.getStringExtra("URL_EXTRA") ?: "";
                videoTitle = intent.getStringExtra("TITLE_EXTRA") ?: "";
                lessonType = intent.getIntExtra("TYPE_EXTRA", 0);
                lessonId = intent.getIntExtra("id", -1);

                tvName.text = videoTitle
            }
        }

        KeepScreenOnListener(mPlayerView, window)

        // Each control gets a numeric code that PlayerControlClickListener maps to an action.
        ivBack.setOnClickListener(PlayerControlClickListener(0, this@PlayerActivity))
        ivNext.setOnClickListener(PlayerControlClickListener(1, this@PlayerActivity))
        ivPlay.setOnClickListener(PlayerControlClickListener(2, this@PlayerActivity))
        ivPrev.setOnClickListener(PlayerControlClickListener(3, this@PlayerActivity))

        val item = PlaylistItem(null, null, videoUrl, null, null, null, null, null, null, null, null, null, 0.0, null)

        // Listeners are registered before the playlist item is passed in.
        mPlayerView.a(this as PlayListener)
        mPlayerView.a(this as PauseListener)
        mPlayerView.a(this as LevelsListener)
        mPlayerView.a(this as LevelsChangedListener)
        mPlayerView.a(this as ReadyListener)

        // Progress is a percentage, matching the ×100 in updateProgress and the /100 in the seek
        // handler.
        seekBar.max = 100

        mPlayerView.a(item)
        mPlayerView.a(true, true);
        mPlayerView.controls = false
        if (autoPlay) mPlayerView.e()

        // Tapping the overlay background (code 4) hides it at once.
        rootController.setOnClickListener(PlayerControlClickListener(4, this@PlayerActivity))

        // Any other type leaves the layout's default visibility.
        if (lessonType == 1 || lessonType == 2) {
            seekBar.visibility = View.GONE
            ivLesson.visibility = View.GONE
            tvSeekBar.visibility = View.GONE
            ivPrev.visibility = View.GONE
            ivNext.visibility = View.GONE
        } else if (lessonType == 0) {
            seekBar.visibility = View.VISIBLE
            ivLesson.visibility = View.VISIBLE
            tvSeekBar.visibility = View.VISIBLE
        } else if (lessonType == 3) {
            seekBar.visibility = View.VISIBLE
            ivLesson.visibility = View.GONE
            tvSeekBar.visibility = View.VISIBLE
        }

        ivQuality.setOnClickListener(PlayerControlClickListener(5, this@PlayerActivity))
        ivLesson.setOnClickListener(PlayerControlClickListener(6, this@PlayerActivity))

        // Stays hidden until onLevels reports at least one quality level.
        ivQuality.visibility = View.GONE

        showControls()

        seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                seekProgress = p1
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }

        });

        // Worked case: duration 300 and progress 40 give a seek to (300 / 100) × 40 = 120. The
        // event is still passed on to the bar's own onTouchEvent so dragging keeps working.
        seekBar.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                // Seek shortly after the touch so the bar has applied its new progress
                Handler().postDelayed(Runnable {
                    mPlayerView.a((mPlayerView.duration / 100) * seekProgress)
                }, 10)
                return p0?.onTouchEvent(p1) ?: false
            }
        })

        // Called after the observer is attached, so the loaded course reaches the lesson adapter.
        viewModel.loadCourseDetail(lessonId)

    }

    // Restarts the 5000 ms countdown: the old callback is removed first, so only one hide is ever
    // pending.
    fun scheduleHideControls() {
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 5000)
    }

    // Focus is requested 100 ms later on a separate Handler, so the D-pad starts on the play
    // button once the overlay is visible.
    fun showControls() {
        rootController.visibility = View.VISIBLE
        Handler().postDelayed({
            ivPlay.requestFocus()
        }, 100)
        scheduleHideControls()
    }

    public fun hideControls() {
        handler.removeCallbacks(hideControlsRunnable)
        rootController.visibility = View.GONE
    }

    fun controlsVisible(): Boolean {
        return rootController.visibility == View.VISIBLE
    }

    // Enter, center and the four D-pad arrows either reveal hidden controls or restart the hide
    // timer when they are already visible. Both branches still pass the key to super so focus
    // moves normally; other keys go straight to super.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (!controlsVisible()) {
                    showControls()
                    super.onKeyDown(keyCode, event)
                } else {
                    scheduleHideControls()
                    super.onKeyDown(keyCode, event)
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (!controlsVisible()) {
                    showControls()
                    super.onKeyDown(keyCode, event)
                } else {
                    scheduleHideControls()
                    super.onKeyDown(keyCode, event)
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (!controlsVisible()) {
                    showControls()
                    super.onKeyDown(keyCode, event)
                } else {
                    scheduleHideControls()
                    super.onKeyDown(keyCode, event)
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (!controlsVisible()) {
                    showControls()
                    super.onKeyDown(keyCode, event)
                } else {
                    scheduleHideControls()
                    super.onKeyDown(keyCode, event)
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!controlsVisible()) {
                    showControls()
                    super.onKeyDown(keyCode, event)
                } else {
                    scheduleHideControls()
                    super.onKeyDown(keyCode, event)
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    // Builds a new dialog on each call but reuses the activity's lessonAdapter, so lessons loaded
    // earlier stay listed.
    fun showLessonDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.customView(R.layout.dialog_lesson, false)
        // With auto-dismiss off, the dialog closes only through its close button, a lesson click,
        // or cancel (back or an outside tap).
        builder.autoDismiss(false)
        builder.cancelable(true)
        val dialog = builder.build()

        val rvLesson = dialog.findViewById<View>(R.id.rvLesson) as RecyclerView
        val ivClose = dialog.findViewById<View>(R.id.ivClose) as ImageView

        ivClose.setOnClickListener(LessonDialogCloseListener(dialog))

        rvLesson.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvLesson.adapter = lessonAdapter
        rvLesson.setHasFixedSize(true)
        rvLesson.isNestedScrollingEnabled = true
        // The listener is replaced on each open so it dismisses the dialog currently shown.
        lessonAdapter.listener = LessonItemClickListener(rvLesson, dialog, this@PlayerActivity)

        dialog.show()
    }

    fun showQualityDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.customView(R.layout.dialog_quality, false)
        builder.autoDismiss(false)
        builder.cancelable(true)
        val dialog = builder.build()

        val rvQuality = dialog.findViewById<View>(R.id.rvQuality) as RecyclerView
        val ivClose = dialog.findViewById<View>(R.id.ivClose) as ImageView

        ivClose.setOnClickListener(QualityDialogCloseListener(dialog))

        rvQuality.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvQuality.adapter = qualityAdapter
        // A row's position is passed to the player as the quality index, so adapter order must
        // match the levels list from onLevels.
        qualityAdapter.listener = QualityItemClickListener(dialog, this@PlayerActivity)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()
    }

    // A null or empty level list hides the quality button. Otherwise the adapter is filled and the
    // player's current quality is marked as selected.
    override fun onLevels(p0: QualityLevelsEvent?) {
        p0?.levels?.let {
            if (it.isNotEmpty()) {
                ivQuality.visibility = View.VISIBLE
                qualityAdapter.replaceItems(it)
                qualityAdapter.selectedIndex = mPlayerView.currentQuality

            } else {
                ivQuality.visibility = View.GONE
            }
        } ?: kotlin.run {
            ivQuality.visibility = View.GONE
        }
    }

    // A null event marks index 0.
    override fun onLevelsChanged(p0: LevelsChangedEvent?) {
        qualityAdapter.selectedIndex = p0?.index ?: 0
        Log.e("PlAYER_onLevelsChanged", "${p0?.index ?: 0}")
    }

    override fun onPause(p0: PausedEvent?) {
        Log.e("PlAYER_onPause", "${p0?.oldState}")

        // Only a pause that leaves the PLAYING state clears isPlaying, which ends the progress
        // loop at its next tick.
        if (PlayerState.PLAYING == p0?.oldState) {
            isPlaying = false;
            ivPlay.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_play_arrow_24))
        }
    }

    override fun onPlay(p0: PlayedEvent?) {
        Log.e("PlAYER_onPlay", "${p0?.oldState}")
        isPlaying = true;
        ivPlay.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_pause_24))

        // Only the types that show the seek bar start the once-a-second refresh.
        when (lessonType) {
            0,
            3 -> {
                updateProgress()
            }
        }

    }

    override fun onReady(p0: ReadyEvent?) {
        showControls()
    }

    // Sets the bar as a percentage of position over duration (for example 30 of 120 gives 25). The
    // label scales both values by 1000 before w.a. While isPlaying it reposts itself every 1000 ms
    // on the shared handler.
    @SuppressLint("SetTextI18n")
    fun updateProgress() {
        seekBar.progress = (mPlayerView.position.toFloat() / mPlayerView.duration * 100).toInt()
        tvSeekBar.text = "${w.a((mPlayerView.position * 1000L).toLong())} / ${w.a((mPlayerView.duration * 1000L).toLong())}";

        if (isPlaying) {
            val runnable = Runnable {
                updateProgress()
            }
            handler.postDelayed(runnable, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending hides and progress ticks so none run against the destroyed views, then
        // calls a() on the player.
        handler.removeCallbacksAndMessages(null)
        mPlayerView.a()
    }

    // The player is told of each lifecycle step: b() on pause, c() on resume, f() on stop.
    override fun onPause() {
        super.onPause()
        mPlayerView.b()
    }

    override fun onResume() {
        super.onResume()
        mPlayerView.c()
    }

    override fun onStop() {
        super.onStop()
        mPlayerView.f()
    }

}
