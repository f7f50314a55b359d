package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Every override casts to GlideRequest, which holds because GlideRequests.as only builds
 * GlideRequest.
 */
@SuppressWarnings({"ALL", "rawtypes"})
public final class GlideRequest extends com.bumptech.glide.RequestBuilder {
  public GlideRequest(
      @NonNull com.bumptech.glide.Glide glide,
      @NonNull com.bumptech.glide.RequestManager requestManager,
      @NonNull Class requestOptions,
      @NonNull Context context) {
    // The third argument is the resource class that GlideRequests.as passes in.
    super(glide, requestManager, requestOptions, context);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable Uri uri) {
    // The Uri, File, String and Object overloads go through S; the Bitmap and Integer ones go
    // through super.load instead.
    return (GlideRequest) S(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable File file) {
    return (GlideRequest) S(file);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder load(@Nullable String string) {
    return (GlideRequest) S(string);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable Object model) {
    return (GlideRequest) S(model);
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
  public GlideRequest c() {
    return (GlideRequest) super.c();
  }

  /** {@inheritDoc} */
  @Override
  @CheckResult
  public d9.a_2 a(d9.a_2 newRequest) {
    // a and E_2 both end in super.E_2, so they behave the same.
    return (GlideRequest) super.E_2(newRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder E_2(@NonNull d9.a_2 options) {
    return (GlideRequest) super.E_2(options);
  }

  @Override
  @NonNull
  @CheckResult
  public com.bumptech.glide.RequestBuilder D(@Nullable d9.f_2 listener) {
    return (GlideRequest) super.D(listener);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest h() {
    return (GlideRequest) super.h();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 i(x8.m_2 strategy) {
    return (GlideRequest) super.i(strategy);
  }



  @Override
  @NonNull
  @CheckResult
  public GlideRequest p(
      int width, int height) {
    return (GlideRequest) super.p(width, height);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult"})
  public GlideRequest applyTransforms(
      @NonNull o8.n_2... transformations) {
    // Varargs form of B; with an empty array the result is whatever super.B makes of it.
    return (GlideRequest) super.B(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public d9.a_2 B(@NonNull o8.n_2[] transformations) {
    return (GlideRequest) super.B(transformations);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest fitCenter() {
    // A new x8.i_2 is built on each call, so no transformation instance is shared between
    // requests.
    return (GlideRequest) s(
        x8.n_2.b, new x8.i_2(), true
        );
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest centerCrop() {
    // Unlike fitCenter, this goes through A with no boolean flag.
    return (GlideRequest) A(
        x8.n_2.c, new x8.h_2()
        );
  }



  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest q(@DrawableRes int resourceId) {
    return (GlideRequest) super.q(resourceId);
  }



  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public d9.a_2 v(@Nullable o8.f_2 signature) {
    return (GlideRequest) super.v(signature);
  }

  /**
  * Applies the superclass {@code w} with the given value.
  */
  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult", "WeakerAccess"})
  public GlideRequest i0(
      boolean value) {
    // Passes value through unchanged, unlike w, which forces true; call i0 directly to apply
    // false.
    return (GlideRequest) super.w(value);
  }

  // The flag is always applied as true.
  @Override
  @NonNull
  @CheckResult
  public d9.a_2 w(boolean value) {
    return i0(true);
  }


  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public d9.a_2 l() {
    return (GlideRequest) super.l();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 n() {
    return (GlideRequest) super.n();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public d9.a_2 r() {
    return (GlideRequest) super.r();
  }

  @Override
  @NonNull
  @CheckResult
  public d9.a_2 m() {
    return (GlideRequest) super.m();
  }

  @Override
  @NonNull
  @CheckResult
  public d9.a_2 C() {
    return (GlideRequest) super.C();
  }

  @Override
  @NonNull
  public d9.a_2 d_3() {
    // d_3 returns clone(), so the copy is a GlideRequest.
    return clone();
  }

  @Override
  @NonNull
  public d9.a_2 k() {
    // k sets e0 on this builder and returns it rather than a copy.
    e0 = true;
    return this;
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest y(@NonNull o8.n_2 transformation) {
    // This goes through z with true rather than super.y.
    return (GlideRequest) z(transformation, true);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 u(@NonNull o8.i_2 option, @NonNull Object value) {
    return (GlideRequest) super.u(option, value);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 f(@NonNull Class decodeClass) {
    return (GlideRequest) super.f(decodeClass);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public GlideRequest g(
      @NonNull q8.o_2 strategy) {
    return (GlideRequest) super.g(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest K(@NonNull h6.j_2 listener) {
    return (GlideRequest) super.K(listener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest V(@NonNull com.bumptech.glide.a_2 thumbRequest) {
	  return (GlideRequest) super.V(thumbRequest);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest load(@Nullable Integer drawable) {
	  return (GlideRequest) super.load(drawable);
  }

}
