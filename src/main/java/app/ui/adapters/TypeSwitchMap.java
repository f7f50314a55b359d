/*
 * Builds a lookup from Type ordinal to case numbers 1 to 14, assigned in the order listed below.
 * Any constant not listed keeps 0. Because the array length comes from Type.values(), every
 * ordinal is a valid index.
 */
package app.ui.adapters;

import com.zenvato.alaWad3k.kot.model.enums.Type;

/**
 * Maps Type constants to switch case numbers.
 */
public abstract class TypeSwitchMap {
	public static final int[] $SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Type;

	static {
		int[] values = new int[Type.values().length];
		try {
			// Each assignment has its own catch, so a constant missing at runtime leaves its slot
			// 0 without stopping the others.
			values[Type.NinePatchMask.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Grayscale.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.RoundedCorners.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			// A switch that reads this array jumps to case 4 for Blur.
			values[Type.Blur.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Toon.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Sepia.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Contrast.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Invert.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Pixel.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Sketch.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Swirl.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Brightness.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Kuawahara.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			values[Type.Vignette.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$zenvato$alaWad3k$kot$model$enums$Type = values;
	}
}
