package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SoundEffectConstants
import androidx.appcompat.widget.AppCompatTextView
import app.colors.LayoutCallback

/**
 * Text view that types its text out one character at a time. The text is first wrapped to the
 * view's width (by a layout pass), then typed with [setCharacterDelay] between characters.
 */
class TypeWriterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Told when the typing ends. */
    interface OnAnimationChangeListener {
        fun onAnimationEnd()
    }

    private val typingHandler = Handler(Looper.getMainLooper())
    private var characterDelay = 50L
    private var index = 0
    private var soundOn = false
    private var animationListener: OnAnimationChangeListener? = null

    /** Wraps the text of the running animation once the view is measured. */
    var globalLayoutListener: LayoutCallback? = null

    /** The text broken into lines of the view's width; setting it starts the typing. */
    var wrappedText: String = ""
        set(value) {
            field = value
            startTyping()
        }

    private val typeNext = object : Runnable {
        override fun run() {
            if (index > wrappedText.length) return
            text = wrappedText.subSequence(0, index)
            if (soundOn && index > 0 && !wrappedText[index - 1].isWhitespace()) {
                playSoundEffect(SoundEffectConstants.CLICK)
            }
            index++
            if (index <= wrappedText.length) {
                typingHandler.postDelayed(this, characterDelay)
            } else {
                animationListener?.onAnimationEnd()
            }
        }
    }

    fun setCharacterDelay(delay: Long) {
        characterDelay = delay
    }

    fun setOnAnimationChangeListener(listener: OnAnimationChangeListener?) {
        animationListener = listener
    }

    /** Types [fullText], with a key click per character when [sound] is on. */
    fun animateText(fullText: String, sound: Boolean) {
        soundOn = sound
        typingHandler.removeCallbacks(typeNext)
        text = ""
        val listener = LayoutCallback(1, this, fullText)
        globalLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = listener
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        requestLayout()
    }

    private fun startTyping() {
        typingHandler.removeCallbacks(typeNext)
        index = 0
        typingHandler.post(typeNext)
    }

    override fun onDetachedFromWindow() {
        typingHandler.removeCallbacks(typeNext)
        super.onDetachedFromWindow()
    }
}
