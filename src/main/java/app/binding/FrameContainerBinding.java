package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Base with two frame containers. CollageBinding passes its root frame as the primary container.
 */
public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding{
	public final FrameLayout primaryContainer;
	public final FrameLayout secondaryContainer;
	
	public FrameContainerBinding(Object vm,View root,FrameLayout primaryContainer,FrameLayout secondaryContainer){
		super(vm,root,0);
		this.primaryContainer=primaryContainer;
		this.secondaryContainer=secondaryContainer;
	}

	/** The collage's cell frame under the name its layout listener uses. */
	public FrameLayout getContainer(){
		return secondaryContainer;
	}

	/** The collage's cell frame (percentCollageLay). */
	public FrameLayout getCollageFrame(){
		return secondaryContainer;
	}
}
