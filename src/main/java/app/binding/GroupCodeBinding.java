/*
 * Holds final references to two images, three text views, a LinearLayout and a participants
 * RecyclerView, assigned once in the constructor for a concrete subclass to supply. It declares no
 * bound variables, and the zero passed to the base constructor means that no observable fields are
 * tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupCodeBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView image;

    public final TextView barcode;

    public final LinearLayout code;

    public final TextView leader;

    public final TextView leaderName;

    public final ImageView leaderProfile;

    public final RecyclerView participantsRv;

    public GroupCodeBinding(Object _bindingComponent, View _root, ImageView image,
            TextView barcode, LinearLayout code, TextView leader, TextView leaderName, ImageView leaderProfile,  RecyclerView participantsRv) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.barcode = barcode;
        this.code = code;
        this.leader = leader;
        this.leaderName = leaderName;
        this.leaderProfile = leaderProfile;
        this.participantsRv = participantsRv;
    }

}
