/*
 * Turns one loaded result page into RefModel rows and stores them in the adapter's category slot
 * chosen by index. The kind value decides which row type the untyped items are cast to, and which
 * folder name, flag and total each RefModel gets. Every branch writes its list into
 * owner.categories[index] as a CategoryItem and then calls owner.checkAllLoaded(). So each
 * onLoaded call fills exactly one slot and reports back once.
 */
package app.home.adapters

import app.cards.query.ListResultCallback
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.CategoryItem
import app.config.Actor as RoomActor
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomCategory
import app.config.Fas as RoomFas
import app.config.SimplifiedCombinedTemplate

/**
 * owner, index and kind are fixed at construction. index must point at a CategoryItem entry in
 * owner.categories, or the cast in every branch throws.
 */
class CategoryResultCallback(val owner: MainPageAdapter, val index: Int, val kind: Int) : ListResultCallback {
    /**
     * total is the full count reported by the query: some branches copy it into each row, and
     * others pass 0 or leave it out. Every element of items must be of the type its branch casts
     * to, because a null or mismatched element makes the cast throw.
     */
    override fun onLoaded(total: Int, items: List<Any?>) {
        when (kind) {
            // Kind 3 keeps only loaded categories with id 2 or 4. For example, loaded ids [1, 2,
            // 4, 7] give two rows in their loaded order, followed by the 21 fixed entries below.
            3 -> {
                val list: ArrayList<RefModel> = items.map { it as RoomCategory }
                    .filter { it.id == 2 || it.id == 4 }
                    .mapTo(ArrayList()) {
                        // Loaded rows carry the query total as their last argument, while the
                        // fixed rows pass 0.
                        RefModel(it.name, it.id, it.ver, "category", false, total)
                    }.let { currentList ->
                        // Fixed categories appended after the loaded ones
                        owner.run {
                            // The fixed entries use ids 1000 to 1020, all with version 1, and are
                            // appended after the filtered rows, so they always end this list.
                            currentList.addAll(listOf<RefModel>().toMutableList().apply {
                                this.add(RefModel("أفلام", 1000, 1, "category", false, 0))
                                this.add(RefModel("مسلسلات", 1001, 1, "category", false, 0))
                                this.add(RefModel("مسرحيات", 1002, 1, "category", false, 0))
                                this.add(RefModel("انمي", 1003, 1, "category", false, 0))
                                this.add(RefModel("مقارنات", 1004, 1, "category", false, 0))
                                this.add(RefModel("خناقه", 1005, 1, "category", false, 0))
                                this.add(RefModel("كيوت", 1006, 1, "category", false, 0))
                                this.add(RefModel("حزن", 1007, 1, "category", false, 0))
                                this.add(RefModel("خليجي", 1008, 1, "category", false, 0))
                                this.add(RefModel("احباط", 1009, 1, "category", false, 0))
                                this.add(RefModel("مستغرب", 1010, 1, "category", false, 0))
                                this.add(RefModel("نورم", 1011, 1, "category", false, 0))
                                this.add(RefModel("بيعيط", 1012, 1, "category", false, 0))
                                this.add(RefModel("قطه", 1013, 1, "category", false, 0))
                                this.add(RefModel("كلب", 1014, 1, "category", false, 0))
                                this.add(RefModel("نايم", 1015, 1, "category", false, 0))
                                this.add(RefModel("محتار", 1016, 1, "category", false, 0))
                                this.add(RefModel("صعيدي", 1017, 1, "category", false, 0))
                                this.add(RefModel("سكران", 1018, 1, "category", false, 0))
                                this.add(RefModel("مهرج", 1019, 1, "category", false, 0))
                                this.add(RefModel("غبي", 1020, 1, "category", false, 0))
                            })
                        }

                        currentList
                    }
                // The list replaces whatever the slot held. checkAllLoaded runs only after the
                // assignment, so it sees this slot filled.
                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
            // Kinds 0 and 1 unwrap the template from each combined row and mark it as a template
            // without a total.
            0 -> {
                val list: ArrayList<RefModel> = items.map { it as SimplifiedCombinedTemplate }
                    .map { it.template }
                    .mapNotNullTo(ArrayList()) { t ->
                        RefModel(
                            t.name,
                            t.id,
                            t.ver,
                            "template"
                        )
                    }

                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
            1 -> {
                val list: ArrayList<RefModel> = items.map { it as SimplifiedCombinedTemplate }
                    .map { it.template }
                    .mapNotNullTo(ArrayList()) { t ->
                        RefModel(
                            t.name,
                            t.id,
                            t.ver,
                            "template"
                        )
                    }

                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
            2 -> {
                // Kind 2 lets each row convert itself through toRefModel and then overwrites its
                // totalSize with the query total.
                val list: ArrayList<RefModel> =
                    items.map { it as RoomFas }.mapNotNullTo(ArrayList()) { x ->
                        x.toRefModel().apply {
                            this.totalSize = total
                        }
                    }
                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
            4 -> {
                // Kind 4 builds rows directly, with folder name fas, the boolean flag set to true
                // and the query total attached.
                val list: ArrayList<RefModel> =
                    items.map { it as RoomFas }.mapNotNullTo(ArrayList()) { toPojo ->
                        RefModel(
                            toPojo.name,
                            toPojo.id,
                            toPojo.ver,
                            "fas",
                            true,
                            total
                        )
                    }
                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
            5 -> {
                val list: ArrayList<RefModel> =
                    items.map { it as RoomActor }.mapNotNullTo(ArrayList()) {
                        RefModel(
                            it.name,
                            it.id,
                            it.ver,
                            "people",
                            true,
                            total
                        )
                    }
                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
            else -> {
                // Any other kind, negative values included, is handled like kind 2, so its items
                // must be RoomFas rows.
                val list: ArrayList<RefModel> =
                    items.map { it as RoomFas }.mapNotNullTo(ArrayList()) { x ->
                        x.toRefModel().apply {
                            this.totalSize = total
                        }
                    }
                owner.run {
                    (categories[this@CategoryResultCallback.index] as CategoryItem).run {
                        this.items = list
                    }
                    checkAllLoaded()
                }
            }
        }
    }
}
