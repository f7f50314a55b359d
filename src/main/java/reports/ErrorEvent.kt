package reports

import android.os.Bundle

/** An error report; its [payload] goes to an [ErrorHandler] (TaskRunner's default kind). */
class ErrorEvent(@JvmField val payload: Bundle)
