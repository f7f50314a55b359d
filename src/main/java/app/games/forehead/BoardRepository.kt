package app.games.forehead

/**
 * Where the shared game board comes from: the board listener of [viewModel]'s session reports
 * each new board to it.
 */
class BoardRepository(val viewModel: GameViewModel)
