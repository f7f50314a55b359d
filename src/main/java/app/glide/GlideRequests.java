/*
 * Subclasses Glide's RequestManager so that the builders it hands out are GlideRequest and the
 * default options it stores are GlideOptions. The as method is the only code here that constructs
 * a GlideRequest. The load, asBitmap and asDrawable overrides only cast what the superclass
 * returns, so those casts depend on the superclass building its builders through as.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;

@SuppressWarnings("rawtypes")
public final class GlideRequests extends com.bumptech.glide.RequestManager {
  public GlideRequests(
      @NonNull com.bumptech.glide.Glide glide,
      @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
      @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
    // Options that are already GlideOptions are stored as given, and any other options are copied
    // into a new GlideOptions through apply, so later casts of the stored options succeed.
    if (options instanceof GlideOptions) {
        super.setRequestOptions(options);
    } else {
        super.setRequestOptions(new GlideOptions().apply(options));
    }
  }






  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable Object model) {
    return (GlideRequest) super.load(model);
  }

 
  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable File model) {
    return (GlideRequest) super.load(model);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull @CheckResult
  public GlideRequest asBitmap() {
    return (GlideRequest) super.asBitmap();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable @DrawableRes @RawRes Integer model) {
    return (GlideRequest) super.load(model);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable String model) {
    return (GlideRequest) super.load(model);

  }
  
  @Override
  @CheckResult
  public com.bumptech.glide.RequestBuilder asDrawable() {
    return (GlideRequest) super.asDrawable();
  }

  @NonNull
  @CheckResult
  public GlideRequest loadUri(@Nullable Uri uri) {
    // Starts from a drawable builder and then loads the Uri; the cast needs asDrawable to have
    // gone through as.
    return (GlideRequest) asDrawable().load(uri);
  }


	@Override
	    @NonNull
	    @CheckResult
	    public com.bumptech.glide.RequestBuilder as(@NonNull Class resourceClass) {
		    // Reuses this manager's Glide instance and context and passes this manager as the
		    // request manager.
		    return new GlideRequest(glide, this, resourceClass, context);
	    }

}
