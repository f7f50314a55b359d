package app.filter.adapter;

import android.content.Intent;

import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;

import app.colors.OptionSelectListener;
import facecam.FaceModelStore;

/**
 * The edit/delete choice for a saved face filter tile. Option 0 opens the factory screen on the
 * saved model (keeping its number), option 1 deletes its file and drops the tile.
 */
public final class CustomFilterOptionListener implements OptionSelectListener {
    private final FilterViewHolder holder;
    private final int position;

    public CustomFilterOptionListener(FilterViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onOptionSelected(int which) {
        StickerAdapter adapter = holder.parent;
        FilterActivity activity = adapter.getEditActivity().get();
        // custom models are read one slot behind the tile position, after the add tile
        FilterFaceModel model = adapter.getFaceModels().get(position - 1);
        if (which == 0) {
            FilterFactoryActivity.filterModel = model;
            FilterFactoryActivity.Companion.setHasSavedNumber(true);
            activity.startActivity(new Intent(activity, FilterFactoryActivity.class));
        } else if (which == 1) {
            FaceModelStore.remove(activity, model.getSaveNumber());
            adapter.getFaceModels().remove(position - 1);
            adapter.getFilters().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
