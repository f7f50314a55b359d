/*
 * Ties each font constant to a file name string, which is held in a final field and returned by
 * getPath, so code can find a font's file from the constant.
 */
package com.zenvato.alaWad3k.kot.model.enums;

public enum FontName {

    AlFares("al-fares.ttf"),
    BahliMyrid("MyriadArabic-Bold.otf"),
    FFYasser("ffyaseer-regular.otf"),
    CoCoon("cocon®\u0020next arabic-bold.otf"),

    Arabia("alarabiya-font.ttf"),
    DinArabic("din-next_-arabic-regular.otf"),
    Janalt("jannalt-regular.ttf"),
    STC("stc.otf"),
    Neon("neosansarabic.ttf"),
    ElmissRegualr("elmessiri-regular.ttf"),
    Haceen("hacen liner xxl.ttf"),
    NotoKufi("notokufiarabic-regular.ttf"),
    Impact("impact.ttf"),
    Asma("Asmaa Font.otf"),
    HacenEgypt("hacen egypt.ttf"),
    HacenTunis("Hacen Tunisia.ttf"),
    HacenBeiurt("hacen-beirut.ttf"),
    /**
     * Holds a different string from HacenTunis, so the two resolve to separate file names.
     */
    HacenTunisia("hacen-tunisia.ttf"),
    NotoNaskghArabic("NotoNaskhArabic-Bold.ttf"),
    Osama("Osama Font.otf");

    private final String path;

    FontName(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
