/*
 * Mutable layout settings: grid size, margins, padding, and font and colour names that start as
 * empty strings.
 */
package app.config;

public final class LayoutSpec {
    public int columns;
    public int rows;
    public int marginTop;
    public int marginBottom;
    public String fontName = "";
    public String colorName = "";
    public int padding;
}
