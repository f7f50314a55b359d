package userdata

import androidx.room.RoomDatabase

/** The user database's session DAO; nothing reads from it yet beyond having one. */
class IncludedLayouts(@JvmField val database: RoomDatabase)
