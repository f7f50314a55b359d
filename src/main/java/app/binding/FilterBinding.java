/*
 * Holds a filter screen's twelve buttons, three images, a container and a title label, plus the
 * FilterFactoryActivity that serves as click handler. The positional getters give callers a fixed
 * order over the buttons and images that differs from both the field names and the constructor's
 * parameter order. getActivity and setActivity read and write the same clickHandlers field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;

public abstract class FilterBinding extends androidx.databinding.ViewDataBinding {

    public final Button contrast;

    public final Button equalizeHistogram;

    public final ImageView eqImage;

    public final ImageView eraserImage;

    public final Button eraserShape;

    public final ImageView eraseSizeImage;

    public final RelativeLayout filtersContainer;

    public final Button image;

    public final Button originalImage;

    public final Button photAub;

    public final Button photoEffectMono;

    public final Button photoEffectNegativeImage;

    public final Button photoEffectNone;

    public final Button sepia;

    public final TextView topLabel;

    public final Button usualySize;

    public final Button wide;

    /**
     * Can be assigned directly or through setActivity; both routes set this same field, and
     * nothing here triggers a rebind when it changes.
     */
    public FilterFactoryActivity clickHandlers;

    public FilterBinding(Object _bindingComponent, View _root, Button contrast,
            Button equalizeHistogram, ImageView eqImage, ImageView eraserImage, Button eraserShape, ImageView eraseSizeImage, RelativeLayout filtersContainer, Button image, Button originalImage, Button photAub, Button photoEffectMono,  Button photoEffectNegativeImage, Button photoEffectNone, Button sepia, TextView topLabel,
            Button usualySize, Button wide) {
        // The final 0 tells ViewDataBinding that there are no observable local fields to track.
        super(_bindingComponent, _root, 0);
        this.contrast = contrast;
        this.equalizeHistogram = equalizeHistogram;
        this.eqImage = eqImage;
        this.eraserImage = eraserImage;
        this.eraserShape = eraserShape;
        this.eraseSizeImage = eraseSizeImage;
        this.filtersContainer = filtersContainer;
        this.image = image;
        this.originalImage = originalImage;
        this.photAub = photAub;
        this.photoEffectMono = photoEffectMono;
        this.photoEffectNegativeImage = photoEffectNegativeImage;
        this.photoEffectNone = photoEffectNone;
        this.sepia = sepia;
        this.topLabel = topLabel;
        this.usualySize = usualySize;
        this.wide = wide;
    }

    // The views by their order in the layout (buttons in slots 1-9 and 13-15, images in 10, 12, 16).
    public Button getFirstButton() {
        return contrast;
    }

    public Button getSecondButton() {
        return photoEffectNegativeImage;
    }

    public Button getThirdButton() {
        return photoEffectMono;
    }

    public Button getFourthButton() {
        return wide;
    }

    public Button getFifthButton() {
        return image;
    }

    public Button getSixthButton() {
        return photAub;
    }

    public Button getSeventhButton() {
        return usualySize;
    }

    public Button getEighthButton() {
        return equalizeHistogram;
    }

    public Button getNinthButton() {
        return sepia;
    }

    public Button getTenthButton() {
        return originalImage;
    }

    public Button getEleventhButton() {
        return photoEffectNone;
    }

    public Button getTwelfthButton() {
        return eraserShape;
    }

    /**
     * The image order is eraseSizeImage, eqImage, eraserImage. filtersContainer and topLabel have
     * no positional getter.
     */
    public ImageView getFirstImage() {
        return eraseSizeImage;
    }

    public ImageView getSecondImage() {
        return eqImage;
    }

    public ImageView getThirdImage() {
        return eraserImage;
    }

    /**
     * Returns whatever was last assigned, which is null until setActivity is called or
     * clickHandlers is written directly.
     */
    public FilterFactoryActivity getActivity() {
        return clickHandlers;
    }

    public void setActivity(FilterFactoryActivity activity) {
        clickHandlers = activity;
    }
}
