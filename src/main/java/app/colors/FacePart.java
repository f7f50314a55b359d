/*
 * Twelve face regions and groupings, in their declared order.
 */
package app.colors;

public enum FacePart {nose, lib, face, forehead, babyona, leftEye, rightEye, sameEyes, eyeGlass,
    leftCheek, rightCheek, bothCheeks}
