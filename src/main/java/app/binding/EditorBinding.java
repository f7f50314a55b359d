/*
 * Holds the editor's six views and exposes them again under alias fields, so code using either
 * name reaches the same view objects. The constructor sets each alias from its source, and all
 * fields are final, so the aliases cannot drift apart.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.custom_view.AddErraseImageView;

/**
 * Base binding for the editor screen.
 */
public abstract class EditorBinding extends ViewDataBinding {

    public EditorBinding(Object bindingComponent ,
                            View root ,
                            final FrameLayout containerLayout,
                            final View overlayView,
                            final AddErraseImageView drawView,
                            final FrameLayout toolsLayout,
                            final FrameLayout previewLayout,
                            final RecyclerView listView
    ) {

        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
        this.overlayView = overlayView;
        this.drawView = drawView;
        this.toolsLayout = toolsLayout;
        this.previewLayout = previewLayout;
        this.listView = listView;
        // Four aliases share containerLayout, rootFrame is toolsLayout, mainImage and editImage
        // are drawView, and toolsList is listView; overlayView and previewLayout have no alias.
        this.editCanvas = containerLayout;
        this.activityEdit = containerLayout;
        this.editContainer = containerLayout;
        this.imageContainer = containerLayout;
        this.rootFrame = toolsLayout;
        this.mainImage = drawView;
        this.editImage = drawView;
        this.toolsList = listView;
    }

    /** The names the editor and its helpers use for the same views. */
    public final FrameLayout editCanvas, activityEdit, editContainer, imageContainer, rootFrame;
    public final AddErraseImageView mainImage, editImage;
    public final RecyclerView toolsList;

    public final FrameLayout containerLayout;
    public final View overlayView;
    public final AddErraseImageView drawView;
    public final FrameLayout toolsLayout;
    public final FrameLayout previewLayout;
    public final RecyclerView listView;
}
