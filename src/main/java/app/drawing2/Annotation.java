/*
 * Serializable record of one annotation's mode, shape, path, paint and endpoints; current is a
 * shared static slot.
 */
package app.drawing2;

import java.io.Serializable;

public final class Annotation implements Serializable {
    public DrawMode drawMode = null;
    public ShapeType shapeType = null;

    public AnnotationPath path;
    public AnnotationPaint paint;

    public float startX, startY, endX, endY;

    public static Annotation current;
}
