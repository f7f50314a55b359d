/*
 * Drives one library cell. bind sizes the image, censors the title and colors matched words red,
 * links the like button, loads the thumbnail, and registers the holder with the option buttons.
 * The holder's onClick then opens a library details fragment or a template fragment. setRefModel
 * must run before bind or onClick, since both read the lateinit ref.
 */
package app.ui.adapters

import com.bumptech.glide.Glide
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.text.CensorSetup
import app.binding.AbstractImageDetailBinding
import navigation.FragmentTransactions
import app.glide.WordFilter
import app.init.AppConstants
import app.animation2.MultiFactory
import app.library.details.LibraryDetailsFragment
import listeners.LibraryEventListener
import listeners.LibraryItemListener
import app.util.dpToPx
import search.SearchLauncher
import app.text.arabic.ArabicStemmer
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView
import template.details.TemplateDetailsFragment
import java.lang.ref.WeakReference

class LibraryViewHolder(
    view: View, private val listener: LibraryEventListener?,
    private val weakActivityRef: WeakReference<*>
) :
    RecyclerView.ViewHolder(view), LibraryItemListener {

    private lateinit var ref: RefModel

    val binding: AbstractImageDetailBinding
    var words: ArrayList<String> = ArrayList()
    var query = ""
    var allOptions: List<*> = emptyList<Any>()
    var addCount = 5

    /**
     * Choice 1 hands ref to the listener or adds a LibraryDetailsFragment. Choice 0 starts a
     * search and then adds the template fragment for ref's id and ver. Any other value does
     * nothing.
     */
    override fun onClick(which: Int) {
        val v: View = this.itemView
        when (which) {
            1 -> {
                // types 0 and 1 are handled by the listener when there is one
                if ((ref.getType() == 0 || ref.getType() == 1)
                    && listener != null
                ) {
                    listener.onRefSelected(ref)
                    return
                }
                // ref.name must be non-null here or !! throws; this path always passes false for
                // the keyboard flag.
                val title = ref.name!!
                val id = ref.id
                val folderName = ref.folderName
                val shouldShowKeyboard = false
                val request = LibraryDetailsRequest(title, id, folderName, shouldShowKeyboard)
                request.from = ref.from
                // The view's context must be a FragmentActivity. The fragment is added into
                // R.id.embeded without replacing anything and is committed even after state is
                // saved.
                val trans =
                    FragmentTransactions.begin(v.context as FragmentActivity)
                trans.add(
                    R.id.embeded,
                    LibraryDetailsFragment(request, listener),
                    null
                )
                trans.commitAllowingStateLoss()
                return
            }
            0 -> {
                SearchLauncher.launch(
                    v.context, query, addCount, allOptions,
                    null
                )
                val t = FragmentTransactions.begin(v.context as FragmentActivity)
                t.add(
                    R.id.embeded, MultiFactory.newTemplateFragment(ref.id, ref.ver), null
                )
                t.commitAllowingStateLoss()
            }
        }
    }

    fun bind() {
        // Height is set only when imageHeight is positive; otherwise the view keeps its layout
        // height.
        if (getRefModel().imageHeight > 0) {
            val image: ZoomImageView = binding.zoomImage
            val context: Context? = image.context
            val point = Point()
            if (context != null) {
                // API 30 and later take the display from the context, older versions from the
                // WindowManager. If the context or display is null, the point stays at 0,0.
                val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                    context.display
                } else {
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                }
                display?.getRealSize(point)
            }
            // Half the real screen width minus 12 dp, with the height keeping the image's aspect
            // ratio. For example, 1080 px at 3x gives 540 minus 36 = 504, and an image 600 wide
            // and 800 high gets height 672.
            val width = point.x / 2 - image.context.dpToPx(12)
            val height = getRefModel().imageHeight * width / getRefModel().imageWidth
            image.layoutParams.height = height.toInt()
        }
        val title: TextView = binding.titleView
        CensorSetup.prepare()
        val sentence = WordFilter.censor(getRefModel().name)
        val nameBuilder = SpannableString(sentence)
        // Each word match is stemmed, and the whole match range in the censored sentence turns red
        // if any search word occurs inside the stem.
        val m = AppConstants.WORD_PATTERN.matcher(sentence)
        while (m.find()) { // find every word in this title string, then for every one of them check whether it contains one of the words

            for (searchWord in words) { // in every word check every searched word
                val arWord =
                    ArabicStemmer.getInstance().stem(m.group()).indexOf(searchWord) // find this searchWord index into this word
                if (arWord != -1) {
                    val wordStart = m.start()
                    val wordEnd = m.end()
                    nameBuilder.setSpan(
                        ForegroundColorSpan(Color.RED),
                        wordStart,
                        wordEnd,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        title.text = nameBuilder
        val model: RefModel = getRefModel()
        binding.likeButton.setKeyAndParent(model)
        // The thumbnail is loaded only while the weakly held activity exists and is neither
        // finishing nor destroyed.
        val activity = weakActivityRef.get() as Activity?
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val target: ZoomImageView = binding.zoomImage

            Glide.with(target).load(getRefModel().getThu()).into(target)
        }
        // This makes taps on the option buttons arrive at onClick.
        binding.optionButtons.onPositionSelected = this
    }

    fun getRefModel(): RefModel {
        return ref
    }

    fun setRefModel(ref: RefModel) {
        this.ref = ref
    }

    init {
        binding = DataBindingUtil.bind<AbstractImageDetailBinding>(view)!!
        binding.viewModel = this
        binding.executePendingBindings()
    }
}
