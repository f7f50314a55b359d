/*
 * Prepares the spy game screen: setupViews binds this fragment as viewModel, builds the player
 * list and attaches an adapter to each of three lists. The player list comes from JSON saved under
 * "spy_players" when present, otherwise one entry for the current user. The player list also gets
 * an ItemTouchHelper, and a delayed AnimationEndAction is posted. The duration list reports its
 * picked index through onIndexChanged, which stores it in position.
 */
package app.adapters

import android.content.Context
import android.os.Handler
import androidx.recyclerview.widget.ItemTouchHelper
import app.account.UserAccount
import app.binding.FeedSettingsBinding
import app.binding.SpyPrepareBinding
import app.picker.DurationAdapter
import app.picker.IndexListener
import app.spy.Participant
import app.ui.fragment.BaseBindingFragment
import views.ViewUtils
import com.zenvato.alaWad3k.R
import com.google.gson.Gson
import app.upload.AppUtils
import app.animation.AnimationEndAction

class SpyVariantFragment:BaseBindingFragment(),ParticipantActions,IndexListener {

    /**
     * Set only in setupViews; reading it before then throws because it is lateinit.
     */
    lateinit var bi:FeedSettingsBinding
    /**
     * Created with the fragment itself, which serves as the adapter's ParticipantActions.
     */
    val participantAdapter = ParticipantAdapter(this)
    /**
     * Last index reported by the DurationAdapter; stays 0 until the first callback.
     */
    var position: Int = 0
    override fun getPriority(): Int {
        return 0
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_spy_variant
    }

    override fun setupViews() {
        bi = getBinding<FeedSettingsBinding>()
        (bi as SpyPrepareBinding).apply {
            viewModel = this@SpyVariantFragment
        }
        var localList = ArrayList<Participant>()
        // The list is still empty here, so the first template drawn is always accepted without a
        // retry.
        localList.add(Participant(UserAccount.getCurrentUser().name,generateUniqueName(localList)))
        val sharedPreferences =
            requireContext().getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        val savedJson: String = sharedPreferences.getString("spy_players", "") ?: ""
        // Previously saved players replace the default entry
        if (savedJson.length > 0) {
            val gson = Gson()
            // Gson maps the saved JSON array to Participant objects; malformed JSON makes fromJson
            // throw, which setupViews does not catch.
            val nlist = gson.fromJson(savedJson, Array<Participant>::class.java)
            localList = ArrayList(nlist.toList())
        }

        participantAdapter.participantsList = localList
        bi.footerList.apply {
            adapter=participantAdapter
        }
        bi.headerList.apply {
            adapter = KindAdapter()
            bi.clearButton.apply {
                ViewUtils.applyClickEffect(this)

            }
        }
        bi.feedList.apply {
            adapter=  DurationAdapter(true,this@SpyVariantFragment, isShortMode = true)
        }

        // Handler() uses the calling thread's looper, so the action runs on that thread after 1000
        // ms.
        Handler().postDelayed(AnimationEndAction(this,12),  1000)
        ItemTouchHelper(RecyclerCallback(this)).attachToRecyclerView(bi.footerList)

    }

    // Picks a random template name that no participant in the list uses yet
    tailrec fun generateUniqueName(list: ArrayList<Participant>):String {
        // Draws at random and recurses until no participant's url equals the draw; e.g. if the
        // list holds template A, drawing A again recurses, while any other template returns.
        val randomString=nameTemplates.random().toStringUrl()
        return if(list.find { it->
                it.url==randomString
            } != null)
        {
            generateUniqueName(list = list)
        }
        else
        {
            randomString
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override  fun onIndexChanged(position: Int) {
        // IndexListener callback from the duration list; keeps only the latest index.
        this.position = position

    }
    /**
     * Built during construction, before setupViews runs, so generateUniqueName can always draw
     * from these 23 entries.
     */
    private val nameTemplates=arrayListOf(
        AppUtils.buildMediaUrl("template",19584,1,false),
        AppUtils.buildMediaUrl("template",17593,1,false),
        AppUtils.buildMediaUrl("template",19621,1,false),
        AppUtils.buildMediaUrl("template",19618,1,false),
        AppUtils.buildMediaUrl("template",19617,1,false),
        AppUtils.buildMediaUrl("template",19614,1,false),
        AppUtils.buildMediaUrl("template",19571,1,false),
        AppUtils.buildMediaUrl("template",19565,1,false),
        AppUtils.buildMediaUrl("template",19553,1,false),
        AppUtils.buildMediaUrl("template",19542,1,false),
        AppUtils.buildMediaUrl("template",19523,1,false),
        AppUtils.buildMediaUrl("template",19514,1,false),
        AppUtils.buildMediaUrl("template",19496,1,false),
        AppUtils.buildMediaUrl("template",19462,1,false),
        AppUtils.buildMediaUrl("template",19382,1,false),
        AppUtils.buildMediaUrl("template",19149,1,false),
        AppUtils.buildMediaUrl("template",19061,1,false),
        AppUtils.buildMediaUrl("template",18988,1,false),
        AppUtils.buildMediaUrl("template",18958,1,false),
        AppUtils.buildMediaUrl("template",19035,1,false),
        AppUtils.buildMediaUrl("template",18946,1,false),
        AppUtils.buildMediaUrl("template",18945,1,false),
        AppUtils.buildMediaUrl("template",18841,1,false)
    )



}
