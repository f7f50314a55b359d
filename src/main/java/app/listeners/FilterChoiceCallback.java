/*
 * Turns a chosen face option into the next options screen of FilterFactoryActivity. partId picks
 * the eye menu (0) or the cheek menu (anything else). The option picks a single part, a pair or,
 * for eyes, glasses. Choices are read from and cleared in the shared static filterModel, so
 * changes made here are seen by every screen that reads it.
 */
package app.listeners;

import android.net.Uri;

import app.colors.FacePart;
import app.colors.OptionSelectListener;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;

public final class FilterChoiceCallback implements OptionSelectListener {
    /**
     * 0 means the eye menu; every other value, including negatives, means the cheek menu.
     */
    public final int partId;
    public final FilterFactoryActivity activity;
    public final FacePart part;

    public FilterChoiceCallback(FilterFactoryActivity interfaceAct, FacePart part, int i) {
        this.partId = i;
        this.activity = interfaceAct;
        this.part = part;
    }

    @Override
    public final void onOptionSelected(int option) {
        int i = this.partId;

        FacePart part = this.part;
        FilterFactoryActivity activity = this.activity;
        switch (i) {
            case 0:
                // Option 0 edits just the part passed in. part leftEye loads the left-eye model,
                // and any other part loads the right-eye model.
                if (option != 0) {
                    if (option == 1) {
                        Uri uri = FilterFactoryActivity.pendingUri;
                        FilterFaceModel.Eye leftEye = FilterFactoryActivity.filterModel.leftEye;
                        if (leftEye != null) {
                            // For the paired choice, if the stored left eye reports isntTwo, both
                            // eyes are cleared so the pair starts empty. The sameEyes screen then
                            // receives leftEye, which may be null.
                            if (leftEye.isntTwo()) {
                                FilterFaceModel filterFaceModel = FilterFactoryActivity.filterModel;
                                filterFaceModel.leftEye = null;
                                filterFaceModel.rightEye = null;
                            }
                        }
                        activity.showFaceOptions(FacePart.sameEyes, FilterFactoryActivity.filterModel.leftEye);
                        return;
                    } else if (option == 2) {
                        Uri uri2 = FilterFactoryActivity.pendingUri;
                        // Option 2 opens the glasses options with the stored glass model; options
                        // above 2 do nothing.
                        activity.showFaceOptions(FacePart.eyeGlass, FilterFactoryActivity.filterModel.glass);
                        return;
                    } else {
                        return;
                    }
                } else {
                    Uri uri3 = FilterFactoryActivity.pendingUri;
                    activity.showFaceOptions(part, part == FacePart.leftEye ? FilterFactoryActivity.filterModel.leftEye : FilterFactoryActivity.filterModel.rightEye);
                    return;
                }
            default:
                // The cheek menu handles only options 0 and 1, so option 2 does nothing here.
                if (option != 0) {
                    if (option == 1) {
                        Uri uri4 = FilterFactoryActivity.pendingUri;
                        FilterFaceModel.Cheek leftCheek = FilterFactoryActivity.filterModel.leftCheek;
                        if (leftCheek != null) {
                            if (leftCheek.isntTwo()) {
                                FilterFaceModel filterFaceModel2 = FilterFactoryActivity.filterModel;
                                filterFaceModel2.leftCheek = null;
                                filterFaceModel2.rightCheek = null;
                            }
                        }
                        // Same pairing rule as eyes: an isntTwo left cheek clears both cheeks
                        // before the bothCheeks screen opens.
                        activity.showFaceOptions(FacePart.bothCheeks, FilterFactoryActivity.filterModel.leftCheek);
                        return;
                    }
                    return;
                }
                Uri uri5 = FilterFactoryActivity.pendingUri;
                // part leftCheek loads the left-cheek model; any other part loads the right cheek.
                activity.showFaceOptions(part, part == FacePart.leftCheek ? FilterFactoryActivity.filterModel.leftCheek : FilterFactoryActivity.filterModel.rightCheek);
                return;
        }
    }
}
