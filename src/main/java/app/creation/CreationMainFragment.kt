/*
 * Shows a list of options that can be dragged away or slid out. onAttach requires the host to
 * implement OptionChooseListener, and onCreate reads the "items" list and "kind" from the
 * arguments. setupViews fades the footer in, fills a vertical list through StringResAdapter and
 * attaches a drag-to-dismiss helper sized to the real screen height. slideOut fades the footer and
 * moves the container to the screen's bottom edge. The binding is cleared in onDestroyView, so
 * slideOut must only run while the view exists.
 */
package app.creation

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.StringDrawRes
import app.ui.fragment.BaseBindingFragment
import app.home.adapters.StringResAdapter
import app.animation.DragCallback
import app.animation.DragDismissHelper
import app.util3.CommonUtils
import app.binding.CreationOptionsBinding
import app.edit.listeners.OptionChooseListener
import app.animation.AnimationEndAction
import listener.LayoutListener
import java.util.ArrayList

class CreationMainFragment constructor() : BaseBindingFragment() {

    companion object{
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Set in onAttach; it is the host activity or context.
     */
    var listener: OptionChooseListener? = null
    lateinit var stringResList: ArrayList<StringDrawRes>
    var kind: Int = 0
    var selectedPosition = -1

    var binding: CreationOptionsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OptionChooseListener) {
            listener = context
            return
        }
        // Attaching to a context that is not an OptionChooseListener fails at once with a
        // RuntimeException.
        throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The arguments must contain "items"; if the key is missing, this cast fails. A missing
        // "kind" reads as 0.
        stringResList = requireArguments().getParcelableArrayList<StringDrawRes>("items") as ArrayList<StringDrawRes>
        kind = requireArguments().getInt("kind")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_creation_main
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released; any later binding!! access
        // throws.
        binding = null
    }

    override fun setupViews() {
        binding = requireBinding() as CreationOptionsBinding

        binding!!.viewModel = this

        // Both views start transparent. Only the footer is faded in here, and the container gets a
        // global layout listener on the next line.
        binding!!.footer.setAlpha(0.0f)
        binding!!.container.setAlpha(0.0f)
        CommonUtils.setViewAlpha(binding!!.footer, 1.0f)
        binding!!.container.getViewTreeObserver().addOnGlobalLayoutListener(LayoutListener(this, 16))
        // Orientation 1 is vertical.
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(getContext(), 1, false))
        binding!!.recyclerView.setAdapter(
            StringResAdapter(
                kind,
                stringResList,
                TagListener(this)
            )
        )

        val dragCallback = DragDismissHelper()
        val context = getContext()
        val point: Point
        // With no context the point stays at (0, 0), so the drag helper's screenHeight is 0.
        if (context == null) {
            point = Point()
        } else {
            point = Point()
            val display: Display? =
                if (Build.VERSION.SDK_INT >= 30) context.display else (context.getSystemService("window") as WindowManager).defaultDisplay
            display?.getRealSize(point)
        }
        dragCallback.screenHeight = point.y
        dragCallback.dismissible = true
        dragCallback.attach(binding!!.container, app.callbacks.TagListener(this, 1))

    }

    fun slideOut() {
        CommonUtils.setViewAlpha(binding!!.footer, 0.0f)
        val animator = binding!!.container.animate()
        val context = getContext()
        val point: Point
        if (context == null) {
            point = Point()
        } else {
            point = Point()
            val display: Display? =
                if (Build.VERSION.SDK_INT >= 30) context.display else (context.getSystemService("window") as WindowManager).defaultDisplay
            display?.getRealSize(point)
        }
        // Moves the container's top edge to the real screen height over 300 ms. For example, a
        // 2400 px display gives y = 2400. The end action runs after the slide.
        animator.y(point.y.toFloat()).setDuration(300L).withEndAction(AnimationEndAction(this, 15))
            .start()
    }
}
