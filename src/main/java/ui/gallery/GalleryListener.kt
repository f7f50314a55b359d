package ui.gallery

import java.io.File

/** Told which picture file the user picked in the gallery. */
interface GalleryListener {
    fun onFileClicked(file: File)
}
