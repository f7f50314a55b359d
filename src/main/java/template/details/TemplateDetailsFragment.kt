/*
 * Shows one template's details screen for the id in the fragment arguments. The template is looked
 * up first in the local database, and through FirebaseHolder if it is not found there. Both paths
 * turn the data into a RefModel plus a list of actor RefModels and pass them to showTemplate.
 * showTemplate stores the model in the view model, loads the images, fills the actor chips and the
 * secondary list, and wires the action buttons. Callers create the fragment with newInstance so
 * that onCreate finds its arguments. setupViews assigns bi, which showTemplate and setupActorList
 * then read.
 */
package template.details

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.AbstractListBinding
import app.cache.CacheHelper
import app.config.CombinedTemplate
import app.creation.ImageLoadListener
import app.data.ContentDbHelper
import app.handlers.OpenFolderAction
import handlers.ImageZoomHandler
import app.home.adapters.NavigationAdapter
import app.home.adapters.ResultAdapter
import app.listeners.MultiActionClickListener
import app.ui.fragment.BaseBindingFragment
import app.utils.showOnboardingTooltip
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.firebase.Template
import com.google.android.gms.internal.measurement.k3_2
import com.onesignal.q_2
import d5.TemplateCallback
import app.upload.AppUtils
import app.work.BoundLambda
import collections.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.firebase.FirebaseHolder

