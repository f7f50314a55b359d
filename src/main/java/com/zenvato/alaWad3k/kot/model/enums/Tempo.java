/*
 * Four plain constants; Tempo.Tempo repeats the enum's own name.
 */
package com.zenvato.alaWad3k.kot.model.enums;

public enum Tempo {
    ImageToCut ,
    FileToPut ,
    CutImage ,
    Tempo
}
