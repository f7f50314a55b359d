package c4

import androidx.fragment.app.Fragment

/**
 * The games' team setup screen as app.registry.Dispatcher names it (dispatch(fragment, rooms)).
 * Nothing else reaches it, so it carries no members of its own.
 */
open class TeamSetupFragment : Fragment()
