package app.core;

public abstract class DefaultFlags {

    public static final Boolean trueFlag = Boolean.TRUE;

    // this build is the Google-services (GMS) flavour
    public static final boolean isGmsFlavor = true;

}
