package app.account

import android.app.Activity
import androidx.appcompat.widget.y_2
import com.zenvato.alaWad3k.kot.model.db.AppUser
import kotlin.jvm.internal.Ref

/**
 * What a login in progress keeps while the user's data loads: once the likes are in
 * ([likesLoaded]) and the search keys are set, the login finishes once ([offerChecked]).
 */
class ParticipantActions(
    val caller: y_2,
    val user: AppUser,
    val code: Int,
    val activity: Activity,
    val likesLoaded: Ref.BooleanRef,
    val offerChecked: Ref.BooleanRef
)
