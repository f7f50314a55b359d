/*
 * Asks for confirmation before leaving erase or adjust mode. A cancel tag shows the erase texts
 * with the key erase, and any other tag shows the done texts with the key done_change.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.View;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialogs.DialogUtils;

final class EditActivity$27 implements View.OnClickListener {
    final EditActivity activity;
    EditActivity$27(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        Boolean isCancel = v.getTag().toString().equals("cancel");
        DialogUtils.showConfirmDialog(activity,
                isCancel.booleanValue()?R.string.title_install_cancel:R.string.title_install, isCancel.booleanValue()?R.string.sure_erase:R.string.sure_done,
                isCancel.booleanValue()?"erase":"done_change");
        // Both mode flags are cleared as soon as the dialog is shown, before the user answers it.
        activity.isErasing = false;
        activity.isAdjusting = false;
    }
}
