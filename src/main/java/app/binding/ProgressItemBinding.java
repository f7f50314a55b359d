/*
 * Abstract binding base holding a progress bar and a sticker image view, both set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class ProgressItemBinding extends androidx.databinding.ViewDataBinding{
	public static final int UNSET_PATH_DP_RESOURCE = 0;    
        
        public final ProgressBar progressBar; 
        public final ImageView stickerImage;
	public ProgressItemBinding(Object viewModel, View root,ProgressBar progressBar,ImageView stickerImage){
		// 0 means no observable fields are tracked.
		super(viewModel, root,0);
		this.progressBar=progressBar;
		this.stickerImage=stickerImage;
	}
}
