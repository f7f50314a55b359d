/*
 * Subclasses Glide's RequestBuilder so that loading, option and listener calls in a chain produce
 * this builder type. Each method forwards to the superclass and casts the result to GlideRequest,
 * so a cast succeeds only while the superclass hands back an instance of this class. Several
 * overrides still declare RequestBuilder or BaseRequestOptions as their return type even though
 * they cast, so callers of those methods see the wider type and must cast again to reach
 * GlideRequest-only methods. Instances are created in GlideRequests.as.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

@SuppressWarnings({"ALL", "rawtypes"})
public final class GlideRequest extends com.bumptech.glide.RequestBuilder {
  public GlideRequest(
      @NonNull com.bumptech.glide.Glide glide,
      @NonNull com.bumptech.glide.RequestManager requestManager,
      @NonNull Class requestOptions,
      @NonNull Context context) {
    // The third argument receives the resource class that GlideRequests.as supplies.
    super(glide, requestManager, requestOptions, context);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable Uri uri) {
    // Each overload goes through super.load.
    return (GlideRequest) super.load(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable File file) {
    return (GlideRequest) super.load(file);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable String string) {
    return (GlideRequest) super.load(string);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable Object model) {
    // Only this overload and the Integer overload declare GlideRequest as their result; the Uri,
    // File, String and Bitmap overloads declare the wider RequestBuilder.
    return (GlideRequest) super.load(model);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable Bitmap bitmap) {
    return (GlideRequest) super.load(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest clone() {
    return (GlideRequest) super.clone();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest optionalCenterInside() {
    // The optional form applies center-inside scaling only where the resource type has a matching
    // transformation and skips the rest, while centerInside further down requires one.
    return (GlideRequest) super.optionalCenterInside();
  }

  /** {@inheritDoc} */
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions newRequest) {
    // This is not an override but a second name that calls the superclass apply directly, so it
    // bypasses the apply override below.
    return (GlideRequest) super.apply(newRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder apply(@NonNull com.bumptech.glide.request.BaseRequestOptions options) {
    return (GlideRequest) super.apply(options);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder listener(@Nullable com.bumptech.glide.request.RequestListener listener) {
    // Glide's listener replaces any listeners set so far, whereas addListener further down appends
    // one to them.
    return (GlideRequest) super.listener(listener);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest circleCrop() {
    return (GlideRequest) super.circleCrop();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideRequest) super.downsample(strategy);
  }



  @Override
  @NonNull
  @CheckResult
  public GlideRequest override(
      int width, int height) {
    return (GlideRequest) super.override(width, height);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult"})
  public GlideRequest applyTransforms(
      @NonNull com.bumptech.glide.load.Transformation... transformations) {
    // A varargs form of the array overload below; both reach the same superclass method, and
    // calling it with no arguments passes an empty array.
    return (GlideRequest) super.transform(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation[] transformations) {
    return (GlideRequest) super.transform(transformations);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest fitCenter() {
    return (GlideRequest) super.fitCenter(
        );
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest centerCrop() {
    return (GlideRequest) super.centerCrop(
        );
  }



  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest placeholder(@DrawableRes int resourceId) {
    return (GlideRequest) super.placeholder(resourceId);
  }



  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions signature(@Nullable com.bumptech.glide.load.Key signature) {
    return (GlideRequest) super.signature(signature);
  }

  /**
  * Applies the superclass {@code w} with the given value.
  */
  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult", "WeakerAccess"})
  public GlideRequest i0(
      boolean value) {
    // Passes value through unchanged.
    return (GlideRequest) super.skipMemoryCache(value);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions skipMemoryCache(boolean value) {
    // Delegates to i0, which calls the superclass skipMemoryCache, so any change to i0 also
    // changes this method.
    return i0(value);
  }


  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions dontTransform() {
    return (GlideRequest) super.dontTransform();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions optionalFitCenter() {
    return (GlideRequest) super.optionalFitCenter();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions optionalCenterCrop() {
    return (GlideRequest) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions autoClone() {
    return (GlideRequest) super.autoClone();
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions centerInside() {
    return (GlideRequest) super.centerInside();
  }

  @NonNull
  public com.bumptech.glide.request.BaseRequestOptions copy() {
    // Uses this class's clone, so the copy is a GlideRequest even though its declared type is
    // BaseRequestOptions.
    return clone();
  }

  @Override
  @NonNull
  public com.bumptech.glide.request.BaseRequestOptions lock() {
    super.lock();
    // Returning this, not the superclass result, hands the same builder object back to the caller.
    return this;
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest transform(@NonNull com.bumptech.glide.load.Transformation transformation) {
    return (GlideRequest) super.transform(transformation);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
    return (GlideRequest) super.set(option, value);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public com.bumptech.glide.request.BaseRequestOptions decode(@NonNull Class decodeClass) {
    // The raw Class parameter accepts any class without a generic check.
    return (GlideRequest) super.decode(decodeClass);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest diskCacheStrategy(
      @NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequest) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest addListener(@NonNull com.bumptech.glide.request.RequestListener listener) {
    return (GlideRequest) super.addListener(listener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest transition(@NonNull com.bumptech.glide.TransitionOptions thumbRequest) {
	  // Sets the transition options used when the loaded resource is displayed.
	  return (GlideRequest) super.transition(thumbRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable Integer drawable) {
	  // Glide's load(Integer) overload treats the Integer model as a resource id.
	  return (GlideRequest) super.load(drawable);
  }

}
