package sorting

/** How files are ordered: DEFAULT puts the newest (last modified) first. */
enum class FileOrder {
    DEFAULT
}
