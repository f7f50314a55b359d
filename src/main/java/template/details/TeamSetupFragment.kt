package template.details

import androidx.fragment.app.Fragment

/**
 * The presenter of a chip list (NavigationAdapter in chip mode): the fragment a tapped actor chip
 * opens its search from.
 */
class TeamSetupFragment(@JvmField val fragment: Fragment)
