/*
 * A full-screen what's-new panel that inflates its layout into itself and stays invisible until
 * its first layout pass. At that point it shows itself and, after animationDelay milliseconds on
 * handler, fills the feature list. Either button calls hide, which removes the view, drops the
 * holder's activity reference to it and releases any audio player.
 */
package com.zenvato.alaWad3k.kot.ui.view.whats_new

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView

import app.ui.ActivityHolder

import app.picker.SpacingDecoration
import app.colors.MultiTypeAdapter
import app.features.FeatureItem

class WhatsNew : FrameLayout {

    lateinit var view: View
    /**
     * Each lazy lookup caches its first result, so none may be read before initViews has inflated
     * the layout.
     */
    private val contentLayout by lazy { findViewById<View>(R.id.content_layout) }
    private val titleTextView by lazy { findViewById<TextView>(R.id.title_text_view) }
    val primaryButton by lazy { findViewById<Button>(R.id.primary_button) }
    val secondaryButton by lazy { findViewById<TextView>(R.id.secondary_button) }
    private val featureRecyclerView by lazy { findViewById<RecyclerView>(R.id.whats_new_features_recycler_view) }
    private val balloonsView by lazy { findViewById<BalloonsView>(R.id.whats_new_balloons_view) }
    var animationDelay = 500L
    /**
     * The delayed post in show reads this list when it fires, so items added before then are
     * shown.
     */
    var features = ArrayList<FeatureItem>()
    private var isFirstRun = true

    // Regular constructor (For dynamic creation)
    constructor(context: Context) : super(context) {
        initViews()
    }

    // Constructor from xml
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    var playerController: ActivityHolder? = null

    var audioPlayer: MediaPlayer? = null

    private fun setFeatures(features: List<FeatureItem>) {
        this.features.clear()
        this.features.addAll(features)
    }

    fun hide() {
        visibility = View.GONE

        // The cast needs a ViewGroup parent; a second hide finds none and skips removal.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }

        // Clears the activity's back-reference while the controller that reaches it is still set.
        playerController?.activity?.whatsNewView = null
        playerController = null

        // Nulling the player after release makes a repeated hide skip this block.
        if (audioPlayer != null) {
            audioPlayer!!.stop()
            audioPlayer!!.release()
            audioPlayer = null
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * delayed feature update runs there.
     */
    private val handler = Handler()

    /** Runs the show and hide fades. */
    val animationHandler: Handler
        get() = handler

    val title: TextView
        get() = titleTextView

    val normalContentLayout: View
        get() = contentLayout

    var firstRun: Boolean
        get() = isFirstRun
        set(value) {
            isFirstRun = value
        }

    /** Whether show and hide fade. */
    var isAnimated = true

    fun initViews() {
        visibility = View.INVISIBLE
        view = LayoutInflater.from(context).inflate(R.layout.whats_new, this)
        primaryButton.setOnClickListener { hide() }
        secondaryButton.setOnClickListener { hide() }
        // Global layout fires on every layout pass and this listener is never removed. isFirstRun
        // limits show to the first pass, and setting firstRun back to true makes the next pass
        // show again.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (isFirstRun) {
                isFirstRun = false
                show()
            }
        }
    }

    fun show() {
        visibility = View.VISIBLE

        val adapter = MultiTypeAdapter(context)

        with(featureRecyclerView) {
            addItemDecoration(SpacingDecoration(64, 1))
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        handler.postDelayed(
            {
                adapter.updateItems(features)
            },
            animationDelay
        )
    }

    companion object {
        private const val DEFAULT_MODE = 0

        /** The balloons of the Ramadan what's-new screen. */
        @JvmStatic
        fun balloonsViewOf(whatsNew: WhatsNew): BalloonsView = whatsNew.balloonsView
    }
}
