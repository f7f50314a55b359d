/*
 * Gathers logging and file helpers. The instance log methods all pass through isLoggable under one
 * fixed tag, and a scanner reports the direction of the first strong character in text. The
 * companion sorts and deletes files, guesses image types and handles SharedPreferences.
 */
package app.glide

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Arrays
import sorting.FileComparator
import sorting.FileOrder

class MediaHelper {

  fun logWarning(message: String, throwable: Exception?) {
    if (isLoggable(Log.WARN)) {
      Log.w(TAG, message, throwable)
    }
  }

  // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character was found
  fun a(count: Int, text: CharSequence): Int {
    var state = 2
    var i = 0
    // The scan stops at the first strong character, so for "1a" the digit keeps 2 and the letter
    // ends it with 1. Zero count gives 2, and count must not exceed the text length.
    while (i < count && state == 2) {
      state = when (Character.getDirectionality(text[i])) {
        Character.DIRECTIONALITY_LEFT_TO_RIGHT,
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
        Character.DIRECTIONALITY_RIGHT_TO_LEFT,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
        else -> 2
      }
      i++
    }
    return state
  }


  fun logDebug(message: String) {
    if (isLoggable(Log.DEBUG)) {
      Log.d(TAG, message)
    }
  }

  fun logVerbose(message: String) {
    if (isLoggable(Log.VERBOSE)) {
      Log.v(
        TAG,
        message
      )
    }
  }

  fun isLoggable(level: Int): Boolean {
    // INFO and above always pass, so logWarning always logs. DEBUG and VERBOSE pass only when the
    // platform enables the tag at that level.
    return Log.INFO <= level || Log.isLoggable(TAG, level)
  }

  companion object {

    private const val TAG = "FirebaseCrashlytics"

    private var instance: MediaHelper? = null


    /**
     * Sorting happens in a copied array, so the input list keeps its order. The result is a
     * fixed-size list view over that array.
     */
    fun sortFiles(list: ArrayList<File?>): List<File?> {
      val array = arrayOfNulls<File>(list.size)
      for (i in list.indices) {
        array[i] = list[i]
      }
      Arrays.sort(array, FileComparator(FileOrder.DEFAULT, 1))
      return Arrays.asList(*array)
    }

    /**
     * The scan broadcast is sent whenever the file existed, whatever delete returns.
     */
    fun deleteFileAndScan(context: Context, path: String?) {
      if (path == null) return

      File(path).apply {
        if (exists()) {
          delete()
          context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(this)))
        }
      }
    }

    /**
     * The second null check inside the lock keeps two racing first callers from both creating an
     * instance.
     */
    fun getInstance(): MediaHelper {
      if (instance == null) {
        synchronized(MediaHelper::class.java) {
          if (instance == null) {
            instance = MediaHelper()
          }
        }
      }

      return instance!!
    }




    @JvmField val primary = MediaHelper()
    @JvmField val secondary = MediaHelper()
    @JvmField val tertiary = MediaHelper()
    @JvmField val quaternary = MediaHelper()
    @JvmField val sessionInstance = MediaHelper()
    @JvmField val valueInstance = MediaHelper()


    /**
     * Only the encoded name's extension drives the guess: "photo.jpg" gives an image type and
     * true. A null name or an unknown extension gives false.
     */
    fun isImageFile(fileName: String?): Boolean {
      try {
        val mimeType = fileName?.let {
          URLEncoder.encode(it, "UTF-8").let { fn ->
            URLConnection.guessContentTypeFromName(fn)
          }
        }
        mimeType?.run {
          return mimeType.startsWith("image")
        }
        return false
      } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        return false
      }
    }


    /** Clears the provided [SharedPreferences]. */
    fun clearPreferences(preferences: SharedPreferences) {
      val editor = preferences.edit()
      for (key in preferences.all.keys) {
        editor.remove(key)
      }
      editor.apply()
    }


    /**
     * A null appName is formatted as the text "null".
     */
    fun getBrowserSignInSessionStore(context: Context, appName: String?): SharedPreferences {
      return context.getSharedPreferences(
        String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", appName), Context.MODE_PRIVATE)
    }

  }
}
