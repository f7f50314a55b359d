/*
 * Lets the user type a web link and open it in YoutubeActivity, or forwards a video URI returned
 * for request code 500. setupViews binds the layout to this fragment and wires the input so that
 * each edit disables the third button until the posted check in checkAndDownloadHandler enables it
 * again for a valid link. Clicking the button then calls startDownLoading. onResume fills the
 * input from a valid clipboard link, which runs the same check. onActivityResult sends a returned
 * URI with the gallery flag set.
 */
package app.link

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import app.binding.BaseInputBinding
import app.binding.UploadBinding
import app.download.DownloadManager2
import app.ui.fragment.BaseBindingFragment

class GalleryLinkFragment : BaseBindingFragment() {

    /**
     * Assigned in setupViews, and every other member reads it, so using it before that throws the
     * lateinit exception.
     */
    lateinit var bi: BaseInputBinding

    override fun getPriority(): Int {
        return 0
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_diffrent_links
    }
    override fun setupViews() {
        bi = getBinding() as BaseInputBinding
        // The same binding object is cast to UploadBinding so that its generated fields can be
        // set; a binding of any other type throws ClassCastException here.
        var uploadBinding = bi as UploadBinding
            uploadBinding.viewModel = this
        // mark the fragment variable dirty so the layout rebinds
        synchronized(uploadBinding) {
            uploadBinding.dirtyFlags = uploadBinding.dirtyFlags or 1L
        }
        uploadBinding.notifyChange()
        uploadBinding.invalidateAll()
        bi.thirdButton.isEnabled = false
        bi.linkInput.addTextChangedListener {

            checkAndDownloadHandler(it.toString()) {
                bi.thirdButton.isEnabled = true
                // Each valid check sets this listener again, replacing the earlier one, and the
                // click reads the input as it is when clicked.
                bi.thirdButton.setOnClickListener {
                startDownLoading(it,currentContext())
                }

            }
            bi.thirdButton.isEnabled = false
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
    /**
     * The parameter of the same name in onActivityResult shadows this field, so it is read there
     * as this.requestCode.
     */
    val requestCode = 500


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for code 500 is handled; any other result or request code is ignored
        // without feedback.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val selectedVideo = data?.data
                // A result with no data URI shows the error toast instead of starting the
                // activity.
                selectedVideo?.let {
                    val intent = Intent(activity, YoutubeActivity::class.java)
                    val x = YoutubeActivity.DEFAULT_VALUE
                        intent.putExtra("linkArg", selectedVideo.toString())
                        // The flag marks a link that came back as a result, unlike
                        // startDownLoading, which sends only linkArg.
                        intent.putExtra("isGalleryLinkARg",true)
                        startActivity(intent)
                }?:  Toast.makeText(context, "حدث خطأ في أختيار الفيديو", Toast.LENGTH_LONG).show()

        }

    }



    override fun onResume() {
        super.onResume()
       val binding = bi
       val requireActivity = requireActivity()
        binding.linkInput?.let {

            val cm = requireActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // Only the text of the first clip item is used, and a missing clip, item or text gives
            // null. A non-empty value that isValidUrl accepts replaces the input, which fires the
            // text listener and its check.
            val abc = if (cm.primaryClip != null && cm.primaryClip!!.getItemAt(0) != null && cm.primaryClip!!.getItemAt(0).text != null) {
                cm.primaryClip!!.getItemAt(0).text.toString()
            } else null
            if(abc?.isNotEmpty() == true) {
                if( DownloadManager2.isValidUrl(abc)
                    ) it.setText(abc)
            }
        }

    }

    /**
     * Runs onValid when the typed text is a web link. The answer comes after the caller has turned
     * the button off for the check (posted to the input's queue), so a valid link turns it back on.
     */
    fun checkAndDownloadHandler(text: String, onValid: () -> Unit) {
        // Comparing with the input's current text drops checks queued for older edits. For
        // example, typing "ab" queues checks for "a" and for "ab", but only the "ab" check can
        // enable the button.
        bi.linkInput.post { if (DownloadManager2.isValidUrl(text) && text == bi.linkInput.text.toString()) onValid() }
    }

    /** Opens the player on the typed link. */
    fun startDownLoading(view: View, context: Context?) {
        val intent = Intent(context, YoutubeActivity::class.java)
        intent.putExtra("linkArg", bi.linkInput.text.toString())
        startActivity(intent)
    }

    fun currentContext(): Context? = context
}
