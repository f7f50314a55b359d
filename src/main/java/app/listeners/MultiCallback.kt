package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Log
import android.widget.ImageView

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView

import app.actions.ActionCallback
import app.callbacks.RequestTemplateFragment
import app.codec.holder.BitmapUtils
import app.colors.BitmapResultListener
import app.font.FontListener
import app.font.FontsFragment
import app.game.MediaHelper
import app.ui.adapters.EditImageViewHolder
import app.account.UserAccount
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import listener.CollageListener
import app.animation2.MultiFactory
import preview.SearchResultFragment

import java.io.File

/**
 * Each interface method casts target and extra to the types that one callback needs, so a wrong
 * pairing of kind, target and extra fails with ClassCastException only when the callback fires.
 * Kind 1: edited preview bitmap (PreviewClickListener, ImageView); kinds 2 and 3: image-search
 * prompts (RequestTemplateFragment, response or file); kind 4: balloons timeout (BalloonsView,
 * Disposable); kind 6: rewarded-ad prompt (Activity, ActionCallback); kind 9: sign-out prompt.
 */
class MultiCallback(val kind: Int, val target: Any?, val extra: Any?) : CollageListener, BitmapResultListener,
    Consumer<Any?>, FontListener {

    override fun accept(t: Any?) {
        val view = target as BalloonsView
        val signal = extra as Disposable
        // The value may be null; it is only logged.
        val mill = t as Long?
        Log.e("BalloonsView", "TIMEOUT! $mill")
        // The flag is set before the signal completes, so code woken by the signal already sees
        // timedOut.
        view.timedOut = true
        signal.dispose()
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        val loader = target as PreviewClickListener
        val imageView = extra as ImageView
        // The view is switched to the new bitmap before the old one is recycled, so it is never
        // left showing a recycled bitmap.
        imageView.setImageBitmap(bitmap)
        val filterActivity = loader.activity
        BitmapUtils.recycleBitmap(filterActivity.currentBitmap)
        filterActivity.currentBitmap = bitmap
    }

    override fun onResult(succ: Boolean) {
        when (kind) {
            2 -> {
                val fragment = target as RequestTemplateFragment
                val response = extra as ImageSearchResponse
                // The result fragment is added only when the screen can still navigate and the
                // dialog succeeded; otherwise nothing happens.
                if (fragment.isSafeToNavigate() && succ) {
                    val fm = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    val resultFragment = SearchResultFragment()
                    resultFragment.searchResponse = response
                    fm.add(R.id.embeded, resultFragment, null)
                    fm.commitAllowingStateLoss()
                }
                return
            }
            3 -> {
                val fragment = target as RequestTemplateFragment
                val file = extra as File
                // Same condition as kind 2; the preview is built from the file's absolute path.
                if (fragment.isSafeToNavigate() && succ) {
                    val fm = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    fm.add(R.id.embeded, MultiFactory.newSearchFragment("", false, "", "", file.absolutePath), null)
                    fm.commitAllowingStateLoss()
                }
                return
            }
            6 -> {
                val activity = target as Activity
                val command = extra as ActionCallback
                // Yes: watch a rewarded ad, then the command's first choice runs (save without the
                // logo). No: the second choice (save with the logo).
                if (succ) {
                    MediaHelper.showRewardedAd(activity, command)
                } else {
                    command.onSecondary()
                }
                return
            }
            else -> {
                val x_ = target as androidx.fragment.app.FragmentActivity
                val activity = extra as NewMainActivity
                // The session is cleared before AuthActivity starts; finishing NewMainActivity
                // keeps Back from returning to it.
                UserAccount.signOut(x_)
                activity.startActivity(Intent(x_, AuthActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onFontSelected(typeface: Typeface?, fontName: String?, isFile: Boolean) {
        val filterEdit = target as EditImageViewHolder
        val view = extra as AutofitTextView?
        val activity = filterEdit.activityRef.get()!! as EditActivity
        val font = activity.supportFragmentManager.findFragmentByTag("FontsDialog") as FontsFragment?
        font?.dismiss()
        // With a null view, only the dialog lookup runs.
        if (view != null) {
            // The same typeface goes to fill and stroke before applyFont, so both stay matched.
            view.setTypeface(typeface)
            view.setstrokeTpeFace(typeface)
            view.setTypefaceSource(fontName, isFile)
        }
    }
}
