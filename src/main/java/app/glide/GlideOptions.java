package app.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each override casts the superclass result back to GlideOptions, so it holds only while the
 * superclass hands back an instance of this class.
 */
@SuppressWarnings({"ALL", "rawtypes"})
public final class GlideOptions extends d9.g_2 {

  /** {@inheritDoc} */
  @Override
  @CheckResult
  public GlideOptions a(d9.a_2 o) {
    // GlideRequests.s relies on this to wrap options that are not GlideOptions.
    return (GlideOptions) super.a(o);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 C() {
    return (GlideOptions) super.C();
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 b() {
    return (GlideOptions) super.b();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 n() {
    return (GlideOptions) super.n();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public d9.a_2 r() {
    return (GlideOptions) super.r();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @CheckResult
  public d9.a_2 h() {
    return (GlideOptions) super.h();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 i(x8.m_2 downsampleStrategy) {
    return (GlideOptions) super.i(downsampleStrategy);
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 y(@NonNull o8.n_2 transformation) {
    // This goes through z with true rather than super.y, so it does not share super.y's path.
    return (GlideOptions) z(transformation, true);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 u(@NonNull o8.i_2 option, @NonNull Object value) {
    return (GlideOptions) super.u(option, value);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 f(@NonNull Class decodeClass) {
    return (GlideOptions) super.f(decodeClass);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 g(
      @NonNull q8.o_2 strategy) {
    return (GlideOptions) super.g(strategy);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 v(@Nullable o8.f_2 signature) {
    return (GlideOptions) super.v(signature);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public d9.a_2 m() {
    return (GlideOptions) super.m();
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 q(@DrawableRes int resourceId) {
    return (GlideOptions) super.q(resourceId);
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 p(
      int width, int height) {
    return (GlideOptions) super.p(width, height);
  }

  // The flag is always applied as true.
  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult", "WeakerAccess"})
  @Override
  public d9.a_2 w(
      boolean value) {
    return (GlideOptions) super.w(true);
  }
  
  /** {@inheritDoc} */
  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  public d9.a_2 l() {
    return (GlideOptions) super.l();
  }

  @Override
  @NonNull
  @SuppressWarnings({"unchecked", "CheckResult"})
  public Object clone() {
    // clone goes through d_3, so both copies follow the same path and are GlideOptions.
    return (GlideOptions) super.d_3();
  }

  @Override
  @NonNull
  public d9.a_2 d_3() {
    return (GlideOptions) super.d_3();
  }

  @Override
  @NonNull
  public d9.a_2 k() {
    // k sets e0 on this instance and returns it, not a copy, so later changes reach every holder
    // of this object.
    e0 = true;
    return this;
  }
}
