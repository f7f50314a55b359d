package base

import android.app.Application

/** The application base class that AppController extends. */
open class BaseApplication : Application()
