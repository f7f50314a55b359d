package app.tags

import androidx.fragment.app.Fragment
import app.animation2.MultiFactory
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import navigation.FragmentTransactions
import text.range.GameSessionStore

/**
 * Opens the search for a tapped tag (a RefModel) from [fragment]; run behind the interstitial by
 * CacheHelper. Kind 1 searches the tag as a person's name.
 */
class TagAction(val kind: Int, val tag: Any?, val fragment: Fragment) : GameSessionStore() {
    override fun execute() {
        val name = (tag as? RefModel)?.name ?: tag?.toString() ?: ""
        val transaction = FragmentTransactions.beginTransaction(fragment.requireActivity())
        transaction.add(R.id.embeded, MultiFactory.newSearchFragment("", false, "", name, ""), null)
        transaction.commitAllowingStateLoss()
    }
}
