/*
 * One seek-bar listener serves three dialog fragment types. kind selects the fragment cast and the
 * values a slider change writes. Kind 0 stores effect levels and limits, kind 1 recolours a
 * preview bitmap, and any other kind adjusts an editor image and resets its other sliders.
 */
package app.colors;

import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;

import app.codec.holder.BitmapUtils;
import app.ui.listeners.EmptySeekBarListener;
import app.utils.ImageUtils;

public final class SeekBarListener extends EmptySeekBarListener {

    public final int kind;
    public final DialogFragment fragment;

    public SeekBarListener(DialogFragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged (final SeekBar seekBar, final int progress, final boolean b) {
        // kind must match the fragment's real type, or the cast in that branch throws
        // ClassCastException.
        switch (kind) {

            case 0: {

                final int id = seekBar.getId();
                // In kind 0, only the radius and scale bars have an effect; changes from any other
                // bar are ignored.
                if (id != R.id.radius) {
                    if (id == R.id.scale) {
                        final ImageEffectFragment thisFragment = (ImageEffectFragment) fragment;
                        thisFragment.binding.alphaLabel.setText((CharSequence) String.valueOf(progress));
                        // The scale bar's meaning depends on the selected tab: 0 for tint, 1 for
                        // strength, and the default branch, tab 2 or any other, for alpha. The
                        // label always shows the raw progress.
                        switch (thisFragment.selectedTab) {
                            default: {
                                thisFragment.alphaLevel = progress;
                                // Each step adds 0.005, so progress 100 gives 0.5 and progress 0
                                // gives 0.0.
                                thisFragment.bottomLimit = progress * 0.005F + 0.0F;
                                break;
                            }
                            case 1: {
                                thisFragment.strengthLevel = progress;
                                // The strength limit is shifted by -0.5: progress 0 gives -0.5,
                                // 100 gives 0.0, and 200 gives 0.5.
                                thisFragment.topLimit = progress * 0.005F + -0.5F;
                                break;
                            }
                            case 0: {
                                thisFragment.tintLevel = progress;
                                thisFragment.rightLimit = progress * 0.005F + 0.0F;
                                break;
                            }
                        }
                    }
                } else {
                    final ImageEffectFragment thisFragment2 = (ImageEffectFragment) fragment;
                    thisFragment2.binding.brightnessLabel.setText((CharSequence) String.valueOf(progress));
                    // The radius bar sets leftLimit with the same 0.005 step: progress 40 gives
                    // 0.2.
                    thisFragment2.leftLimit = progress * 0.005F + 0.0F;
                }
                return;
            }
            case 1: {
                final GlowColorFragment thisFragment4 = (GlowColorFragment)fragment;

                // Kind 1 does nothing until a live preview bitmap exists, so tinting never reads a
                // recycled source.
                if (thisFragment4.previewBitmap != null && !thisFragment4.previewBitmap.isRecycled()) {
                    switch (seekBar.getId()) {

                        case R.id.colorSlider: {
                            // Hue is centred on the bar: progress 180 gives 0, progress 0 gives
                            // -180.
                            thisFragment4.hue =  progress  * 1 - 180;
                            break;
                        }
                        case R.id.colorSlider_Sa: {
                            // Saturation is centred at progress 100: progress 150 gives 50.
                            thisFragment4.saturation = progress  * 1 - 100;
                            break;
                        }
                        case R.id.colorSliderBRi: {
                            // Brightness is inverted: progress 30 gives 70, and progress 100 gives
                            // 0.
                            thisFragment4.brightness = -(progress * 1 - 100);
                            break;
                        }
                    }

                    // The previous result is released before a new one is made from the unchanged
                    // preview, so repeated slider moves do not stack effects.
                    BitmapUtils.recycle(thisFragment4.cachedBitmap);
                    thisFragment4.cachedBitmap = ImageUtils.tintBitmap(thisFragment4.hue, thisFragment4.saturation, thisFragment4.brightness, thisFragment4.previewBitmap);
                    // tintBitmap may return null; the image view then keeps its current bitmap.
                    if (thisFragment4.cachedBitmap != null) {
                        thisFragment4.previewImage.setImageBitmap(thisFragment4.cachedBitmap);
                    }
                }

                return;
            }
            default: {

                final EditImageFragment thisFragment5 = (EditImageFragment) fragment;
                if(thisFragment5.savedBitmap != null && !thisFragment5.savedBitmap.isRecycled()) {
                    if(seekBar.getId() == R.id.colorSlider) {
                        // In the default kind, only the colour slider is handled, with the same
                        // centring as the hue slider: progress 200 gives 20.
                        thisFragment5.offsetStart = progress * 1 - 180;
                        BitmapUtils.recycle(thisFragment5.tempBitmap);
                        thisFragment5.tempBitmap = ImageUtils.tintBitmap(thisFragment5.offsetStart, -250.0F, -250.0F, thisFragment5.savedBitmap);
                        if(thisFragment5.tempBitmap != null) {
                            thisFragment5.editImageView.setImageBitmap(ImageUtils.tintBitmap(thisFragment5.offsetStart, -250.0F, -250.0F, thisFragment5.savedBitmap));
                        }
                        // The other four bars are set back to their stored defaults, with
                        // fractional parts dropped by the int cast.
                        thisFragment5.whiteBalanceBar.setProgress((int) thisFragment5.whiteBalanceDefault);
                        thisFragment5.brightnessBar.setProgress((int) thisFragment5.brightnessDefault);
                        thisFragment5.contrastBar.setProgress((int) thisFragment5.contrastDefault);
                        thisFragment5.alphaBar.setProgress((int) thisFragment5.alphaDefault);
                    }
                }

                return;
            }
        }
    }
}
