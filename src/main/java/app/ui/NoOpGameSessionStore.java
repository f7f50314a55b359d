/*
 * Extends the game session store with an execute that does nothing.
 */
package app.ui;

import text.range.GameSessionStore;

public final class NoOpGameSessionStore extends GameSessionStore {
	@Override
	public final void execute() {
	}
}
