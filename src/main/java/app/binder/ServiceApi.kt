package app.binder

import android.os.IInterface

/** A service interface read from a parcel's binder (CommonUtils.readBinderInterface). */
interface ServiceApi : IInterface