class TemplateDetailsFragment :
    BaseBindingFragment() {

    /**
     * onCreate always overwrites this with the templateIdArg argument. Bundle.getInt returns 0
     * when that key is missing.
     */
    private var templateId: Int =1
    /**
     * setupViews uses this to decide whether the footer stays visible.
     */
    val accessChecker = k3_2(3)
    /**
     * Scoped to this fragment through ViewModelProvider. The click listeners and
     * toggleFolder/openFolder read viewModel.template from it.
     */
    val viewModel: TemplateDetailsViewModel by lazy {
        ViewModelProvider(this).get(TemplateDetailsViewModel::class.java)
    }

    /**
     * Assigned at the start of setupViews. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bi: AbstractListBinding
    override fun getLayoutId(): Int = R.layout.fragment_template_details

    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, which newInstance always supplies.
        requireArguments().apply {
            templateId = getInt("templateIdArg")
            getInt("templateVerArg")
        }
    }

    override fun setupViews() {
        bi = getBinding<AbstractListBinding>()
        // View model events are collected for as long as the fragment's lifecycle scope is active.
        lifecycleScope.launch {
            viewModel.events.collect(q_2(this@TemplateDetailsFragment, 2))
        }

        // The footer is hidden only when an activity is attached and accessChecker.c returns false
        // for it.
        if(activity!=null && !
            accessChecker.c(bi.footerLayout,activity )){
            bi.footerLayout.visibility = View.GONE
        }
        var fas = RefModel()
        var template: CombinedTemplate? = null
        // A database exception is printed and then treated like a missing row, so the Firebase
        // path runs instead.
        try {
            template =
                ContentDbHelper.loadTemplate(templateId)

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        if (template !=null) {
            Logger.instance.debug("TemplateDetailsX template loaded from db")
            fas = RefModel()

            // On the local path, folderId is fixed at 0, doesHaveThumb is true and the type is 0.
            // The stored image sizes are widened to Long.
            fas.name  = template.template.name
            fas.normalizedName  = template.template.normalizedName
            fas.folderId = 0
            fas.ver    = template.template.ver
            fas.doesHaveThumb = true
            fas.imageHeight  = template.template.imageHeight.toLong()
            fas.imageWidth  = template.template.imageWidth.toLong()
            fas.id = template.template.id
            fas.setPanels(template.template.panels)
            fas.setType(0)
            fas.fasId = template.template.fasId
            val actors =  ArrayList<RefModel>()
            // Each stored actor is converted to a RefModel, keeping the stored order.
            for (it in template.actors!!) {
                actors.add(it.toRefModel())
            }
            showTemplate(fas, actors)

        }else{
            // On the remote path, fields are copied into the same fas created above. onEmpty
            // returns without calling showTemplate.
            FirebaseHolder.loadTemplate(templateId,object : TemplateCallback{
                override fun onEmpty() {

                }

                override fun onTemplateLoaded(template: Template) {
                    // Template loaded successfully, update UI
                    fas.fasId = template.getFas().toInt()
                    fas.ver = template.getVer().toInt()
                    fas.folderId = 0
                    fas.id = template.getId()
                    fas.name = template.getName()
                    fas.imageHeight = template.getHeight().toLong()
                    fas.imageWidth = template.getWidth().toLong()
                    if(template.getActors()!=null){
                        // Each actor key has its underscores removed and is parsed as the actor
                        // id, so "_12" becomes 12. A key that is still not an integer throws
                        // NumberFormatException.
                        for ((key, _) in template.getActors()) {
                            fas.getActors().add(
                                (key as String).replace("_", "").toInt()
                            )
                        }
                    }
                    Logger.instance.debug("TemplateDetailsX template loaded from firebase  "+fas.getActors().size+"  "+template.getActors())
                    val model = fas
                    // look up each actor id in the local database, skipping unknown ids
                    val actors = ArrayList<RefModel>()
                    for (peopleId in model.getActors()) {
                        val actor = ContentDbHelper.loadActor(peopleId)
                        if (actor != null) {
                            actors.add(actor.toRefModel())
                        }
                    }
                    showTemplate(model, actors)
                }
            })
        }


    }

    /**
     * Reads folderName, id and ver from viewModel.template, so showTemplate must have run first.
     * checked is passed to ImageZoomHandler unchanged.
     */
    fun toggleFolder(checked: Boolean) {
        val activity = requireActivity()
        val folderName = viewModel.template.folderName
        val id = viewModel.template.id
        val ver = viewModel.template.ver
        CacheHelper(6).initialize(ImageZoomHandler(id,ver,activity,folderName,checked),activity,false)
    }


    /**
     * Takes the same template fields as toggleFolder but hands them to OpenFolderAction.
     */
    fun openFolder(){
        val activity = requireActivity()
        val folderName = viewModel.template.folderName
        val id = viewModel.template.id
        val ver = viewModel.template.ver
        CacheHelper(6).initialize(OpenFolderAction(
            activity,
            folderName,
            id,
            ver
        ),activity,false)
    }

    fun showTemplate(model: RefModel, actors: ArrayList<RefModel>) {
        // The model is stored before the lifecycle check, so toggleFolder, openFolder and the
        // click listener can read it even when the view update below is skipped.
        viewModel.template = model
        // Stops if the fragment is detached or its activity is finishing or destroyed, because the
        // Glide and view calls below need a live activity.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        bi.sectionView.likeButton.setKeyAndParent(viewModel.template)
        // The main image is cached on disk as the original source data. Its load result is
        // reported through ImageLoadListener on secondaryImage.
        Glide
            .with(this)
            .asDrawable()
            .load(model.getUrl())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(
                ImageLoadListener(
                    bi.secondaryImage,
                    1
                )
            )
            .into(bi.secondaryImage)
        bi.secondaryTitle.text = model.name
        // The fas row is filled only when that fas id exists in the local database. Otherwise the
        // subtitle view is hidden.
        val fas = ContentDbHelper.loadFas(model.fasId)
        if (fas != null) {
            Glide.with(this)
                .load(
                    AppUtils.buildMediaUrl(
                        "fas",
                        fas.id,
                        fas.ver, true
                    )
                )
                .centerCrop()
                .into(bi.closeImage)
            bi.titleView.text = fas.name
            bi.rootLayout.setOnClickListener(
                MultiActionClickListener(
                    4, this, fas
                )
            )
        } else {
            bi.subtitleView.visibility = View.GONE
        }

        // Actor chips flow horizontally, at most 8 per row, starting at the row's left edge, with
        // scrolling enabled.
        val layoutManager = ChipsLayoutManager.newBuilder(context)
            .setChildGravity(Gravity.LEFT)
            .setScrollingEnabled(true)
            .setMaxViewsInRow(8)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .withLastRow(true)
            .build()

        // Layout direction 1 is ViewCompat.LAYOUT_DIRECTION_RTL, so the chip rows run right to
        // left.
        ViewCompat.setLayoutDirection(
            bi.recyclerView,
            1
        )
        bi.recyclerView.setLayoutManager(layoutManager)
        val adapter = NavigationAdapter(true)
        bi.recyclerView.setAdapter(adapter)
        // Items are added after the adapter is attached, so notifyDataSetChanged is needed to
        // redraw the whole list.
        adapter.items.addAll(actors)
        adapter.notifyDataSetChanged()
        adapter.presenter = TeamSetupFragment(this)
        setupActorList(this, actors)

        // Each action button gets a TemplateDetailsClickListener with its own index. fifthLayout's
        // index 5 falls into the share-link branch.
        bi.sectionView.thirdLayout.setOnClickListener(
            TemplateDetailsClickListener(
                this,
                0
            )
        )
        bi.sectionView.firstLayout.setOnClickListener(
            TemplateDetailsClickListener(
                this,
                1
            )
        )
        bi.sectionView.fourthLayout.setOnClickListener(
            TemplateDetailsClickListener(
                this,
                2
            )
        )
        bi.sectionView.secondLayout.setOnClickListener(
            TemplateDetailsClickListener(
                this,
                3
            )
        )
        bi.sectionView.secondLayout.setOnClickListener(
            TemplateDetailsClickListener(
                this,
                4
            )
        )
        bi.sectionView.fifthLayout.setOnClickListener(
            TemplateDetailsClickListener(
                this,
                5
            )
        )
        // The actors tooltip always gets a chance to show. The fas tooltip below appears only once
        // the Alawad3kNew preferences hold true under the actors tooltip's key.
        showOnboardingTooltip(
            requireActivity(),
            "template_actors_info_v1",
            bi.recyclerView,
            "هل تعلم \uD83e\uDD13 أنك لو دوس علي واحد من الشخصيات تقدر تشوف التمبلتس بتاعتها ؟",
            80
        )
        if (requireContext()
                .getSharedPreferences(
                    "Alawad3kNew",
                    Context.MODE_PRIVATE
                )
                .getBoolean(
                    "template_actors_info_v1",
                    false
                )
        ) {
            showOnboardingTooltip(
                requireActivity(),
                "template_details_fas_v1",
                bi.closeImage,
                "هل تعلم\uD83E\uDD13 ! انك ممكن تدوس هنا وتشوف كل تمبلتس التصنيف ده وه !",
                80
            )
        }
    }


     companion object{
         /** The details screen of the template with this id and version. */
         @JvmStatic
         fun newInstance(templateId: Int, templateVer: Int): TemplateDetailsFragment {
             val fragment = TemplateDetailsFragment()
             val args = Bundle()
             // These keys must match the ones onCreate reads.
             args.putInt("templateIdArg", templateId)
             args.putInt("templateVerArg", templateVer)
             fragment.arguments = args
             return fragment
         }

         /**
          * actors is first passed to CollectionUtils.filterList with a BoundLambda bound to the
          * fragment. The list is then checked for emptiness to choose between showing actors and
          * loading sibling templates.
          */
         @JvmStatic
          fun setupActorList(
             p: TemplateDetailsFragment,
             actors: ArrayList<RefModel>
         ) {
             // Any exception here is printed, and the secondary list is left unchanged.
             try {
                 val actorsAdapter = ResultAdapter(1, p.requireActivity())
                 CollectionUtils.filterList(BoundLambda(p, 8), actors)
                 if (actors.isNotEmpty()) {
                     actorsAdapter.updateItems(actors, ArrayList(), false)
                     p.bi.secondaryRecyclerView.adapter = actorsAdapter;
                 } else {
                     // no actors: load the templates that share the same fas instead
                     val fasId = p.viewModel.template.fasId
                     // Kind 0 makes the callback cast p and actorsAdapter, convert the templates,
                     // and attach the adapter to secondaryRecyclerView.
                     val callback = ListResultCallback(
                         0,
                         p,
                         actorsAdapter
                     )
                     // All templates are loaded on the IO dispatcher and filtered by fasId in
                     // memory; with fasId 5, only templates whose fasId is 5 remain. onLoaded then
                     // runs on Main because it touches views.
                     GlobalScope.launch(Dispatchers.IO) {
                         val templates = ContentDbHelper.getDatabase().getTagDao().loadTemplates().filter { it.template.fasId == fasId }
                         withContext(Dispatchers.Main) {
                             callback.onLoaded(fasId, templates)
                         }
                     }
                 }
             }catch (e:Exception){
                 e.printStackTrace()
             }

        }
    }
}
