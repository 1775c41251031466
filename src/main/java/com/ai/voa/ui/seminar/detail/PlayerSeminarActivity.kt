/*
 * Plays a seminar recording in an embedded JW player view under a custom overlay of controls, and
 * switches to showing the seminar's HTML detail in a WebView once the detail presenter delivers
 * it. onCreate reads the intent extras, subscribes to both presenters' LiveData, registers the
 * activity for play, pause, level and ready callbacks, and routes every button through
 * PlayerClickListener, which dispatches on an int code back into the activity. The overlay's
 * visibility is shared state: showControls reveals it and starts a 5-second auto-hide on the
 * shared handler, and key presses either reveal it again or restart that countdown. isPlaying
 * changes only from the player's onPlay and onPause callbacks, and it drives the play button and
 * the once-per-second progress loop. The quality and lesson dialogs reuse adapters held in fields,
 * and their pick listeners change the player's quality or its current item.
 */
package com.ai.voa.ui.seminar.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.list.ItemAdapter
import app.api.model.Recording
import app.learning.quality.KeepScreenOnListener
import app.learning.quality.QualityAdapter
import app.lesson.list.LessonListAdapter
import app.lesson.list.LessonListPresenter
import app.seminar.detail.PlayerCloseAction
import app.seminar.detail.SeminarDetailPresenter
import app.ui.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import app.video.sdk.events.ReadyEvent
import player.api.LevelsChangedEvent
import player.api.QualityLevelsEvent
import player.api.PausedEvent
import player.api.PlayedEvent
import player.bridge.PlayerState
import playlist.model.PlaylistItem
import app.ads.quality.VideoQuality
import app.util.AppUtils
import player.api.listeners.LevelsListener
import player.api.listeners.LevelsChangedListener
import player.api.listeners.ReadyListener
import player.api.listeners.PauseListener
import player.api.listeners.PlayListener
import com.ai.voa.R
import com.ai.voa.widget.AppToolbar
import com.ai.voa.widget.VectorSupportTextView
import com.longtailvideo.jwplayer.JWPlayerView
import androidx.lifecycle.Observer
import i.v.w

