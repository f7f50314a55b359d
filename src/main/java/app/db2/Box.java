/*
 * Base for box nodes that carry an int value and a kind. Subclasses supply closing, child creation
 * and the visit steps for an Observer, while the shared helpers read bits of value and format it
 * as text.
 */
package app.db2;

import sqlite.Observer;

public abstract class Box {
    public int value;
    public final int kind;

    public Box(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public abstract void close();

    public abstract ChildBox createChild(Observer visitor);

    public abstract void visitLeaf(Observer visitor);

    public abstract void visitStart(Observer visitor);

    public abstract void visitBody(Observer visitor);

    public abstract void visitEnd(Observer visitor);

    public abstract void visitChild(Observer visitor);

    /**
     * True only when every requested bit is set. Example: value 0x5 with flags 0x4 is true, but
     * with flags 0x6 it is false.
     */
    public final boolean hasFlag(int flags) {
        return (value & flags) == flags;
    }

    @Override
    public String toString() {
        // Kinds 2 and 3 print value as four characters, and other kinds use Object's text.
        switch (kind) {
            case 2:
                return fourCcToString(value);
            case 3:
                return tagToString(value);
            default:
                return super.toString();
        }
    }

    /**
     * The mask is needed because >> keeps the sign bit. Example: 0x80000000 gives 0x80, not -128.
     */
    public static int extractVersion(int i) {
        return (i >> 24) & 0xff;
    }

    /**
     * Kind 1 and value 0, so toString falls back to Object's text.
     */
    public Box() {
        kind = 1;
    }

    /**
     * Each byte becomes one char, high byte first. Example: 0x61626364 becomes "abcd".
     */
    public static String tagToString(int i) {
        char[] cArr = new char[4];

        cArr[0] = (char) (i >> 24 & 0xFF);
        cArr[1] = (char) (i >> 16 & 0xFF);
        cArr[2] = (char) (i >> 8 & 0xFF);
        cArr[3] = (char) (i & 0xFF);

        return new String(cArr);
    }

    public static String fourCcToString(int i) {
        char[] cArr = new char[4];

        cArr[0] = (char) (i >> 24 & 0xFF);
        cArr[1] = (char) (i >> 16 & 0xFF);
        cArr[2] = (char) (i >> 8 & 0xFF);
        cArr[3] = (char) (i & 0xFF);

        return new String(cArr);
    }

    /**
     * Tests the top bit, which is set exactly when value is negative.
     */
    public final boolean isLargeSize() {
        return hasFlag(0x80000000);
    }
}
