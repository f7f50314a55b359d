/*
 * A ConstraintLayout banner that inflates its binding once inflation finishes, then shows either a
 * subscribed or an unsubscribed layout based on the loaded user's ad-free state. setupUI is the
 * single rendering path. It runs from onFinishInflate and again on each devicesUpdated
 * MessageEvent delivered on the main thread. While the user is not yet loaded, it reschedules
 * itself. The view is registered with the default EventBus only between attach and detach, so
 * events posted while it is detached never reach it.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import b6.LikeRepository
import c7.Utils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import app.guessgame.lobby.CustomTypefaceSpan
import e6.ButtonAnimator
import f4.SubscribeBannerBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import pq.SpanItem
import pq.Spans
import pq.StyledText
import s6.OfferConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeBanner : ConstraintLayout{

    companion object{

        const val zero = 0
    }

    /**
     * Assigned in onFinishInflate. Reading it earlier, including through setupUI, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bi : SubscribeBannerBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr)


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }
    override fun onDetachedFromWindow() {
        // Unregistering here keeps each attach matched by one register call, so a reattached view
        // is not registered twice.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot true adds the inflated layout as children of this banner, and setBanner
        // passes this view into the binding.
        bi = SubscribeBannerBinding.inflate(LayoutInflater.from(context),this, true)
        bi.setBanner(this)
        setupUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only devicesUpdated triggers a re-render; any other event is ignored.
        when (event.event) {
            GlobalEvents.devicesUpdated -> {
                setupUI()
            }
        }
    }



    /**
     * Picks one of four states: subscribed within the device limit, subscribed over the limit, not
     * subscribed, or user not loaded yet. Every state rewrites its own views, so repeated calls
     * overwrite the previous render.
     */
    fun setupUI()
    {
        if(LikeRepository.isUserLoaded())
        {
            val appUser = LikeRepository.getUser()
            if(appUser.isUserSubscribedToAdFree)
            {
                bi.unsubscribedLayout.visibility = View.GONE
                bi.subscribedLayout.visibility = View.VISIBLE

                if(LikeRepository.isDeviceWithinLimit())
                {
                    // This only sets GONE. The status text, color and hide button below are still
                    // applied.
                    if(appUser.hasHiddenSubscribeBanner)
                    {
                        visibility = GONE
                    }
                    // A positive subExpiry is read as epoch milliseconds and formatted as
                    // yyyy/MM/dd with an English locale, so the date appears in Latin digits. Zero
                    // or negative shows the lifetime message instead.
                    if(appUser.subExpiry > 0)
                    {
                        val date = Date(appUser.subExpiry)
                        val format = SimpleDateFormat("yyyy/MM/dd", Locale("en"))
                        bi.subscriptionStatus.text = "أنت مشترك بخدمه إلغاء الأعلانات حتي "+format.format(date)
                    }
                    else
                    {
                        bi.subscriptionStatus.text = "أنت مشترك بخدمة إلغاء الإعلانات لمدى الحياة"
                    }

                    setBackgroundColor(ContextCompat.getColor(context, R.color.green_sub))
                    // Clears a listener left by the over-limit branch on an earlier call, because
                    // setupUI reruns when devices update.
                    setOnClickListener(null)
                    bi.hideBannerButton.visibility = VISIBLE

                }
                else
                {
                    bi.subscriptionStatus.text = "أنت مشترك بخدمه إلغاء الأعلانات ولكن تم تخطيت الحد الاقصي للأجهزه لهذا الحساب لحل المشكله أضغط هنا"
                    bi.hideBannerButton.visibility = GONE
                    setBackgroundColor(ContextCompat.getColor(context, R.color.green_sub))
                    // The whole banner opens SubscribeActivity, and the hide button is removed so
                    // this state cannot be dismissed.
                    setOnClickListener {
                        context.startActivity(Intent(context, SubscribeActivity::class.java))
                    }
                }
            }
            else
            {
                bi.unsubscribedLayout.visibility = View.VISIBLE
                bi.subscribedLayout.visibility = View.GONE
                bi.subscribedBadge.visibility = View.GONE

                // The asset path for the typeface comes from a string resource.
                val tf = Typeface.createFromAsset(context.assets, context.getString(R.string.cairo_bold))
                // The first span uses that typeface at size 22 and the second uses a gold color at
                // size 20. It is shown only outside the promo window.
                val bannerText = StyledText()
                bannerText.append(
                    "على وضعك",
                    SpanItem(CustomTypefaceSpan(tf, 22))
                )
                bannerText.append(
                    " بدون إعلان\u0640\u0640ات",
                    Spans.foregroundColor(Color.parseColor("#ddad58")), Spans.textSize(20)
                )

                val startDate = Date(1640901600000).time
                val endDate = Date(1641074399000).time
                // Converted to Long so it compares directly with the millisecond bounds. Both ends
                // of the window are inclusive.
                val now = AppController.currentTime.toLong()

                // Promo shown only inside this time window
                if(startDate <= now && now <= endDate)
                {
                    // Inside the window, offerTitle keeps its layout text and the offer texts are
                    // replaced instead.
                    bi.offerDescription.setText("مفاجأة مفاجأة يا فوزي! أسبوعين مجانا من غير إعلانات.. فعّل الكود قبل نهاية السنة! ")
                    bi.subscribeButton.setText("فعّل الكود : ALAWAD3K2022")
                    bi.offerNote.visibility = View.GONE

                }
                else
                {
                    bi.offerTitle.text = bannerText
                }

                bi.subscribeButton.setOnClickListener {
                    (context as Activity).startActivity(
                        Intent(
                            context,
                            SubscribeActivity::class.java
                        )
                    )
                }

                // Glide is started only while the host activity is alive, since Glide rejects
                // requests tied to a finishing or destroyed activity.
                val activity = Utils.getActivity(context)
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Glide.with(this)
                        .load("https://live.staticflickr.com/65535/51626278593_1b698ca26c_b_d.jpg")
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(bi.bannerImage)
                }

                // Checked after the promo branch, so the note can also be hidden outside the
                // window.
                if (OfferConfig.shouldHideOfferNote()) {
                    bi.offerNote.visibility = View.GONE
                }

                ButtonAnimator.animate(bi.subscribeButton)
            }
        }
        else
        {
            // User not ready yet, try again shortly
            Handler().postDelayed(
                {
                   // Retries every 500 ms until LikeRepository reports the user loaded, and each
                   // retry repeats the full check.
                   setupUI()
                }, 500)


        }
    }
}
