/*
 * Handles the outcome of an image search started from a RequestTemplateFragment for imageFile.
 * Both callbacks return early if the fragment is no longer safe to navigate, and both call g_2.h
 * with the fragment's context. An error shows a long network toast. A result opens one of two
 * message dialogs, chosen by the scores of its refs, and each dialog carries a MultiCallback with
 * its own code and payload.
 */
package app.callbacks

import android.widget.Toast
import app.listeners.MultiCallback
import app.ui.BaseTaskDescriptionActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.bumptech.glide.d_2
import com.facebook.appevents.g_2
import com.bumptech.glide.Glide
import upload.SearchCallback
import upload.UploadError
import java.io.File

class SearchResultCallback(val fragment: RequestTemplateFragment, val imageFile : File) : SearchCallback {

    override fun onError(url: String, debug: UploadError) {

        if (!fragment.isSafeToNavigate()) return

        Toast.makeText(
            fragment.requireContext(),
            "حصل خطأ ما ... رجاء التأكد من الشبكه",
            Toast.LENGTH_LONG
        ).show()
        g_2.h(fragment.context)
    }

    override fun onResult(response: ImageSearchResponse) {

        if (!fragment.isSafeToNavigate()) return

        g_2.h(fragment.context)

        // A null score counts as 0, and the test is strictly above 15: a ref scoring exactly 15
        // does not match, 15.5 does, and an empty list gives false.
        val foundAI = response.getRefs()
            .any { d -> (d.score ?: 0f) > 15f }

        if (foundAI) {
            // The activity must be a BaseTaskDescriptionActivity or the cast throws; MultiCallback
            // gets code 2 and the whole response.
            d_2.L(
                fragment.requireActivity() as BaseTaskDescriptionActivity,
                MessageRequest(
                    R.string.is_there_ai,
                    R.string.is_there_ai_desc,
                    R.string.see_results,
                    R.string.cancel,
                    MultiCallback(
                        2,
                        fragment,
                        response
                    )
                ),
                false
            )
        } else {
            val template = fragment.bi.imageView
            // Checked again before the context is used; the file is stored on the fragment and
            // loaded with no disk cache, so a reused path is read fresh.
            if (fragment.isSafeToNavigate()) {
                fragment.imageFile = imageFile
                Glide.with(fragment.requireContext())
                    .load(imageFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(template)
            }

            // This dialog uses the four-argument MessageRequest and passes code 3 with the image
            // file instead of the response.
            d_2.L(
                fragment.requireActivity() as BaseTaskDescriptionActivity,
                MessageRequest(
                    R.string.ai_search,
                    R.string.want_to_seach_with_ai,
                    MultiCallback(
                        3,
                        fragment,
                        imageFile
                    )
                ),
                false
            )
        }
    }

}
