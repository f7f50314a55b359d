/*
 * Pairs a font name with a use counter. The one-argument constructor loads the starting count from
 * PreferenceStore under the font name, or 0 if the key is absent; increaseUsablilty only adds 1 to
 * the in-memory field.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;

@Keep
public class Font {
    private final String fontName;
    private int Usability;

    public Font(String fontName, int usability) {
        this.fontName = fontName;
        Usability = usability;
    }

    public Font(String fontName) {
        this.fontName = fontName;
        Usability = PreferenceStore.getInt(fontName, 0);
    }

    public String getFontName() {
        return fontName;
    }

    public int getUsability() {
        return Usability;
    }

    public void increaseUsablilty() {
        Usability++;
    }
}
