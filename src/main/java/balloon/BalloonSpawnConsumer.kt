package balloon

import android.widget.ImageView
import android.widget.RelativeLayout
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView
import io.reactivex.functions.Consumer
import java.util.Random

/**
 * Each item of the spawn stream lets one balloon rise from the bottom of a view of width x height
 * at a random x; when it reaches the top it is parked in the nearest free slot.
 */
class BalloonSpawnConsumer(
    private val view: BalloonsView,
    private val width: Int,
    private val height: Int
) : Consumer<Any?> {
    private val random = Random()

    override fun accept(item: Any?) {
        val balloon = ImageView(view.context)
        balloon.setImageResource(R.drawable.g8_balloon)
        balloon.layoutParams = RelativeLayout.LayoutParams(view.viewWidth, view.viewHeight)
        val room = width - view.viewWidth
        balloon.x = if (room > 0) random.nextInt(room).toFloat() else 0f
        balloon.y = height.toFloat()
        view.addView(balloon)
        balloon.animate()
            .y(0f)
            .setDuration(view.displayDuration.toLong())
            .withEndAction { view.dismissBalloon(balloon) }
            .start()
    }
}
