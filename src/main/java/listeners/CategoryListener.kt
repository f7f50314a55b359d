package listeners

/** Told which category (section) was picked. */
interface CategoryListener {
    fun onCategorySelected(sectionId: Any?)
}
