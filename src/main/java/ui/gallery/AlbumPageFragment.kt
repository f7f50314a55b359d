/*
 * Shows one album page: it inflates the album layout and gives its RecyclerView a MultiTypeAdapter
 * built from the photos and listener that the creator must assign before the view is made.
 */
package ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.colors.MultiTypeAdapter
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.PhotoItem

class AlbumPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_album, container, false)


        val recyclerView = rootView.findViewById<RecyclerView>(R.id.albums)

        // Copying the property into a local lets the null check smart-cast. With no listener the
        // list gets no adapter and stays empty.
        val pageListener = listener
        if (pageListener != null) {
            recyclerView.adapter = MultiTypeAdapter(pageListener, photos)
        }

        return rootView
    }


    var listener: GalleryListener? = null
    var photos = ArrayList<PhotoItem>()

    companion object {
        const val ZERO_INDEX = 0
    }

}
