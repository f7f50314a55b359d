package app.creation

import app.binding.LinearListBinding
import app.binding.LinearListBindingImpl
import app.home.adapters.ChipAdapter
import app.startup.ViewCache
import views.ViewUtils
import app.ui.fragment.BaseBindingFragment
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.zenvato.alaWad3k.R

class ChipsFragment : BaseBindingFragment() {

    var binding10: LinearListBinding? = null

    override val layoutId = R.layout.fragment_about

    override val priority: Int
        get() = 0

    override fun setupViews() {
        binding10 = getBinding() as LinearListBinding
        val bindingImpl = binding10 as LinearListBindingImpl
        bindingImpl.fragment = this
        // Bit 1 is set under the binding's own lock before m() and F() run.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
        }
        bindingImpl.m()
        bindingImpl.F()

        // All builder fields are set before builder.a() creates the manager.
        val builder = ChipsLayoutManager.M0(t())
        builder.a = 16
        builder.b.v = true
        builder.b(3)
        val builderManager = builder.b
        builderManager.y = 1
        builderManager.z = 4
        builder.c.A = true
        val chipsManager = builder.a()

        val viewCache = ViewCache.cache
        ViewUtils.setScrollMode(binding10!!.recyclerView, 1)
        binding10!!.recyclerView.setLayoutManager(chipsManager)
        binding10!!.recyclerView.setAdapter(ChipAdapter(0))
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * After this, the binding10!! reads in setupViews throw until setupViews runs again.
     */
    override fun J() {
        super.J()
        binding10 = null
    }
}
