/*
 * One Runnable that does one of four jobs chosen by kind when it is built: resume a cancellable
 * continuation on a handler dispatcher without redispatching, drain a bounded dispatcher's task
 * queue, deliver one queued post to an event bus, or resume an intercepted continuation with a
 * failure. The payload field is mutable because the draining job swaps in each next task as it
 * goes.
 */
package app.coroutine;

import app.events.EventBus;
import app.events.PostQueue;
import app.events.QueuedPost;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.scheduling.BoundedDispatcher;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class DispatchTask implements Runnable {
	/**
	 * 0 resumes a continuation, 1 drains a queue, 2 delivers one event post, and any other value
	 * resumes payload with the exception held in target as a failure.
	 */
	public final int kind;

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((CancellableContinuation) payload).resumeUndispatched((HandlerDispatcher) target, Unit.INSTANCE);
				break;
			case 1:
				BoundedDispatcher dispatchedTask = (BoundedDispatcher) target;
				int i = 0;

				// Runs tasks one after another. A task that throws is reported to the coroutine
				// exception handler and does not stop the loop.
				while (true) {
					try {
						((Runnable) payload).run();
					} catch (Throwable throwable) {
						CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
					}

					Runnable taskRunnable = dispatchedTask.nextTask();
					if (taskRunnable == null) {
						return;
					}
					payload = taskRunnable;

					i = i + 1;
					// After 16 tasks, hand the rest back to the dispatcher if it wants to dispatch.
					if (i < 16 || !dispatchedTask.dispatcher.needsDispatch()) {
						continue;
					}

					// Passing this, whose payload already holds the next runnable, makes the drain
					// continue later from that task; the break ends the current run.
					dispatchedTask.dispatcher.dispatch(dispatchedTask, this);
					break;
				}
				break;
			case 2:
				// Throws when the queue is empty, so each run needs a post already waiting in this
				// task's queue.
				QueuedPost pendingPost = ((PostQueue) payload).poll();
				if (pendingPost == null) {
					throw new IllegalStateException("No pending post available");
				}
				((EventBus) target).deliver(pendingPost);
				break;
			default:
				IntrinsicsKt.intercepted((Continuation) payload).resumeWith(ResultKt.createFailure((Exception) target));
				break;
		}
	}

	public DispatchTask(Continuation payload, Object target, int kind) {
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

	public Object payload;
	public final Object target;

	public DispatchTask(BoundedDispatcher queue, Runnable runnable) {
		this.kind = 1;
		this.target = queue;
		this.payload = runnable;
	}

	public DispatchTask(EventBus eventBus) {
		this.kind = 2;
		this.target = eventBus;
		// Each event-bus task owns its own new queue, and the posts it delivers come only from
		// that queue.
		this.payload = new PostQueue(18);
	}
}
