package app.effects

import androidx.annotation.DrawableRes

/** A shape drawn from a drawable resource, such as one balloon icon. */
class DrawableShape(@DrawableRes val drawableRes: Int)
