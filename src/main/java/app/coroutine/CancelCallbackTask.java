package app.coroutine;

import app.tasks.CancelHandle;
import app.tasks.ResumeRunnable;

/**
 * Cancelling removes the pending callback from the owner's handler. Cancelling after it ran, or
 * twice, has no effect.
 */
public final class CancelCallbackTask implements CancelHandle {

	public CancelCallbackTask(HandlerDispatcher handler, ResumeRunnable callback) {
		this.owner = handler;
		this.callback = callback;
	}

	@Override
	public final void cancel() {
		HandlerDispatcher dispatcher = owner;
		dispatcher.handler.removeCallbacks(this.callback);
	}

	public final HandlerDispatcher owner;
	public final Runnable callback;
}
