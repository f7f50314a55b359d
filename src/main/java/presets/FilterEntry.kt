package presets

/** One picture filter offered in the camera's preview strip, by its numeric filter id. */
class FilterEntry(val id: Int)
