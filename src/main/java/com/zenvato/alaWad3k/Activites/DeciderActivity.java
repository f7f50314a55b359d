/*
 * Picks the first screen at launch from the stored isSlideShown flag, which defaults to false.
 * True opens MainActivity; false opens WalkThroughActivity.
 */
package com.zenvato.alaWad3k.Activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;

public class DeciderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, PreferenceStore.get("isSlideShown", Boolean.valueOf(false)).booleanValue()? MainActivity.class: WalkThroughActivity.class));
        // Finishing here keeps this screen out of the back stack, so Back from the chosen screen
        // does not return to it.
        finish();
    }
}
