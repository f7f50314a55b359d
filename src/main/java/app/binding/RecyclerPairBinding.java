/*
 * Abstract binding for a screen with two RecyclerViews, two text inputs, two buttons and three
 * divider views, plus a ComicBgFragment model that starts null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.ComicBgFragment;

public abstract class RecyclerPairBinding extends ViewDataBinding {
    public final Button buttonOne;
    public final Button buttonTwo;
    public final View bottomDivider;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public ComicBgFragment mViewModel;
    public final View middleDivider;
    public final AppCompatEditText filterInput;
    public final AppCompatEditText searchInput;
    public final View topDivider;

    /**
     * Positional order: three dividers top to bottom, the search input, both buttons, both lists,
     * then the filter input. The two EditTexts sit at opposite ends of the list, and confusing
     * them still compiles.
     */
    public RecyclerPairBinding(Object obj, View view, View view2, View view3, View view4, AppCompatEditText appCompatEditText, Button button, Button button2, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatEditText appCompatEditText2) {
        super(obj, view, 0);
        this.topDivider = view2;
        this.middleDivider = view3;
        this.bottomDivider = view4;
        this.searchInput = appCompatEditText;
        this.buttonOne = button;
        this.buttonTwo = button2;
        this.listOne = recyclerView;
        this.listTwo = recyclerView2;
        this.filterInput = appCompatEditText2;
    }

}
