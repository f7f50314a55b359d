package app.http

import retrofit2.Call

/** A call whose response or failure DispatchRunnable (kind 18 and the default) reports to a callback. */
class AsyncCallTask(@JvmField val call: Call<*>)
