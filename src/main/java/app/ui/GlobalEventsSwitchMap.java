/*
 * Builds a table from GlobalEvents ordinals to switch labels: goToGames maps to 1 and every other
 * constant to 0.
 */
package app.ui;

import com.zenvato.alaWad3k.kot.model.event.GlobalEvents;

public abstract class GlobalEventsSwitchMap {
	public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$event$GlobalEvents;

	static {
		int[] map = new int[GlobalEvents.values().length];
		// NoSuchFieldError is caught, so a constant absent at runtime leaves its slot at 0.
		try {
			map[GlobalEvents.goToGames.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			// constant not present at runtime
		}
		$SwitchMap$com$zenvato$alaWad3k$kot$model$event$GlobalEvents = map;
	}
}
