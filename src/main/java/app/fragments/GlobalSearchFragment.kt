/*
 * Shows a screen made of a pair of buttons. setupViews casts the binding to ButtonPairBinding,
 * makes this fragment its viewModel and runs setupButton on both buttons. onDestroyView clears
 * that binding reference.
 */
package app.fragments

import app.binding.ButtonPairBinding
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import views.setupButton

class GlobalSearchFragment : BaseBindingFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_global_search
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bi=null
    }

    private var bi: ButtonPairBinding? = null
    override fun setupViews() {
        bi=getBinding() as ButtonPairBinding
        bi?.viewModel=this

        bi!!.firstButton.setupButton()
        bi!!.secondButton.setupButton()
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }


}
