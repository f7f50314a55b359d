/*
 * Turns a filter-strip id into a new GPUImage filter, with a fresh instance on each call so no
 * filter state is shared between uses. The ids are sparse: only the listed numbers have a case,
 * and every other id, such as 18 or 20, falls to the base GPUImageFilter, which passes the picture
 * through unchanged. The context argument is not read by any case.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The effect behind each number of the camera's filter strip (the ids StickerAdapter lists).
 * 1 is the plain image; an unknown id also gives the plain image. 79 is the glass sphere, whose
 * picture comes out upside down (FilterImageTask turns it back).
 */
public final class FilterEffects {
    /**
     * No instances are made; createFilter is used statically.
     */
    private FilterEffects() {
    }

    public static GPUImageFilter createFilter(Context context, int id) {
        switch (id) {
            case 2: return new GPUImageGrayscaleFilter();
            case 3: return new GPUImageSepiaToneFilter();
            // Contrast 1.0 leaves the image as it is, so 1.6 stretches tones away from mid-grey.
            case 4: return new GPUImageContrastFilter(1.6f);
            // Saturation 1.0 leaves colours unchanged and 0 turns them grey, so 1.8 strengthens
            // them.
            case 5: return new GPUImageSaturationFilter(1.8f);
            case 6: return new GPUImageVibranceFilter(1.2f);
            case 7: return new GPUImageColorInvertFilter();
            // GPUImage takes colour temperature in kelvin around a neutral 5000, so 3500 gives a
            // cooler, bluer picture, and tint 0 leaves green-magenta alone. Case 17 uses 7000 for
            // the warm version.
            case 8: return new GPUImageWhiteBalanceFilter(3500f, 0f);
            case 9: return new GPUImageSketchFilter();
            case 10: return new GPUImageToonFilter();
            case 11: return new GPUImageSmoothToonFilter();
            case 12: return new GPUImageEmbossFilter();
            // Six levels per colour channel, which gives flat bands of colour.
            case 13: return new GPUImagePosterizeFilter(6);
            case 14: return new GPUImageCrosshatchFilter();
            case 15: return new GPUImageHalftoneFilter();
            case 16: return new GPUImageCGAColorspaceFilter();
            case 17: return new GPUImageWhiteBalanceFilter(7000f, 0f);
            case 19: return new GPUImageKuwaharaFilter();
            case 24: return new GPUImageSobelEdgeDetectionFilter();
            case 25: return new GPUImageLaplacianFilter();
            case 28: return new GPUImagePixelationFilter();
            // Pixels brighter than half luminance turn white and the rest turn black.
            case 33: return new GPUImageLuminanceThresholdFilter(0.5f);
            case 37: return new GPUImageSwirlFilter();
            case 38: return new GPUImageVignetteFilter();
            case 62: return new GPUImageMonochromeFilter();
            case 67: return new GPUImageFalseColorFilter();
            // Rotates every hue by 90 degrees around the colour wheel.
            case 68: return new GPUImageHueFilter(90f);
            case 69: return new GPUImageSolarizeFilter();
            case 70: return new GPUImageHazeFilter();
            // Exposure 0 leaves the picture unchanged, so 0.6 brightens the whole picture.
            case 74: return new GPUImageExposureFilter(0.6f);
            // Each channel is raised to the power 1.6, which darkens mid-tones: a mid-grey of 0.5
            // becomes about 0.33, while black and white stay where they are.
            case 75: return new GPUImageGammaFilter(1.6f);
            // Multiplies red by 1.2, green by 0.9 and blue by 0.8, which shifts the picture toward
            // warm tones; a red that would pass full strength is clipped at full.
            case 76: return new GPUImageRGBFilter(1.2f, 0.9f, 0.8f);
            case 79: return new GPUImageGlassSphereFilter();
            // Sharpness 0 means none, so 2 gives strong sharpening.
            case 82: return new GPUImageSharpenFilter(2f);
            // Id 1 and every id without a case land here.
            default: return new GPUImageFilter();
        }
    }
}
