package app.glide

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.gms.internal.ads.j8_2
import com.google.android.gms.internal.ads.s8_2
import com.google.android.gms.internal.ads.v8_2
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.e7_2

/**
 * MediaHelper's merged arms that nothing calls: the ads SDK's bundled extractor factory (its extractors v8_2, j8_2,
 * s8_2), a measurement flag read and a zd.i_2 call. They are internals of Play services with no public names, so
 * they stand apart from MediaHelper and out of the build.
 */
class MediaHelperUncalled : ExtractorsFactory {

  /** Supplies the measurement flag as a long. */
  object LongFlagSupplier {
    fun zza(): Any {
      c7_2.b.zza() as e7_2
      return e7_2.s.b() as Long
    }
  }

  fun zza(item: Any?) {
    (item as zd.i_2).zzb()
  }

  /**
   * Each call returns new instances.
   */
  override fun createExtractors(): Array<Extractor> {
    return arrayOf(v8_2(), j8_2(), s8_2())
  }
}
