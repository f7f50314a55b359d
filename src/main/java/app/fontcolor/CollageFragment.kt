/*
 * A dialog fragment that shows the collage options in a grid through CollageAdapter with kind 0.
 * The companion's collageOptionsArray holds eight options. Each pairs a string resource with a
 * drawable resource, and some entries pass 0 instead. The list is filled once when the class loads
 * and is also read by CollageAdapter for other hosts.
 */
package app.fontcolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ListBaseBinding
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.StringDrawRes
import com.zenvato.alaWad3k.kot.view_model.util.display_helpers.RtlGridLayoutManager

class CollageFragment : DialogFragment() {
    companion object { @JvmField val collageOptionsArray = ArrayList<StringDrawRes>(); init {
        collageOptionsArray.add(StringDrawRes(R.string._2_images,0))
        collageOptionsArray.add(StringDrawRes(R.string._3_images,R.drawable.three_))
        collageOptionsArray.add(StringDrawRes(R.string._4_images,R.drawable.four))
        collageOptionsArray.add(StringDrawRes(R.string._5_images,R.drawable.five))
        collageOptionsArray.add(StringDrawRes(R.string._6_images,0))
        collageOptionsArray.add(StringDrawRes(R.string._7_images,0))
        collageOptionsArray.add(StringDrawRes(R.string._8_images,0))
        collageOptionsArray.add(StringDrawRes(R.string._9_images,0))
    }}
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View { val b = DataBindingUtil.inflate<ListBaseBinding>(layoutInflater, R.layout.fragment_collage, null, false); com.facebook.appevents.g_2.o(this.dialog)
        val recycler = b.listView
        recycler.setHasFixedSize(true)
        context
        recycler.setLayoutManager(RtlGridLayoutManager())
        // Kind 0 makes the adapter cast this fragment to CollageFragment and use its activity.
        recycler.setAdapter(CollageAdapter(0, this))
        return b.getRoot() }
}
