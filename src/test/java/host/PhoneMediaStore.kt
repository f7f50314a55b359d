/*
 * Robolectric registers this provider under the MediaStore authority. Each insert records a target
 * file and returns a row URI whose id is that file's one-based position in the list. openFile and
 * delete find the file again by that id. query instead lists what is on disk. Ids count from 1 for
 * each installed provider, since the list belongs to the instance.
 */
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The phone's MediaStore, as tests need it (Robolectric has none): an inserted picture is a file under its
 * RELATIVE_PATH on the external storage, as on a device; the images table lists the files in the Pictures folder.
 */
class PhoneMediaStore : ContentProvider() {
    /**
     * An id is its entry's index plus one; nothing here removes entries, so an id still points at
     * its file after delete.
     */
    private val inserted = ArrayList<File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile
        // The folder is made here so that a later openFile in a writing mode can create the file
        // inside it.
        val folder = File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)).apply { mkdirs() }
        inserted.add(File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)))
        // Example: the third insert returns the URI with /3 appended, which openFile and delete
        // map back to index 2.
        return ContentUris.withAppendedId(uri, inserted.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(inserted[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply {
            // The walk is recursive, so files in subfolders of Pictures are listed too; the URI,
            // projection, selection and sort are ignored.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).walk()
                .filter { it.isFile }.forEach { addRow(arrayOf(it.path)) }
        }

    override fun getType(uri: Uri): String? = null
    /**
     * Gives 1 when the file existed and was deleted, otherwise 0.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        if (inserted[ContentUris.parseId(uri).toInt() - 1].delete()) 1 else 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        fun install() {
            Robolectric.buildContentProvider(PhoneMediaStore::class.java).create(MediaStore.AUTHORITY)
        }
    }
}
