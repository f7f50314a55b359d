/*
 * Callback with one method that receives an int for a selected option.
 */
package app.colors;

public interface OptionSelectListener
{
    void onOptionSelected(int which);
}
