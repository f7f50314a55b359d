/*
 * Fills the main page's vertical list from several sources at once. setupViews builds one
 * MainPageAdapter and gives it any trends already held by FirebaseHolder. It then starts seven IO
 * coroutines, each running one loader whose results go through its own CategoryResultCallback into
 * that same adapter. Trends that arrive later come through the default EventBus. The fragment is
 * subscribed from onAttach to onDetach, and onMessageEvent passes onTrendsLoaded payloads to the
 * adapter on the main thread.
 */
package app.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.query.FasLoader
import app.cards.query.RandomCardsLoader
import app.cards.query.RandomActorQuery
import app.cards.query.RandomCategoryQuery
import app.cards.query.RandomContentQuery
import app.cards.query.RandomTemplateLoader
import app.cards.query.TemplateLoader
import app.home.adapters.CategoryResultCallback
import app.home.adapters.MainPageAdapter
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.kot.model.db.Trend
import com.zenvato.alaWad3k.kot.model.event.GlobalEvents
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import com.zenvato.alaWad3k.R
import app.binding.RecyclerViewBinding
import app.firebase.FirebaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainPageFragment : BaseBindingFragment() {

    /**
     * Assigned only in setupViews and shared by setupViews and onMessageEvent; reading it before
     * setupViews has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mainPageAdapter: MainPageAdapter
    override fun getLayoutId(): Int {

        return R.layout.fragment_main_page_tab
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach lets events reach onMessageEvent for the whole attached
        // lifetime, not only while views exist; EventBus rejects a second register of the same
        // object without an unregister in between.
        EventBus.getDefault().register(this)

    }

    override fun onDetach() {
        // Unregistering is paired with the register in onAttach; without it the default bus keeps
        // a reference to the detached fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread whatever thread posted the event,
     * so the adapter is touched only from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only onTrendsLoaded is acted on; every other event value falls into the empty else
        // branch and is ignored.
        when (event.event) {
            GlobalEvents.onTrendsLoaded -> {
                // The attachment is expected to hold the trend list for this event; the same
                // setTrends call is used for trends already cached at setup time.
                val trends = event.attachment as List<Trend>
                mainPageAdapter.setTrends(trends)
            }
            else -> {
            }
        }
    }

    override fun setupViews() {
        (getBinding() as RecyclerViewBinding).recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mainPageAdapter = MainPageAdapter()
        (getBinding() as RecyclerViewBinding).recyclerView.adapter = mainPageAdapter

        // A null value means no trends are cached yet; the list then waits for a later
        // onTrendsLoaded event to supply them.
        val trends = FirebaseHolder.trends
        if (trends != null) {
            mainPageAdapter.setTrends(trends)
        }
        ContentDb.instance.run {
            // Every loader gets its own callback on the same adapter; across the seven callbacks
            // the second arguments run 2 to 8 and the third arguments are all different values.
            val categoriesCallback = CategoryResultCallback(
                mainPageAdapter,
                2,
                3
            )
            // GlobalScope coroutines are not bound to the fragment's lifecycle. All seven run
            // concurrently on the IO dispatcher, so the order in which their results reach the
            // adapter is not fixed.
            GlobalScope.launch(Dispatchers.IO) {
                // The category query is built with named arguments and no separate invokeSuspend
                // call, unlike the six loaders below, which are each invoked directly with Unit.
                RandomCategoryQuery(
                    limitResponse = 3,
                    callback = categoriesCallback
                )
            }
            val fasCallback = CategoryResultCallback(
                mainPageAdapter,
                3,
                4
            )
            GlobalScope.launch(Dispatchers.IO) {
                FasLoader(
                    3,
                    fasCallback, null
                ).invokeSuspend(Unit)
            }
            val actorsCallback = CategoryResultCallback(
                mainPageAdapter,
                4,
                5
            )
            GlobalScope.launch(Dispatchers.IO) {
                RandomActorQuery(
                    3,
                    actorsCallback, null
                ).invokeSuspend(Unit)
            }
            val randomTemplatesCallback = CategoryResultCallback(
                mainPageAdapter,
                5,
                1
            )
            GlobalScope.launch(Dispatchers.IO) {
                // Both template loaders ask for 15 results, while the other five sources use a
                // limit of 3.
                RandomTemplateLoader(
                    15,
                    randomTemplatesCallback, null
                ).invokeSuspend(Unit)
            }
            val templatesCallback = CategoryResultCallback(
                mainPageAdapter,
                6,
                0
            )
            GlobalScope.launch(Dispatchers.IO) {
                TemplateLoader(
                    15,
                    templatesCallback, null
                ).invokeSuspend(Unit)
            }
            val contentCallback = CategoryResultCallback(
                mainPageAdapter,
                7,
                2
            )
            GlobalScope.launch(Dispatchers.IO) {
                RandomContentQuery(
                    3,
                    contentCallback, null
                ).invokeSuspend(Unit)
            }
            val cardsCallback = CategoryResultCallback(
                mainPageAdapter,
                8,
                6
            )
            GlobalScope.launch(Dispatchers.IO) {
                RandomCardsLoader(
                    3,
                    cardsCallback, null
                ).invokeSuspend(Unit)
            }
        }



    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
