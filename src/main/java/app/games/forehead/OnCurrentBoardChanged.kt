package app.games.forehead

import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard
import images.AuthenticatedUrl

/**
 * Emitted by publishBoard before any shared session write happens.
 */
data class OnCurrentBoardChanged(val currentBoard: CurrentBoard, val glideUrl: AuthenticatedUrl) : GameEvent()
