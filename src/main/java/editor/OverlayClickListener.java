package editor;

import android.view.View;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;

/**
 * The flip and delete handles of an added image, told apart by tag: "iv_flip" mirrors the image
 * (with its blur layer) horizontally, "iv_delete" removes the image from the canvas.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final FrameLayout container;
    public final AddErraseImageView imageView;

    public OverlayClickListener(EditActivity activity, FrameLayout container, AddErraseImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if ("iv_flip".equals(tag)) {
            container.setScaleX(-container.getScaleX());
        } else if ("iv_delete".equals(tag)) {
            if (imageView.getListner() != null) imageView.getListner().onRemove();
        }
    }
}
