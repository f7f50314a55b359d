/*
 * Reacts to the end of an ImageSaver save, choosing the follow-up by mode. The edit screen
 * launches search, the preview and filter layout screens record the saved file and fix its EXIF
 * orientation, and other modes post a YoutubeTask. activtiy holds the owner and is cast to the
 * type the mode expects, so a mismatch throws ClassCastException. The bitmap stored in src is
 * recycled in every branch, so callers must not use it afterwards.
 */
package app.listeners

import androidx.exifinterface.media.ExifInterface
import android.content.Context
import android.graphics.Bitmap
import app.codec.holder.BitmapUtils
import app.imageedit.ImageSaver
import search.SearchLauncher
import app.ui.YoutubeTask
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import com.facebook.appevents.g_2
import app.internal.k_2
import java.io.File
import java.io.IOException

class SaveBitmapCallback : ImageSaver {
   // 0: edit screen, 1: preview download, 2: filter layout, 3: youtube screen
   val mode:Int
   val activtiy:Any?
   val src:Bitmap

    /**
     * This constructor fixes mode 3, passes false for both ImageSaver flags and keeps value, not
     * src_, as the bitmap to recycle.
     */
    constructor(activity_: YoutubeActivity, src_: Bitmap, value: Bitmap, flag: Bitmap.CompressFormat) : super(activity_, src_, false, flag, false) {
        mode=3
        activtiy=activity_
        src=value
    }

    constructor(activity_: Any?, context_: Context, src_: Bitmap, saverFlag: Boolean, flag: Bitmap.CompressFormat, extraFlag: Boolean, value: Bitmap, mode_: Int) : super(context_, src_, saverFlag, flag, extraFlag) {
        mode=mode_
        activtiy=activity_
        src=value
    }

    override fun onFileSaved(file: File?) { // change exif orientation if necessary
       when(mode){
           0->{
               BitmapUtils.recycle(src)
               // activtiy must be a non-null EditActivity here, or the !! throws.
               SearchLauncher.launch((activtiy as EditActivity?)!!, 3)
           }
           1->{
               (activtiy as PreviewClickListener).activity.apply {
                   // isSaved and mediaFile are set even when file is null, which leaves mediaFile
                   // null for the delete branch of PreviewClickListener.
                   isSaved=true
                   mediaFile = file
                   g_2.h(this)
                   if (file != null) {
                       try {
                           // The orientation tag is rewritten in place from
                           // FilterActivity.exifOrientation. An IOException goes to k_2.t and
                           // leaves the file as written.
                           val exif = ExifInterface(file.path)
                           exif.setAttribute(ExifInterface.TAG_ORIENTATION, FilterActivity.exifOrientation(this).toString())
                           exif.saveAttributes()
                       } catch (e: IOException) {
                           k_2.t(e)
                       }
                   }
               }
               BitmapUtils.recycle(src)
           }
           2->{
               BitmapUtils.recycle(src)

               // Unlike mode 1, this branch leaves isSaved alone and updates mediaFile only when a
               // file was saved.
               if (file != null) {
                   (activtiy as FilterLayoutListener).activity.apply {
                       mediaFile = file
                       try {
                           val exif = ExifInterface(file.path)
                           exif.setAttribute(ExifInterface.TAG_ORIENTATION, FilterActivity.exifOrientation(this).toString())
                           exif.saveAttributes()
                       } catch (e: IOException) {
                           k_2.t(e)
                       }
                   }
               }
           }

          else-> {
              // Every other mode, 3 included, ends here, and runOnUiThread puts the YoutubeTask
              // built with 1 on the activity's main thread.
              BitmapUtils.recycle(src)
              (activtiy as YoutubeActivity).runOnUiThread(YoutubeTask(activtiy,1))
          }
       }
    }


}
