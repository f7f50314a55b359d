package viewmodels

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.LogosCacheListener
import app.dispatch2.CallbackDispatcher
import app.firebase.FirebaseHolder
import app.user.UserManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.database.FirebaseDatabase
import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sticker picker's state: the stickers of the chosen section, the sections strip, and the
 * bitmap of the sticker picked, which the fragment adds to the edited image. The default section
 * is the logos list (CallbackDispatcher.onLogosLoaded posts it to [stickers]).
 */
class StickersViewModel : ViewModel() {

    val stickers = MutableLiveData<List<Any>>()
    val sections = MutableLiveData<List<Any>>()
    val previewBitmap = MutableLiveData<Bitmap?>()

    /**
     * Loads the logos: the cached list, unless the server's logo version says they have to be
     * fetched again (LogosCacheListener); either way they arrive in [stickers].
     */
    fun load(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val cacheModel = UserManager.getInstance(UserDb.userManager).getUserDao().getAppCache().firstOrNull()
                ?: AppCacheModel()
            if (FirebaseHolder.dbReference == null) {
                FirebaseHolder.dbReference = FirebaseDatabase.getInstance().reference.child("Production").child("DB")
            }
            FirebaseHolder.dbReference!!.child("logo_version")
                .addListenerForSingleValueEvent(LogosCacheListener(CallbackDispatcher(this@StickersViewModel, 0), cacheModel))
        }
    }

    /** Loads the picked sticker's image (its url) as a bitmap and posts it to [previewBitmap]. */
    fun select(activity: Activity?, id: Any?) {
        if (activity == null || id == null) return
        Glide.with(activity).asBitmap().load(id).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                previewBitmap.postValue(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }
}
