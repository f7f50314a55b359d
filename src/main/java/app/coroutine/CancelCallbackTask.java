/*
 * Handle that, when disposed, removes the stored callback from the owning dispatcher's handler
 * queue, so a runnable posted there and not yet run is dropped.
 */
package app.coroutine;

import kotlinx.coroutines.DisposableHandle;

public final class CancelCallbackTask implements DisposableHandle {

	public CancelCallbackTask(HandlerDispatcher handler, Runnable callback) {
		this.owner = handler;
		this.callback = callback;
	}

	@Override
	public final void dispose() {
		HandlerDispatcher dispatcher = owner;
		dispatcher.handler.removeCallbacks(this.callback);
	}

	public final HandlerDispatcher owner;
	public final Runnable callback;
}
