/*
 * Subclasses Glide's RequestOptions so that each chained option call returns GlideOptions rather
 * than the base type, and callers can keep chaining without casts. Every override forwards to the
 * superclass and casts the result, so each cast holds only while the superclass hands back an
 * instance of this class. GlideRequests.setRequestOptions wraps any other options object in this
 * type before storing it.
 */
package app.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"ALL", "rawtypes"})
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {

  /** {@inheritDoc} */
  @Override
  @CheckResult
  public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions o) {
    // The argument can be any BaseRequestOptions; only the declared result is narrowed to this
    // class.
    return (GlideOptions) super.apply(o);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions transform(@NonNull com.bumptech.glide.load.Transformation transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
    return (GlideOptions) super.set(option, value);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions decode(@NonNull Class decodeClass) {
    return (GlideOptions) super.decode(decodeClass);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions diskCacheStrategy(
      @NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions signature(@Nullable com.bumptech.glide.load.Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public GlideOptions autoClone() {
    // This method has no @CheckResult, so lint does not flag a caller that discards the returned
    // value.
    return (GlideOptions) super.autoClone();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions override(
      int width, int height) {
    // Width and height are passed on unchecked, and any range rule is left to the superclass.
    return (GlideOptions) super.override(width, height);
  }

  // The flag is applied as given.
  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult", "WeakerAccess"})
  @Override
  public GlideOptions skipMemoryCache(
      boolean value) {
    return (GlideOptions) super.skipMemoryCache(value);
  }
  
  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult"})
  public GlideOptions clone() {
    // The cast needs the superclass copy to keep this runtime class.
    return (GlideOptions) super.clone();
  }

  @NonNull
  public GlideOptions copy() {
    // It calls super.clone directly, so it skips this class's clone override, although both end in
    // the same superclass call.
    return (GlideOptions) super.clone();
  }

  @Override
  @NonNull
  public GlideOptions lock() {
    // super.lock returns the base type, so this object is returned instead, which keeps the
    // narrowed type without a cast.
    super.lock();
    return this;
  }
}
