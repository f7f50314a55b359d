package com.zenvato.alaWad3k.kot.repo.content_db.model

/**
 * A row of the content database's subsidiary images (comic backgrounds and the like). Some readers
 * know the columns by the names of the layout table they share: columns (id), rows (fasId),
 * marginTop (ver), marginBottom (imageWidth), padding (imageHeight), fontName (name) and
 * colorName (normalizedName).
 */
class RoomSubsidiary {
    var id: Int = 0
    var ver: Int = 0
    var name: String = ""
    var normalizedName: String = ""
    var imageWidth: Long = 0
    var imageHeight: Long = 0
    var fasId: Int = 0

    var columns: Int
        get() = id
        set(value) { id = value }
    var rows: Int
        get() = fasId
        set(value) { fasId = value }
    var marginTop: Int
        get() = ver
        set(value) { ver = value }
    var marginBottom: Long
        get() = imageWidth
        set(value) { imageWidth = value }
    var padding: Long
        get() = imageHeight
        set(value) { imageHeight = value }
    var fontName: String
        get() = name
        set(value) { name = value }
    var colorName: String
        get() = normalizedName
        set(value) { normalizedName = value }
}
