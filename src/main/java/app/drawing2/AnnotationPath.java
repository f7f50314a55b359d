package app.drawing2;

import android.graphics.Path;

import java.io.Serializable;

/**
 * Path that implements Serializable
 */
public final class AnnotationPath extends Path implements Serializable {
}
