package app.screen

import android.content.Context
import app.util.DensityUtils

/** Width of the screen in pixels; 0 without a context. */
fun Context?.getDeviceWidth(): Int = DensityUtils.getScreenWidth(this)

/** [dp] in whole pixels. */
fun Context?.dpToPx(dp: Number): Int = DensityUtils.dpToPx(this, dp)
