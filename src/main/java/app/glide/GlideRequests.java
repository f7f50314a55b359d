package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;

/**
 * The GlideRequest casts here hold only while the superclass builds its requests through as below.
 */
@SuppressWarnings("rawtypes")
public final class GlideRequests extends com.bumptech.glide.RequestManager {
  public GlideRequests(
      @NonNull com.bumptech.glide.Glide glide,
      @NonNull b9.f_2 lifecycle,
      @NonNull b9.l_2 treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void s(@NonNull d9.g_2 options) {
    // Options that are not GlideOptions are merged into a new GlideOptions, so super.s always
    // receives a GlideOptions.
    if (options instanceof GlideOptions) {
        super.s(options);
    } else {
        super.s(new GlideOptions().a(options));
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
  public GlideRequest e() {
    return (GlideRequest) super.e();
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
  public com.bumptech.glide.RequestBuilder f() {
    return (GlideRequest) super.f();
  }

  @NonNull
  @CheckResult
  public GlideRequest loadUri(@Nullable Uri uri) {
    // Starts from the builder f returns, not from the generic load path.
    return (GlideRequest) f().load(uri);
  }


	@Override
	    @NonNull
	    @CheckResult
	    public com.bumptech.glide.RequestBuilder as(@NonNull Class resourceClass) {
		    // Every builder made by this manager is a GlideRequest.
		    return new GlideRequest(glide, this, resourceClass, context);
	    }

}
