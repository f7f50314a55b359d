package app.glide

import com.zenvato.alaWad3k.AppController
import info.ContextInfo

/**
 * Always throws; the message describes the application context.
 */
suspend fun throwError(): Nothing =
  throw Exception(ContextInfo.describe(AppController.context!!))
