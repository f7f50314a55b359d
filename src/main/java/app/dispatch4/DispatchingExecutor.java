package app.dispatch4;

import android.os.Handler;

import graphics.FaceGraphic;
import z4.UserDeviceDao;

import java.util.concurrent.Executor;

/**
 * Routes each runnable by mode. The target's type must match the mode, or execute throws
 * ClassCastException.
 */
public final class DispatchingExecutor implements Executor{
	public final int mode;
	public final Object target;
	
	public DispatchingExecutor(Object target, int mode){
		this.mode = mode;
		this.target = target;
	}
	
	// Mode 0 posts to the target's handler; any other mode wraps the runnable and hands it to the target executor.
	@Override
	public final void execute(Runnable runnable){
		int mode = this.mode;
		Object target = this.target;
		// Every mode except 0 takes the wrapping path, so an unknown mode still reaches the
		// executor.
		switch(mode){
			case 0:{
				((Handler)((UserDeviceDao)target).handler).post(runnable);
				return;
			}
			default:{
				((Executor)target).execute(new FaceGraphic(runnable));
				return;
			}
		}
	}
}
