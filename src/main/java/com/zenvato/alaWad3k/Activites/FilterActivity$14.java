/*
 * Supplies the camera source's shutter callback; it holds only the activity and adds no handling
 * code.
 */
package com.zenvato.alaWad3k.Activites;

import com.zenvato.alaWad3k.Camera.CameraSource;

final class FilterActivity$14 implements CameraSource.ShutterCallback {
    final FilterActivity activity;

    FilterActivity$14(FilterActivity activity) {
        this.activity = activity;
    }
}
