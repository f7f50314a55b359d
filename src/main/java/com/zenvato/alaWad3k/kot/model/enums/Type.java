/*
 * Fourteen plain constants; only name and order distinguish them.
 */
package com.zenvato.alaWad3k.kot.model.enums;

public enum Type {

   NinePatchMask ,Grayscale ,RoundedCorners ,Blur
  ,Toon ,Sepia ,Contrast ,Invert ,Pixel ,Sketch ,Swirl ,Brightness ,Kuawahara ,Vignette

}
