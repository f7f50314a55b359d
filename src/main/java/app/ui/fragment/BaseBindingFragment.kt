package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.backpress.PrioritizedBackHandler
import app.binding.TextInputBinding
import app.codec.holder.BitmapUtils

/**
 * Base fragment that inflates layoutId with data binding where it can and calls setupViews once
 * the view exists.
 */
abstract class BaseBindingFragment : Fragment(), PrioritizedBackHandler {

    var isPopping = false // Set once a back-stack pop has been requested
    private var binding: ViewDataBinding? = null
    // Abstract members that subclasses must implement
    abstract fun getLayoutId(): Int
    abstract fun setupViews()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = getLayoutId()
        // A zero layout id is rejected up front, because no layout resource can be inflated from
        // it.
        if (layout == 0) throw IllegalStateException("layoutId == 0, set your right layout")

        // Layouts without data binding are inflated the plain way
        return try {
            // If DataBindingUtil throws, this assignment never happens, so binding keeps its
            // previous value (null after onDestroyView).
            binding = DataBindingUtil.inflate(inflater, layout, container, false)
            binding!!.root
        } catch (e: Exception) {
            inflater.inflate(layout, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops it from holding on to the destroyed view hierarchy.
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews only runs while both an activity and a context are attached.
        if (activity != null && context != null) {

           setupViews()
        }
    }

    fun popBackStackSafely() {
        if (activity != null) {
            // Set before popping, so isSafeToNavigate returns false from now on even if the pop
            // throws.
            isPopping = true
            try {
                // the screen on top pops its back-stack entry; a screen under another one, or added
                // without an entry, is taken off itself
                val top = parentFragmentManager.fragments.lastOrNull { it.view != null }
                if (parentFragmentManager.backStackEntryCount > 0 && top === this) {
                    parentFragmentManager.popBackStack()
                } else {
                    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * True only when every check passes: the activity check, added, state not saved, not removing,
     * not detached, and not popping.
     */
    fun isSafeToNavigate(): Boolean {
        return (BitmapUtils.isContextSafe(activity)
                && isAdded
                && !(fragmentManager?.isStateSaved ?: false)
                && !isRemoving
                && !isDetached
                && !isPopping)
    }

    override fun onStop() {
        super.onStop()

    }

    open fun textInputBinding(): TextInputBinding = getBinding()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T = binding as T

    /** The activity this fragment is attached to. */
    fun hostActivity(): FragmentActivity = requireActivity()

    /** The binding of the view that exists now; throws when there is no view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> requireBinding(): T = binding!! as T
}