class PlayerSeminarActivity : BaseActivity(),
    PlayListener,
    PauseListener,
    LevelsListener,
    LevelsChangedListener,
    ReadyListener {
    /**
     * One handler holds both the auto-hide task and the progress loop; hideControls and
     * scheduleHideControls remove only hideControlsTask, so progress posts already queued are not
     * cancelled by them.
     */
    private val handler: Handler = Handler()
    private lateinit var viewModel: LessonListPresenter
    private lateinit var viewModelDetail: SeminarDetailPresenter
    /**
     * Backs the quality dialog across openings: onLevels fills it, and both onLevels and
     * onLevelsChanged keep its selected row in step with the player.
     */
    private val playerState: QualityAdapter = QualityAdapter()
    /**
     * Set to true in onPlay and cleared in onPause only when the old state was PLAYING; the play
     * button reads it to choose its branch, and updateProgress reads it to decide whether to post
     * itself again.
     */
    private var isPlaying: Boolean = false
    /**
     * Stays true when the intent has no extras or lacks the AUTO_PLAY extra.
     */
    private var autoPlay: Boolean = true
    /**
     * Kept as a field so the lesson dialog shows whatever list the presenter's LiveData last
     * delivered, even if that happened before the dialog was first opened.
     */
    private val lessonAdapter = LessonListAdapter()
    // 0: seek bar and lesson button shown, 1 and 2: seek bar and prev/next hidden,
    // 3: seek bar shown without lesson button
    private var controlMode = 0
    /**
     * Holds -1 when the extra is missing; only values above zero are marked read.
     */
    private var notificationId: Int = 0
    /**
     * Holds -1 when absent, yet it is still passed to loadSeminarDetail at the end of onCreate.
     */
    private var seminarId: Long = 0
    /**
     * Last value the seek bar reported, on its 0 to 100 scale; the delayed seek in the touch
     * listener reads it.
     */
    private var seekProgress = 0
    /**
     * Parsed from the "json" extra; when it is null, the whole player setup block in onCreate is
     * skipped and only the detail load runs.
     */
    private var seminar: Recording? = null
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        viewModelDetail = viewModelOf()
        viewModel = viewModelOf()
        viewModel.liveData.observe(this, Observer {
            lessonAdapter.replaceItems(it)
        })
        // Once detail arrives, the layout swaps: the constraint layout is shown and the player
        // view is removed from layout. The content is loaded as HTML with a null base URL and MIME
        // type, and a null title reaches the toolbar as "".
        viewModelDetail.detailLiveData.observe(this, Observer {
            it?.run {
                setupToolbar(title ?: "")
                findViewById<ViewGroup>(R.id.constraintLayout).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(R.id.mPlayerView).visibility =
                    View.GONE
                findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                    null,
                    content,
                    null,
                    "utf-8",
                    null
                );
            }
        })

        // Any intent that carries extras forces controlMode to 2, so the when block below takes
        // the 1, 2 branch and hides the seek bar, time text, lesson, prev and next buttons.
        if (intent != null && intent.extras != null) {
            autoPlay = intent.getBooleanExtra("AUTO_PLAY", true);
            notificationId = this.intent?.getIntExtra("notification_id", -1) ?: -1
            seminarId = intent.getLongExtra("id", -1)
            controlMode = 2
            seminar = AppUtils.JsonHelper.getInstance().fromJson(intent.getStringExtra("json"), Recording::class.java)
        }
        // notificationId defaults to 0 when there are no extras, so this call is skipped in that
        // case as well.
        if (notificationId > 0) viewModel.markNotificationRead(notificationId)
        if (seminarId != -1L) {
            viewModel.recordWorksheet(seminarId.toInt())
        }

        KeepScreenOnListener(findViewById(R.id.mPlayerView), window)

        // Each button gets its own PlayerClickListener carrying a code, and that code picks the
        // branch in onClick.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(
            PlayerClickListener(
                PlayerClickListener.LISTENER_BACK, this
            )
        )
        findViewById<ImageView>(R.id.ivNext).setOnClickListener(
            PlayerClickListener(
                PlayerClickListener.LISTENER_NEXT, this
            )
        )
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener(
            PlayerClickListener(
                PlayerClickListener.LISTENER_PLAY, this
            )
        )
        findViewById<ImageView>(R.id.ivPrev).setOnClickListener(
            PlayerClickListener(
                PlayerClickListener.LISTENER_PREV, this
            )
        )
        // Inside this block the receiver is the Recording, so title and file come from it, and the
        // activity has to be named explicitly with this@PlayerSeminarActivity.
        seminar?.run {
            findViewById<TextView>(R.id.tvName).text = title
            // Only the file slot and a 0.0 number are filled in; every other constructor argument
            // is null.
            val playlistItem = PlaylistItem(
                null, null, file, null, null, null, null, null, null, null, null, null, 0.0, null
            )
            val playerView = findViewById<JWPlayerView>(R.id.mPlayerView)
            // The explicit casts choose the overload by listener type, because the activity
            // implements all five interfaces and an uncast argument would match more than one.
            playerView.a(this@PlayerSeminarActivity as PlayListener)
            playerView.a(this@PlayerSeminarActivity as PauseListener)
            playerView.a(this@PlayerSeminarActivity as LevelsListener)
            playerView.a(this@PlayerSeminarActivity as LevelsChangedListener)
            playerView.a(this@PlayerSeminarActivity as ReadyListener)

            val seekBar = findViewById<SeekBar>(R.id.seekBar)
            // A max of 100 makes progress a percentage; updateProgress and the touch seek both
            // depend on this scale.
            seekBar.max = 100
            playerView.a(playlistItem)
            playerView.a(true, true)
            playerView.setControls(false)
            // This call is made only when autoPlay is set. The play button's else branch makes the
            // same call while isPlaying is false.
            if (autoPlay) {
                playerView.e()
            }
            // Tapping the overlay hides it at once and cancels the pending auto-hide.
            findViewById<ViewGroup>(R.id.rootController).setOnClickListener(
                PlayerClickListener(
                    PlayerClickListener.LISTENER_ROOT, this@PlayerSeminarActivity
                )
            )
            // Example: with controlMode 2, the first branch runs; mode 0 shows the seek row and
            // lesson button, and mode 3 shows the seek row without the lesson button.
            when (controlMode) {
                1, 2 -> {
                    findViewById<SeekBar>(R.id.seekBar).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivLesson).visibility = View.GONE
                    findViewById<VectorSupportTextView>(R.id.tvSeekBar).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivPrev).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivNext).visibility = View.GONE
                }
                0 -> {
                    findViewById<ImageView>(R.id.ivLesson).visibility = View.VISIBLE
                    findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
                    findViewById<VectorSupportTextView>(R.id.tvSeekBar).visibility = View.VISIBLE
                }
                3 -> {
                    findViewById<ImageView>(R.id.ivLesson).visibility = View.GONE
                    findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
                    findViewById<VectorSupportTextView>(R.id.tvSeekBar).visibility = View.VISIBLE
                }
            }
            findViewById<ImageView>(R.id.ivQuality).setOnClickListener(
                PlayerClickListener(
                    PlayerClickListener.LISTENER_QUALITY, this@PlayerSeminarActivity
                )
            )
            findViewById<ImageView>(R.id.ivLesson).setOnClickListener(
                PlayerClickListener(
                    PlayerClickListener.LISTENER_LESSON, this@PlayerSeminarActivity
                )
            )
            // These lines run after the when, so the lesson button ends up hidden in every mode,
            // and the quality button stays hidden until onLevels reports a non-empty list.
            findViewById<ImageView>(R.id.ivLesson).visibility = View.GONE
            findViewById<ImageView>(R.id.ivQuality).visibility = View.GONE

            // hiện controls
            showControls()
            findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // This callback only records the value; the seek itself is done by the touch
                // listener below.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekProgress = progress

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
            // Every touch event posts a seek 10 ms later, after the SeekBar's own onTouchEvent has
            // updated seekProgress. For example, a duration of 600 with progress 25 gives 600 /
            // 100 * 25 = 150.
            findViewById<SeekBar>(R.id.seekBar).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            findViewById<JWPlayerView>(R.id.mPlayerView).a(
                                findViewById<JWPlayerView>(
                                    R.id.mPlayerView
                                ).duration / 100 * seekProgress
                            )
                        }
                    }, 10)
                    // Handing the event to the view's own onTouchEvent keeps normal dragging, and
                    // its result is what this listener returns.
                    return v?.onTouchEvent(event) ?: false
                }
            })
        }
        // Runs on every launch, even when seminarId stayed at -1.
        viewModelDetail.loadSeminarDetail(seminarId)
    }

    private fun setupToolbar(title: String) {
        findViewById<AppToolbar>(R.id.toolbar).setTitleColor(R.color.md_white_1000)
        findViewById<AppToolbar>(R.id.toolbar).setLeftButtonIcon(R.drawable.ic_left_arrow)
        findViewById<AppToolbar>(R.id.toolbar).setShowBackButton(true)
        // The left toolbar button closes the player through PlayerCloseAction rather than through
        // PlayerClickListener.
        findViewById<AppToolbar>(R.id.toolbar).setLeftButtonClickListener(
            PlayerCloseAction(
                this
            )
        )
        findViewById<AppToolbar>(R.id.toolbar).setCustomTitle(title)
        findViewById<AppToolbar>(R.id.toolbar).getTitleView().setSingleLine()
        findViewById<AppToolbar>(R.id.toolbar).setBackgroundToolbarDrawable(R.color.colorPrimaryDark)
    }

    /**
     * context is typed Any and cast in each branch, so it must be a PlayerSeminarActivity or the
     * click throws ClassCastException. Codes 0 to 6 select the branch, and any other value does
     * nothing.
     */
    class PlayerClickListener(
        val listener: Int,
        val context: Any
    ) : View.OnClickListener {
        companion object {
            val LISTENER_ROOT = 0
            val LISTENER_QUALITY = 1
            val LISTENER_LESSON = 2
            val LISTENER_BACK = 3
            val LISTENER_NEXT = 4
            val LISTENER_PLAY = 5
            val LISTENER_PREV = 6
        }

        override fun onClick(p0: View?) {
            when (listener) {
                LISTENER_ROOT -> {
                    (context as PlayerSeminarActivity).hideControls()
                }
                LISTENER_QUALITY -> {
                    (context as PlayerSeminarActivity).onQualityButtonClick()
                }
                LISTENER_LESSON -> {
                    (context as PlayerSeminarActivity).onLessonButtonClick()
                }
                LISTENER_BACK -> {
                    (context as PlayerSeminarActivity).onBackPressed()
                }
                // Next and prev only show a short fixed toast and never change the playing item.
                LISTENER_NEXT -> {
                    Toast.makeText(context as PlayerSeminarActivity, "Tính năng đang phát triển", Toast.LENGTH_SHORT).show()
                }
                LISTENER_PREV -> {
                    Toast.makeText(context as PlayerSeminarActivity, "Tính năng đang phát triển", Toast.LENGTH_SHORT).show()
                }
                // The branch follows isPlaying, which mirrors the last play or pause callback
                // rather than a fresh query to the player.
                LISTENER_PLAY -> {
                    if ((context as PlayerSeminarActivity).isPlaying) {
                        (context as PlayerSeminarActivity).findViewById<JWPlayerView>(
                            R.id.mPlayerView
                        ).d()
                    } else {
                        (context as PlayerSeminarActivity).findViewById<JWPlayerView>(
                            R.id.mPlayerView
                        ).e()
                    }
                }
            }
        }

    }

    private fun onQualityButtonClick() {
        showQualityDialog()
    }

    private fun onLessonButtonClick() {
        showLessonDialog()
    }

    /**
     * A new dialog is built on each call. With autoDismiss off, it closes only through the close
     * icon, back or an outside tap (cancelable), or a pick. The shared adapter's listener is
     * replaced each time, so a pick dismisses the newest dialog.
     */
    private fun showLessonDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.customView(R.layout.dialog_lesson, false)
        builder.autoDismiss(false)
        builder.cancelable(true)
        val materialDialog = builder.build()
        val listView = materialDialog.findViewById<RecyclerView>(R.id.rvLesson)
        val ivClose = materialDialog.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener(LessonDismissListener(materialDialog))

        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView.adapter = lessonAdapter
        listView.setHasFixedSize(true)
        listView.isNestedScrollingEnabled = true
        lessonAdapter.listener =
            LessonPickListener(
                listView,
                materialDialog,
                this
            )
        materialDialog.show()
    }

    class LessonDismissListener(val materialDialog: MaterialDialog?) : View.OnClickListener {
        override fun onClick(p0: View?) {
            materialDialog?.dismiss()
        }
    }

    /**
     * Built like the lesson dialog, but its window background is made transparent so only the
     * custom layout's own background shows.
     */
    private fun showQualityDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.customView(R.layout.dialog_quality, false)
        builder.autoDismiss(false)
        builder.cancelable(true)
        val materialDialog = builder.build()

        val listView = materialDialog.findViewById<RecyclerView>(R.id.rvQuality)
        val ivClose = materialDialog.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener(QualityDismissListener(materialDialog))

        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView.adapter = playerState
        playerState.listener =
            QualityPickListener(
                materialDialog,
                this
            )
        materialDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        materialDialog.show()
    }

    class QualityDismissListener(val materialDialog: MaterialDialog?) : View.OnClickListener {
        override fun onClick(p0: View?) {
            materialDialog?.dismiss()
        }
    }

    /**
     * A null event, null levels or an empty list hides the quality button and leaves the adapter
     * untouched; otherwise the list is replaced and the player's currentQuality is marked as
     * selected.
     */
    override fun onLevels(qualityLevelsEvent: QualityLevelsEvent?) {
        if (qualityLevelsEvent == null || qualityLevelsEvent.levels == null || qualityLevelsEvent.levels.isEmpty()) {
            findViewById<ImageView>(R.id.ivQuality).visibility = View.GONE
            return
        }
        findViewById<ImageView>(R.id.ivQuality).visibility = View.VISIBLE
        playerState.replaceItems(qualityLevelsEvent.levels)
        playerState.setSelectedIndex(findViewById<JWPlayerView>(R.id.mPlayerView).currentQuality)
    }

    /**
     * A null event falls back to index 0, so the first row is selected.
     */
    override fun onLevelsChanged(levelsChangedEvent: LevelsChangedEvent?) {
        val index: Int = levelsChangedEvent?.index ?: 0
        playerState.setSelectedIndex(index)
        Log.e("PlAYER_onLevelsChanged", "" + index)
    }

    /**
     * Only a pause that leaves the PLAYING state clears the flag and swaps in the play icon; other
     * transitions leave both as they were.
     */
    override fun onPause(pausedEvent: PausedEvent?) {
        Log.e("PlAYER_onPause", "" + pausedEvent?.oldState)
        if (PlayerState.PLAYING == pausedEvent?.oldState) {
            isPlaying = false
            findViewById<ImageView>(R.id.ivPlay).setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_baseline_play_arrow_24
                )
            )
        }
    }

    /**
     * Every play event sets the flag and the pause icon, but the progress loop starts only in
     * modes 0 and 3, never under the mode 2 that intent extras set.
     */
    override fun onPlay(playedEvent: PlayedEvent?) {
        Log.e("PlAYER_onPlay", "" + playedEvent?.oldState)
        isPlaying = true
        findViewById<ImageView>(R.id.ivPlay).setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_pause_24))
        if (controlMode == 0 || controlMode == 3)
            updateProgress()
    }

    /**
     * Showing the controls here also restarts the 5-second hide countdown.
     */
    override fun onReady(readyEvent: ReadyEvent?) {
        showControls()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<JWPlayerView>(R.id.mPlayerView).a()
    }

    /**
     * A single instance is kept so that removeCallbacks can find and cancel exactly the runnable
     * that was posted.
     */
    private val hideControlsTask: Runnable = object : Runnable {
        override fun run() {
            hideControls()
        }

    }

    /**
     * Removing the pending task first means no stale hide stays queued after the overlay is
     * already gone.
     */
    private fun hideControls() {
        handler.removeCallbacks(hideControlsTask)
        val rootController = findViewById<ViewGroup>(R.id.rootController)
        rootController.visibility = View.GONE
    }

    /**
     * Removing before posting keeps at most one hide pending, so each call restarts a full 5000 ms
     * countdown.
     */
    private fun scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask)
        // hide sau 5s
        handler.postDelayed(hideControlsTask, 5000)
    }

    private fun isControlsVisible(): Boolean {
        val rootController = findViewById<ViewGroup>(R.id.rootController)
        return rootController.visibility == View.VISIBLE
    }

    /**
     * For D-pad keys and Enter, a press while the overlay is hidden shows it, and a press while it
     * is visible pushes the hide back by 5 s. Every key, listed or not, is still passed on to
     * super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                if (!isControlsVisible()) {
                    showControls()
                } else scheduleHideControls()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        findViewById<JWPlayerView>(R.id.mPlayerView).b()
    }

    override fun onResume() {
        super.onResume()
        findViewById<JWPlayerView>(R.id.mPlayerView).c()
    }

    override fun onStop() {
        super.onStop()
        findViewById<JWPlayerView>(R.id.mPlayerView).f()
    }

    /**
     * The focus request runs on a separate Handler 100 ms later, after the overlay made visible
     * here has been laid out. Since it is not on the shared handler, hideControls cannot cancel
     * it.
     */
    private fun showControls() {
        val rootController = findViewById<ViewGroup>(R.id.rootController)
        rootController.visibility = View.VISIBLE
        // requrest focus cho ivPlay
        Handler().postDelayed(object : Runnable {
            override fun run() {
                findViewById<ImageView>(R.id.ivPlay).requestFocus()
            }

        }, 100)
        scheduleHideControls()
    }

    /**
     * Progress is position over duration as a percentage; for example, position 30 and duration
     * 120 give 30 / 120 * 100 = 25. Both times are multiplied by 1000 and passed to w.a for the
     * text. While isPlaying holds, the method posts itself again every 1000 ms, and the loop ends
     * after onPause clears the flag.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        val seekBar = findViewById<SeekBar>(R.id.seekBar)
        seekBar.progress =
            (findViewById<JWPlayerView>(R.id.mPlayerView).position.toFloat() / findViewById<JWPlayerView>(
                R.id.mPlayerView
            ).duration * 100).toInt()
        findViewById<VectorSupportTextView>(R.id.tvSeekBar).text =
            w.a((findViewById<JWPlayerView>(R.id.mPlayerView).position * 1000).toLong())+ " / " + w.a((findViewById<JWPlayerView>(R.id.mPlayerView).duration * 1000).toLong())
        if (isPlaying)
            handler.postDelayed(
                {
                    updateProgress()
                }, 1000L
            )
    }

    /**
     * A pick updates the name label and sets the picked Recording's file as a new playlist item on
     * the player. A null item skips all of that, but the dialog is still dismissed.
     */
    class LessonPickListener(
        val recyclerView: RecyclerView,
        val materialDialog: MaterialDialog?,
        val context: PlayerSeminarActivity
    ) : ItemAdapter.ItemClickListener<Recording> {
        override fun onItemClick(position: Int, item: Recording?, viewTypeId: Int) {
            item?.run {
                // This run only changes the receiver; views are still looked up through the
                // explicit context field, and title and file come from the picked item.
                recyclerView.context.run {
                    context.findViewById<JWPlayerView>(R.id.mPlayerView).f()
                    context.findViewById<TextView>(R.id.tvName).text = title
                    val playlistItem = PlaylistItem(
                        null, null, file, null, null, null, null, null, null, null, null, null, 0.0, null
                    )
                    context.findViewById<JWPlayerView>(R.id.mPlayerView).a(playlistItem)
                    context.findViewById<JWPlayerView>(R.id.mPlayerView).e()
                }
            }
            materialDialog?.dismiss()
        }

    }

    /**
     * The clicked row position is written straight into currentQuality. This relies on the
     * adapter's rows keeping the order in which onLevels received the levels.
     */
    class QualityPickListener(
        val materialDialog: MaterialDialog?,
        val context: PlayerSeminarActivity
    ) : ItemAdapter.ItemClickListener<VideoQuality> {
        override fun onItemClick(position: Int, item: VideoQuality?, viewTypeId: Int) {
            context.findViewById<JWPlayerView>(R.id.mPlayerView).currentQuality = position
            materialDialog?.dismiss()
        }

    }
}
