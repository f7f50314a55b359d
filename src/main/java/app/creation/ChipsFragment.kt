/*
 * Shows chips in a RecyclerView laid out by a ChipsLayoutManager, with ChipAdapter supplying the
 * items. The binding is created in setupViews and cleared in onDestroyView, so binding10 is
 * non-null only while the view exists.
 */
package app.creation

import app.binding.LinearListBinding
import app.binding.AboutUsBinding
import app.home.adapters.ChipAdapter
import app.startup.ViewCache
import views.ViewUtils
import app.ui.fragment.BaseBindingFragment
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.zenvato.alaWad3k.R

class ChipsFragment : BaseBindingFragment() {

    var binding10: LinearListBinding? = null

    override fun getLayoutId() = R.layout.fragment_about

    override fun getPriority(): Int
        = 0

    override fun setupViews() {
        // The same binding is cast to two types, and a binding that is not an AboutUsBinding
        // throws ClassCastException here.
        binding10 = getBinding() as LinearListBinding
        val bindingImpl = binding10 as AboutUsBinding
        bindingImpl.setListModel(this)

        // All builder fields are set before builder.build() creates the manager.
        val builder = ChipsLayoutManager.newBuilder(requireContext())
        builder.setChildGravity(16)
        builder.setScrollingEnabled(true)
        builder.setMaxViewsInRow(3)
        val builderManager = builder
        builderManager.setOrientation(1)
        builderManager.setRowStrategy(4)
        builder.withLastRow(true)
        val chipsManager = builder.build()

        val viewCache = ViewCache.cache
        ViewUtils.setScrollMode(binding10!!.recyclerView, 1)
        binding10!!.recyclerView.setLayoutManager(chipsManager)
        binding10!!.recyclerView.setAdapter(ChipAdapter(0))
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; any later binding10!! access throws until setupViews runs
        // again.
        binding10 = null
    }
}
