package app.listeners

/**
 * What a sticker or logo row reports to the stickers panel: the row's section or item, or "-1"
 * for the "add a logo" row. It is the panel's category listener.
 */
typealias ItemListener = listeners.CategoryListener
