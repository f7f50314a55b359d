/*
 * Collects a template request (a description, two keyword fields and an optional image) and
 * submits it to Firebase. onCreate reads the arguments, and setupViews fills the form and changes
 * its texts when the screen is in add mode. submitRequest disables the button, then either writes
 * the request to the Realtime Database at once or first uploads the image to Storage. In add mode
 * the whole file is uploaded; otherwise a 300 thumbnail is made on an IO thread and handed to
 * UploadCallback. Completion listeners get this fragment, and onSubmitFailed re-enables the
 * button.
 */
package app.callbacks

import com.google.firebase.database.FirebaseDatabase

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import app.backpress.PrioritizedBackHandler
import app.binding.AddTemplateFormBaseBinding
import app.binding.AddTemplateFormBinding
import app.firebase.FirebaseHolder
import app.glide.loadThumbnailWithQuality
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.TemplateRequest
import com.bumptech.glide.Glide
import com.facebook.appevents.g_2
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.android.gms.tasks.OnCompleteListener
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RequestTemplateFragment : BaseBindingFragment(), PrioritizedBackHandler {

    override fun getLayoutId() = R.layout.fragment_request_template
    override fun getPriority() = 0
    override fun onBackPressed() = false

    companion object {
        @JvmField val REQUEST_CODE = 0
        /** The template request screen, as [app.animation2.MultiFactory.newSearchFragment] makes it. */
        @JvmStatic
        fun getSearchFragment(searchKeyWords: String, isAddTemplate: Boolean, fasKeyWords: String, peopleKeyWords: String, filePath: String?) =
            app.animation2.MultiFactory.newSearchFragment(searchKeyWords, isAddTemplate, fasKeyWords, peopleKeyWords, filePath)
    }

    /**
     * These stay empty until onCreate copies them from the arguments, and setupViews puts them
     * into the form fields.
     */
    private var searchKeyWords = ""
    private var fasKeyWords = ""
    private var peopleKeyWords = ""
    /**
     * Overwritten in onCreate; Bundle.getBoolean returns false when "isAddTemplateArg" is missing,
     * so a missing argument gives request mode, not this default.
     */
    var isAddTemplate = true
    lateinit var bi: AddTemplateFormBaseBinding

    var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchKeyWords = requireArguments().getString("searchKeyWordsArg", "")
        fasKeyWords = requireArguments().getString("fasKeyWordsArg", "")
        peopleKeyWords = requireArguments().getString("peopleKeyWordsArg", "")
        // A missing path becomes File(""), which does not exist, so the next line turns it into
        // null and the request is later saved without an image.
        imageFile = File(requireArguments().getString("filePathArg", ""))
        isAddTemplate = requireArguments().getBoolean("isAddTemplateArg")
        if (imageFile != null && !imageFile!!.exists()) imageFile = null
    }

    override fun setupViews() {
        // setupViews needs the layout's binding to be an AddTemplateFormBinding, or the cast on
        // the next line throws.
        bi = getBinding() as AddTemplateFormBaseBinding
        (bi as AddTemplateFormBinding).apply {
            viewModel = this@RequestTemplateFragment
        }

        // Set the header action listener
        bi.header.onHeaderAction = this

        // Set the defaultValues to the editTextFields
        bi.templateDescField.setText(searchKeyWords)
        bi.fasField.setText(fasKeyWords)
        bi.peopleField.setText(peopleKeyWords)
        val activity:Activity = requireActivity() // in Fragment

        // Glide rejects loads for a destroyed activity, so the preview is only loaded while the
        // host activity is alive.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if(imageFile != null){
                Glide.with(this).load(imageFile).into(bi.imageView)
            }
        }

        // Add mode swaps the title, the upload hint (shown in red), the keyword hints for their
        // forced variants and the button label; request mode keeps the layout's own texts.
        if(isAddTemplate){
            bi.header.setTitleText("ضيف تمبلت")
            bi.imageUploadHint.setText("ضيف صورة التمبلت فاضيه من غير أي نص أو لوجوهات هنا (أجباري) أي صوره فيها نص أو لوجو سيتم رفضها")
            bi.imageUploadHint.setTextColor(Color.parseColor("#ED0000"))
            bi.fasLayout.setHint(getString(R.string.request_templat_fas_hint_forced))
            bi.peopleLayout.setHint(getString(R.string.request_template_people_hint_forced))
            bi.submitButton.setText("أرسل طلب أضافه")
        }
    }


    fun submitRequest() {
        g_2.q(requireActivity())
        val request = TemplateRequest(
            bi.templateDescField.text.toString(),
            bi.fasField.text.toString(),
            bi.peopleField.text.toString()
        )

        // Re-enabled by onSubmitFailed
        bi.submitButton.isClickable = false


        // The file is checked again because it may have been deleted since onCreate; if it is
        // gone, the request is saved with no image.
        if (imageFile == null || !imageFile!!.exists()) {
            saveRequest(request)
        }
        else {
            // A random UUID name keeps uploads from overwriting each other, and the folder follows
            // the mode, for example template_requests/<uuid>.jpg in request mode.
            val imageName = "${UUID.randomUUID()}.jpg"
            val storageRef = if (isAddTemplate) FirebaseStorage.getInstance().reference.child("template_add_requests/$imageName") else FirebaseStorage.getInstance().reference.child("template_requests/$imageName")

            if(isAddTemplate) uploadImage(request, imageName, imageFile!!.absolutePath, storageRef)
            else {
                val file = imageFile!!
                val callback = UploadCallback(this, request, imageName, storageRef)
                // The file is captured in a local val so the IO coroutine reads a fixed reference
                // instead of the mutable field.
                GlobalScope.launch(Dispatchers.IO) { loadThumbnailWithQuality(file, 300, callback) }
            }
        }
    }

    /**
     * This is the only place shown that makes the submit button clickable again after
     * submitRequest.
     */
    fun onSubmitFailed() {
        bi.submitButton.isClickable = true
        g_2.i(requireActivity())
        Toast.makeText(context, "فشل إرسال الطلب", Toast.LENGTH_LONG).show()
    }

    fun uploadImage(request: TemplateRequest, imageName: String, filePath: String, storageRef: StorageReference) {
        // continueWithTask asks for the download URL only after the upload task ends, and the
        // listener receives that URL task.
        storageRef.putStream(FileInputStream(filePath))
            .continueWithTask { storageRef.downloadUrl }.addOnCompleteListener(MultiTaskCompleteListener(request, imageName, this) as OnCompleteListener<Uri>)
    }


    /**
     * Creates FirebaseHolder.environment on first use, pointing at "Production". push() then adds
     * a child with a new unique key under the node chosen by the mode.
     */
    fun saveRequest(request: TemplateRequest) {
        val task = if(isAddTemplate){
            if (FirebaseHolder.environment == null) {
                FirebaseHolder.environment = FirebaseDatabase.getInstance().getReference("Production")
            }
            FirebaseHolder.environment!!.child("template_add_requests").push().setValue(request.toHashMap())
        } else{
            if (FirebaseHolder.environment == null) {
                FirebaseHolder.environment = FirebaseDatabase.getInstance().getReference("Production")
            }
            FirebaseHolder.environment!!.child("template_requests").push().setValue(request.toHashMap())
        }
        task.addOnCompleteListener(ResultCompleteListener<Void>(this, 1) as OnCompleteListener<Void>)
    }



}
