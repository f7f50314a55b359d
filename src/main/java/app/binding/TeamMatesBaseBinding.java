/*
 * Base binding for a team block: a LinearLayout container that holds a team name text and a
 * RecyclerView of teammates, stored once by the constructor with no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TeamMatesBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RecyclerView teamMatesRecycler;
    public final TextView teamNameView;
    public TeamMatesBaseBinding(Object object, View view, LinearLayout container, RecyclerView teamMatesRecycler, TextView teamNameView) {
        super(object, view, 0);
        this.container = container;
        this.teamMatesRecycler = teamMatesRecycler;
        this.teamNameView = teamNameView;
    }


}
