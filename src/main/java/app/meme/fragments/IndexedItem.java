/*
 * Pairs a BgTypesFragment with its integer position so both can be passed around as one
 * ItemHolder.
 */
package app.meme.fragments;

import app.model.ItemHolder;

public final class IndexedItem implements ItemHolder {

    public final int index;

    public final BgTypesFragment item;

    public IndexedItem(BgTypesFragment item, int index) {
        this.index = index;
        this.item = item;
    }
}
