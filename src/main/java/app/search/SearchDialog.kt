package app.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.OptionsBinding
import app.dispatch2.CallbackDispatcher
import com.zenvato.alaWad3k.R

/**
 * The search filter chooser: the start icon filters by a category (position 0), the end icon by a
 * person (position 1); the choice goes to the listener (a CallbackDispatcher's onSelectionChanged).
 */
class SearchDialog(context: Context, themeResId: Int, private val listener: Any?) :
    Dialog(context, themeResId), View.OnClickListener {

    constructor(context: Context, listener: CallbackDispatcher) : this(context, 0, listener)

    private var binding: OptionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val optionsBinding = OptionsBinding(LayoutInflater.from(context).inflate(R.layout.dialog_tag_chooser, null))
        optionsBinding.viewModel = this
        optionsBinding.invalidateAll()
        setContentView(optionsBinding.root)
        binding = optionsBinding
    }

    override fun onClick(v: View) {
        val position = if (v === binding?.startIcon) 0 else 1
        dismiss()
        (listener as? CallbackDispatcher)?.onSelectionChanged(position)
    }
}
