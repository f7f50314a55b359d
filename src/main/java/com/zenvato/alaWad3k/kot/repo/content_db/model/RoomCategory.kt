package com.zenvato.alaWad3k.kot.repo.content_db.model

/** A category of the content database: its title, its order (priority) and how many items it holds. */
class RoomCategory {
    var title: String = ""
    var priority: Int = 0
    var count: Int = 0
    var id: Int = 0
    var name: String = ""
    var ver: Int = 0
}
