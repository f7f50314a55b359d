/*
 * Shows a list that follows the proposals node of the shared Production database reference, inside
 * a drag-to-dismiss card. setupViews binds the layout, hides the root and divider, sizes the drag
 * helper to the real screen height, attaches a MultiTypeAdapter to the list, and registers a value
 * listener that passes snapshots through SnapshotDispatchListener to a ProfileHolder built on this
 * fragment. The listener is kept in proposalsListener so onDestroyView can remove that same
 * instance from the same node. A red bold notice is set on the title last.
 */
package app.callbacks

import com.google.firebase.database.FirebaseDatabase

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.DragDismissHelper
import app.binding.SearchListBinding
import app.colors.MultiTypeAdapter
import app.data2.SnapshotDispatchListener
import app.ui.fragment.BaseBindingFragment
import app.ui.list.ProposalClickListener
import app.util2.LayoutDispatcher
import app.util3.CommonUtils
import com.zenvato.alaWad3k.R
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import com.google.firebase.database.ValueEventListener
import app.firebase.FirebaseHolder
import app.spannable.SpanFactory
import app.guessgame.lobby.CustomTypefaceSpan

class RequestFeedbackFragment : BaseBindingFragment() , ProposalClickListener {

    var binding: SearchListBinding? = null
    override fun getLayoutId() = R.layout.fragment_request_feedback
    override fun getPriority(): Int = DEFAULT_MODE
    /**
     * lateinit, so any read before setupViews throws.
     */
    lateinit var adapter : MultiTypeAdapter

    /**
     * Null until setupViews registers a listener; onDestroyView unregisters only when it is set.
     */
    var proposalsListener : ValueEventListener? = null

    override fun onDestroyView() {
        proposalsListener?.let {
            // The shared database reference is created on first use
            if (FirebaseHolder.db == null) {
                FirebaseHolder.db = FirebaseDatabase.getInstance().getReference("Production")
            }
            // Removal must target the same child and the same listener instance that setupViews
            // added, or that listener keeps receiving proposal updates after the view is gone.
            FirebaseHolder.db!!.child("proposals").removeEventListener(it)
        }

        super.onDestroyView()
    }

    override fun setupViews() {

        binding = getBinding<SearchListBinding>()
        binding!!.viewModel = this

        // Both start fully transparent; here only the divider is given 1f, and the root stays at
        // 0.
        binding!!.divider.alpha = 0f
        binding!!.rootLayout.alpha = 0f



        CommonUtils.setViewAlpha(
            binding!!.divider,
            1f)

        // Registered on the root's view tree, so it is called on each global layout pass until it
        // is removed.
        binding!!.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutDispatcher(this,14))


        val helper = DragDismissHelper()

        val context = this.context

        val size = Point()


        // With no context the point stays at 0,0, so screenHeight becomes 0.
        if (context != null) {
            // From API 30 the display comes from the context, and older versions use the window
            // service's default display; both branches give a Display.
            val windowManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display
            } else {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay
            }
            // getRealSize counts the full panel including system bar areas, e.g. a 1080x2400
            // screen gives size.y = 2400.
            windowManager?.getRealSize(size)
        }


        helper.screenHeight = size.y
        helper.enabled = true
        // Drag events go to TagListener, whose onDragDismissed runs AnimationEndAction on this
        // fragment with 9.
        helper.attach(binding!!.rootLayout,
            TagListener(
                this,
                TagListener.SEARCH_TEMPLATE
            )
        )

        adapter = MultiTypeAdapter((this))

        val layoutManager = LinearLayoutManager(activity)
        binding!!.itemList.layoutManager = layoutManager
        binding!!.itemList.adapter = adapter

        val order = ProfileHolder(this)

        // Same lazy creation as in onDestroyView, so whichever runs first creates the shared
        // reference.
        if (FirebaseHolder.db == null) {
            FirebaseHolder.db = FirebaseDatabase.getInstance().getReference("Production")
        }
        val listener = SnapshotDispatchListener(order, 1)
        proposalsListener = listener
        // A value listener fires once with the current data and again on every change under
        // proposals.
        FirebaseHolder.db!!.child("proposals").addValueEventListener(listener)


        val boldFace = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))

        val payment = SpannableBuilder()
            .append("اتاكد ان اقتراحك مش موجود او صوت علي اقتراح || ليك اقتراح واحد في اليوم", StyledSpan(
                CustomTypefaceSpan(boldFace,17)
            ),SpanFactory.color(Color.RED))


        binding!!.titleText.text = payment

    }





    override fun onBackPressed() = false

    companion object {
        const val DEFAULT_MODE = 0
    }
}
