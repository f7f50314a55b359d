/*
 * Ten plain constants with no fields or methods, mixed in case.
 */
package com.zenvato.alaWad3k.kot.model.enums;

public enum UtilityTypes {

    Text ,Image ,EditMainImage ,Drawing ,ColorDisable  ,enableColorLay ,FillDraw, DisableBlurWhole , MainBlur,AddedBlur
}
