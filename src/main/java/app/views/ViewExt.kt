package app.views

import android.view.View
import views.ViewUtils

/** Press feedback on this view (see ViewUtils.applyClickEffect). */
fun View.applyClickEffect() = ViewUtils.applyClickEffect(this)
