package template.details

import androidx.fragment.app.Fragment

/**
 * The actor chips' presenter on the template details screen (NavigationAdapter.presenter): holds
 * the fragment that a chip tap opens the actor's templates from (KeywordChipBinding, TagAction).
 */
class TeamSetupFragment(@JvmField val fragment: Fragment)
