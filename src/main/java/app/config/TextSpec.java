/*
 * Mutable text settings: a title and subtitle that start as empty strings, plus a priority and a
 * count.
 */
package app.config;

public final class TextSpec {
    public String title = "";
    public String subtitle = "";
    public int priority;
    public int count;
}
