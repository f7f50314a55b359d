/*
 * Builds an array indexed by GlobalEvents ordinal, holding 1 for onResumeSpyGame and 0 for every
 * other constant.
 */
package app.events.switchmap;

import com.zenvato.alaWad3k.kot.model.event.GlobalEvents;

/**
 * Maps GlobalEvents constants to switch case numbers.
 */
public abstract class GlobalEventsSwitchMap {
	public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$event$GlobalEvents;

	static {
		int[] values = new int[GlobalEvents.values().length];
		try {
			// If the constant is absent at runtime, its slot stays 0 and class setup still
			// completes.
			values[GlobalEvents.onResumeSpyGame.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$zenvato$alaWad3k$kot$model$event$GlobalEvents = values;
	}
}
