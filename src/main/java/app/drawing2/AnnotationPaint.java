package app.drawing2;

import android.graphics.Paint;

import java.io.Serializable;

/**
 * Paint that implements Serializable
 */
public final class AnnotationPaint extends Paint implements Serializable {
}
