/*
 * Opens an albums picker over an intro fragment when a view is tapped. The picker opens only if
 * the l3_2.f check on the fragment's activity and the fragment passes. The listener creates the
 * albums fragment, points the static AlbumsFragment.clickListener at a new GalleryClickListener
 * tied to both fragments, and adds the picker to R.id.embeded. fragment is lateinit, so it must be
 * set before the first click. Variant 0 hands GalleryClickListener the value 1, and every other
 * variant hands it 0.
 */
package app.binding

import android.view.View
import app.imagesearch.GalleryClickListener
import app.imagesearch.ImageSearchIntroFragment
import com.zenvato.alaWad3k.R
import analytics.AnalyticsHelper
import navigation.FragmentTransactions
import ui.gallery.AlbumsFragment

class FragmentOpenClickListener(@JvmField val variant: Int) : View.OnClickListener {

    lateinit var fragment: ImageSearchIntroFragment

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                if (com.google.android.gms.internal.measurement.l3_2.f(fragment.getActivity(), fragment)) {
                    val fragment_ = AnalyticsHelper.newAlbumsFragment()
                    // This is a static field, so each picker opened replaces the listener of any
                    // earlier one.
                    AlbumsFragment.clickListener = GalleryClickListener(fragment_, fragment, 1)
                    val transaction = FragmentTransactions.beginTransaction(fragment.requireActivity())
                    transaction.add(R.id.embeded, fragment_, null)
                    // Committing while allowing state loss lets the add go through after the
                    // activity saved its state, but the transaction may then be missing after a
                    // restore.
                    transaction.commitAllowingStateLoss()
                }
            }
            else -> {
                if (com.google.android.gms.internal.measurement.l3_2.f(fragment.getActivity(), fragment)) {
                    val fragment_ = AnalyticsHelper.newAlbumsFragment()
                    AlbumsFragment.clickListener = GalleryClickListener(fragment_, fragment, 0)
                    val transaction = FragmentTransactions.beginTransaction(fragment.requireActivity())
                    transaction.add(R.id.embeded, fragment_, null)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }
}
