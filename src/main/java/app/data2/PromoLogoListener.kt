/*
 * Acts as a Firebase value listener in one of two modes, chosen by the constructor used and kept
 * in kind. Promo mode checks a Promo snapshot and posts an error text to liveData on the first
 * failed check. For a usable code it runs a transaction on that code's usage node through
 * PromoPurchaseListener. Logo mode rebuilds the cache model's logo list from the snapshot
 * children, keeps each surviving logo's used flag, stores the list and version in the app cache,
 * then hands the list to the dispatcher. Each constructor fills only its own mode's fields.
 */
package app.data2

import com.google.firebase.database.FirebaseDatabase

import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.other.Promo
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import java.util.ArrayList
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.livedata.OnceLiveData
import app.dispatch2.CallbackDispatcher
import app.user.UserManager
import app.firebase.FirebaseHolder
import app.servertime.ServerTime

class PromoLogoListener : ValueEventListener {

    // 0: promo code check, 1: logo list refresh
    private val kind: Int
    /**
     * Set only by the promo constructor; onCancelled reads it only when kind is 0, so a logo-mode
     * instance never touches it.
     */
    lateinit var liveData: OnceLiveData<String?>
    var promoCode: String? = null
    lateinit var comingPurchaseLiveData: OnceLiveData<*>

    var cacheModel: AppCacheModel? = null
    var newVersion: Long? = null

    var callbackDispatcher : CallbackDispatcher? = null

    constructor(
        liveData: OnceLiveData<String?>,
        comingPurchaseLiveData: OnceLiveData<*>,
        promoCode: String
    ) {
        this.kind = 0
        this.liveData = liveData
        this.promoCode = promoCode
        this.comingPurchaseLiveData = comingPurchaseLiveData
    }

    constructor(cacheModel: AppCacheModel, newVersion: Long?, callbackDispatcher: CallbackDispatcher) {
        this.kind = 1
        this.cacheModel = cacheModel
        this.newVersion = newVersion
        this.callbackDispatcher = callbackDispatcher
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Copied into locals so they can be smart-cast after the later !! check; mutable
        // properties cannot be.
        var newVersion=this.newVersion
        var callbackDispatcher = this.callbackDispatcher
        var cacheModel = this.cacheModel
        when (kind) {
            0 -> {
                val promo = snapshot.getValue<Promo?>(Promo::class.java)
                // Checks run in order and only the first match posts, e.g. an inactive code that
                // is also expired gets only the inactive message.
                when {
                    promo == null -> {
                        this.liveData.postValue("هذا كود غير موجود")
                    }
                    !promo.isValid -> {
                        this.liveData.postValue("هذا الكود لم يعد فعال")
                    }
                    // A max of 0 or less means no limit; e.g. max 5 with usage 5 is rejected,
                    // while max 0 with any usage passes.
                    promo.max > 0 && promo.usage >= promo.max -> {
                        this.liveData.postValue("هذا الكود وصل لاقصي حد للآستخدام")
                    }
                    // Strict comparison: a code whose expiry equals ServerTime.currentTime still
                    // passes.
                    ServerTime.currentTime > promo.expiry -> {
                        this.liveData.postValue("هذا الكود منتهي الصلاحيه")
                    }
                    else -> {
                        if (FirebaseHolder.instance == null)
                            FirebaseHolder.instance = FirebaseDatabase.getInstance().getReference("Production")

                        val l = PromoPurchaseListener(PromoState(promo, this.promoCode!!, this.comingPurchaseLiveData, this.liveData))
                        val dbRef =
                            FirebaseHolder.instance!!.child("promos").child(this.promoCode!!)
                                .child("usage")

                        dbRef.runTransaction(l)

                    }
                }
            }
            else -> {

                // Old entries are copied before clearing so their used flags can be matched to the
                // rebuilt list by id.
                val oldModels  = ArrayList(cacheModel!!.logosList)
                cacheModel.logosList.clear()

                val children = snapshot.children
                val it = children.iterator()
                while (it.hasNext()) {
                    val ss = it.next()
                    val logoModel = ss.getValue(LogoModel::class.java)
                    // Every child key must parse as an Int and every child value must map to a
                    // LogoModel, or this throws.
                    logoModel!!.id = ss.key!!.toInt()
                    logoModel.folder = "logos"

                    var oldModel: LogoModel? = null
                    for (oldModel1 in oldModels) {
                        if (logoModel.id == oldModel1.id) {
                            logoModel.used = oldModel1.used
                            oldModel = oldModel1
                            break
                        }
                    }
                    // Each old entry is matched at most once; e.g. old ids 1,2 and new ids 2,3
                    // give logo 2 its old used flag, while logo 3 keeps its default.
                    oldModel?.let { oldModels.remove(it) }
                    cacheModel.logosList.add(logoModel)

                }

                val manager = UserDb.userManager
                val logoVersion = newVersion ?: 0L // no logo version on the server yet: version 0
                // Starts from the first stored cache row, or a new model when none exists, before
                // writing logos and version back.
                var storedCacheModel = UserManager.getInstance(manager).getUserDao().getAppCache().firstOrNull() as AppCacheModel?
                if (storedCacheModel == null) {
                    storedCacheModel = AppCacheModel()
                }
                storedCacheModel.updateLogosList(cacheModel.logosList)
                storedCacheModel.logoVersion = logoVersion
                UserManager.getInstance(manager).getUserDao().insertAppCache(storedCacheModel)

                callbackDispatcher!!.onLogosLoaded(cacheModel.logosList)
            }
        }

    }

    /**
     * Only promo mode reacts to cancellation, with a generic retry message; logo mode does
     * nothing.
     */
    override fun onCancelled(error: DatabaseError) {
        when (kind) {
            0 -> {
                this.liveData.postValue("حدث خطأ ما ... حاول مره أخري")
            }
        }
    }


}
