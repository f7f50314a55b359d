package app.core;

public abstract class DefaultFlags {

    public static final Boolean trueFlag = Boolean.TRUE;

}
