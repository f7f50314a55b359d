package app.tags

import androidx.fragment.app.Fragment
import app.library.details.LibraryDetailsFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.LibraryDetailsRequest
import navigation.FragmentTransactions
import text.range.GameSessionStore

/**
 * Opens the list of a tapped tag's templates (a RefModel: an actor chip, a template's face) from
 * [fragment]; run behind the interstitial by CacheHelper.
 */
class TagAction(val kind: Int, val tag: Any?, val fragment: Fragment) : GameSessionStore() {
    override fun execute() {
        val ref = tag as RefModel
        val request = LibraryDetailsRequest(ref.name ?: "", ref.id, ref.folderName, false).apply { from = ref.from }
        val transaction = FragmentTransactions.beginTransaction(fragment.requireActivity())
        transaction.add(R.id.embeded, LibraryDetailsFragment(request), null)
        transaction.commitAllowingStateLoss()
    }
}
