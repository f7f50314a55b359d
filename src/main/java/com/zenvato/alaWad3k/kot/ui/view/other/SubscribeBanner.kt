/*
 * Shows the account's ad-free subscription state as a banner, built by setupUI once the layout is
 * inflated and rebuilt on the main thread whenever a devicesUpdated event arrives while the banner
 * is attached to a window. setupUI picks one of three states: no logged-in user, where it checks
 * again every 500 ms; a subscriber, shown in the small layout with the expiry, lifetime or
 * device-limit text; and a non-subscriber, shown in the full promotion layout with a subscribe
 * button. EventBus registration follows window attachment, so events only rebuild an attached
 * banner.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import views.ViewUtils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.account.UserAccount
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.payment.TypefaceFactory

import app.util.DensityUtils

import org.greenrobot.eventbus.ThreadMode

import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.binding.SubscribeBannerBinding

import app.ui.callbacks.SubscribeClickListener

import app.init.AppConstants

import app.servertime.ServerTime

import app.spannable.SpannableBuilder
import app.spannable.StyledSpan

import app.spannable.SpanFactory

import logging.Logger

class SubscribeBanner : ConstraintLayout {
    /**
     * Assigned only in onFinishInflate, which runs on XML inflation; until then setupUI and the
     * event handler throw on access.
     */
    lateinit var bi: SubscribeBannerBinding

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so the bus only delivers to, and
        // holds, the banner while it is in a window; registering twice without it would throw.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToParent true adds the inflated views as children of this banner.
        bi = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.subscribe_banner, this, true)
        bi.subscribeBanner = this
        setupUI()
    }

    /**
     * BACKGROUND mode may deliver off the main thread, so the rebuild is posted to the view's UI
     * thread; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: MessageEvent) {
        when (event.event) {
            GlobalEvents.devicesUpdated ->
                bi.root.post {
                    setupUI()
                }
            else -> {}
        }
    }

    /**
     * Reads UserAccount on each call, so calling it again refreshes the banner to the current
     * account state.
     */
    fun setupUI() {
        Logger.debug("asdasdd setupUI")
        if (UserAccount.isLoggedInWithUser()) {
            val user = UserAccount.getCurrentUser()
            val subscribedToAdFree =
                user.isUserSubscribedToAdFree
            if (subscribedToAdFree) {
                Logger.debug("asdasdd updated")
                bi.wholeBannerLayout.visibility = View.GONE
                bi.smallBannerLayout.visibility = View.VISIBLE
                if (UserAccount.isInsideLimitAndSubscribed()) {
                    // A user who hid the banner gets the whole view GONE, though the text and
                    // colour below are still set.
                    if (user.hasHiddenSubscribeBanner) {
                        visibility = View.GONE
                    }
                    val subExpiry = user.subExpiry
                    // subExpiry is read as epoch milliseconds; zero or less shows the lifetime
                    // text instead of a date.
                    if (subExpiry > 0) {
                        val date = Date(subExpiry)
                        val format: DateFormat =
                            SimpleDateFormat("yyyy/MM/dd", Locale("en"))
                        bi.textView
                            .text = "أنت مشترك بخدمه إلغاء الأعلانات حتي " + format.format(
                            date
                        )
                    } else {
                        bi.textView
                            .text =
                            "أنت مشترك بخدمة إلغاء الإعلانات لمدى الحياة"
                    }
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.green_sub
                        )
                    )
                    setOnClickListener(null)
                } else {
                    bi.textView
                        .text =
                        "أنت مشترك بخدمه إلغاء الأعلانات ولكن تم تخطيت الحد الاقصي للأجهزه لهذا الحساب لحل المشكله أضغط هنا"
                    // Over the limit: the same green background, but without the first image.
                    bi.firstImageView.visibility = View.GONE
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.green_sub
                        )
                    )
                }
                setOnClickListener(
                    SubscribeClickListener(
                        this, 0
                    )
                )
            } else {
                Logger.debug("asdasdd other")
                bi.wholeBannerLayout.visibility = View.VISIBLE
                bi.smallBannerLayout.visibility = View.GONE
                bi.secondImageView.visibility = View.GONE
                // Loaded on each call from the asset path named by the string resource;
                // createFromAsset throws if that asset is missing.
                val semiBold =
                    Typeface.createFromAsset(
                        context.assets,
                        context.getString(R.string.cairo_bold)
                    )
                // Two spans: the first part in the bold typeface at size 23, the second coloured
                // and at size 20.
                val bodyText = SpannableBuilder()
                bodyText.append(
                    "على وضعك",
                    StyledSpan(
                        TypefaceFactory(
                            semiBold,
                            23
                        )
                    )
                )
                bodyText.append(
                    " بدون إعلان\u0640\u0640ات",
                    SpanFactory.color(
                        Color.parseColor("#ddad58")
                    ),
                    SpanFactory.textSize(20)
                )
                // Inside the server-time window the promotion text and button label replace the
                // default ones and the payments text hides; bodyText is then built but not shown.
                if (ServerTime.isWithinWindow()) {
                    bi.advText
                        .text =
                        "مفاجأة مفاجأة يا فوزي! أسبوعين مجانا من غير إعلانات.. فعّل الكود قبل نهاية السنة! "
                    bi.subscribeButton
                        .text = "فعّل الكود : ALAWAD3K2023"
                    bi.paymentsText.visibility = View.GONE
                } else {
                    bi.titleSubText.text =
                        bodyText
                }
                bi.subscribeButton.setOnClickListener(
                    SubscribeClickListener(
                        this, 1
                    )
                )
                (context as? Activity)?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        Glide.with(this).load(AppConstants.defaultImageUrl)
                            .diskCacheStrategy(
                                DiskCacheStrategy.RESOURCE)
                            .into(bi.bannerImageView)
                    }
                }
                // Tablets never show the payments text, inside the window or out of it.
                if (DensityUtils.isTablet()) {
                    bi.paymentsText.visibility = View.GONE
                }
                ViewUtils.highlight(bi.subscribeButton)
            }
        } else {
            Logger.debug("asdasdd asdasdasd")
            // No user yet: checks again after 500 ms and keeps doing so until a user is logged in,
            // whether or not the banner is still attached.
            Handler().postDelayed(
                {
                    setupUI()
                }, 500
            )
        }
    }
    /**
     * These two, like the three-argument one, only call super; the binding comes from
     * onFinishInflate.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
