package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvato.alaWad3k.kot.model.firebase.network.ImageSearchResponse

/** State of a search by image: whether it is running, the error message and the response. */
class ImageSearchViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    val response = MutableLiveData<ImageSearchResponse>()
}
