/*
 * Binds an action bar row, using the holder itself as the row's view model, and opens the crop
 * editor for a bitmap.
 */
package app.imageedit2

import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import android.graphics.Bitmap
import android.net.Uri
import com.yalantis.ucrop.UCrop
import app.binding.ActionBarBinding2
import app.game.MediaHelper
import app.codec.holder.BitmapUtils
import java.io.File

class ImageOptionsHolder(view: View, val editActivity: EditActivity) :
    RecyclerView.ViewHolder(view) {

    val binding: ActionBarBinding2 =
        DataBindingUtil.bind<ActionBarBinding2>(view)!!

    init {
        binding.viewModel = this
    }

    /**
     * The bitmap is saved under the Tempo name and UCrop is started with that file as source and
     * temps/FileToPut.png as destination, capped at 2000 by 2000 pixels. If saving returns null,
     * no editor opens.
     */
    fun openEditor(d: Bitmap) {
        val activity = editActivity
        val file = File(activity.filesDir, "temps")
        val dest = File(file, Tempo.FileToPut.name + ".png")
        val a = MediaHelper.saveTempBitmap(d, activity, Tempo.Tempo)
        if(a!= null) {
            val crop = UCrop.of(a, Uri.fromFile(dest))
            crop.withMaxResultSize(2000, 2000)
            crop.withOptions(com.zenvato.alaWad3k.AppController.cropOptions(activity, R.string.edit_image))
            crop.start(activity)
        }
    }
}
