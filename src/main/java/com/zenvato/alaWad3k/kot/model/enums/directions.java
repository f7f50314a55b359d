/*
 * Four plain constants naming sides, with no fields or methods.
 */
package com.zenvato.alaWad3k.kot.model.enums;

public enum  directions {

    left , right ,top , bottom

}
