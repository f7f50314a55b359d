/*
 * An event carrying a newly loaded board and its image URL for the observers of events.
 */
package app.games.forehead

import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import com.bumptech.glide.load.model.GlideUrl

data class OnCurrentBoardChanged(val currentBoard: CurrentBoard, val glideUrl: GlideUrl) : GameEvent()
