/*
 * Lists the shape types an annotation can use, from pen to ellipse.
 */
package app.drawing2;

public enum ShapeType {
    PEN, LINE, ARROW, RECTANGLE, CIRCLE, ELLIPSE
}
