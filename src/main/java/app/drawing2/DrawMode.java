/*
 * Lists the drawing modes an annotation can have: draw, text or eraser.
 */
package app.drawing2;

public enum DrawMode {
    DRAW, TEXT, ERASER
}
