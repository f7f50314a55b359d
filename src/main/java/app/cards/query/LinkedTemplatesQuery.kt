package app.cards.query

import androidx.collection.LongSparseArray
import app.config.SimplifiedCombinedTemplate
import app.config.TextSpec
import app.data.ContentDbHelper
import com.zenvato.alaWad3k.kot.model.other.GetFromRealmRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The library lists the fas queries do not answer. [load]: the list of a fas (fas_id): the templates made on it; of an
 * actor (people_id) or of a category (category_id): the templates linked to the request's id (TemplateActorMap,
 * TemplateCategoryMap); read off the main thread and handed to the callback on it.
 */
object LinkedTemplatesQuery {
    @JvmStatic
    fun load(request: GetFromRealmRequest, callback: ListResultCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val store = ContentDbHelper.getDatabase().getTagDao()
            val templates = store.loadTemplates()
            val linked: List<SimplifiedCombinedTemplate> = if (request.queryEnum == FasQueryType.fas_id) {
                templates.filter { it.template.fasId == request.queryId }
            } else if (request.queryEnum == FasQueryType.people_id) {
                templates.filter { template -> template.actors.any { it.id == request.queryId } }
            } else {
                val categories = LongSparseArray<ArrayList<TextSpec>>()
                templates.forEach { categories.put(it.template.id.toLong(), ArrayList()) }
                store.loadCategories(categories)
                templates.filter { template -> categories.get(template.template.id.toLong())!!.any { it.priority == request.queryId } }
            }
            val list = ArrayList(linked)
            withContext(Dispatchers.Main) { callback.onLoaded(list.size, list) }
        }
    }

    /**
     * A folder's whole list (FasQueryType.all, the last "more" cell of a feed row): every template; other parents
     * (besides the faces and people folders, which FolderQuery reads) get nothing.
     */
    @JvmStatic
    fun loadAll(parent: String?, callback: ListResultCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val templates = ContentDbHelper.getDatabase().getTagDao().loadTemplates()
            val list: ArrayList<Any> = when (parent) {
                "template" -> ArrayList(templates)
                else -> ArrayList()
            }
            withContext(Dispatchers.Main) { callback.onLoaded(list.size, list) }
        }
    }
}
