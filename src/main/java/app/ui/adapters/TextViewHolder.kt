package app.ui.adapters

import android.view.View
import androidx.databinding.b_2
import androidx.recyclerview.widget.q1_2
import app.binding.CircleBaseBinding
import app.listeners.CategoryCallback

class TextViewHolder(view: View) : q1_2(view) {
    private val binding: CircleBaseBinding
    /**
     * name and callback are lateinit and must be assigned before anything reads them.
     */
    lateinit var name:String
    lateinit var callback: CategoryCallback
    init {
        binding = b_2.a<CircleBaseBinding>(view)!!

        binding.setPresenter(this)
        binding.executePendingBindings()
    }
}
