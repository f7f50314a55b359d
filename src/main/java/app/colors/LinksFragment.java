package app.colors;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.other.Link;
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;
import com.google.android.gms.internal.measurement.k3_2;

import app.edit.adapters.EditMenuAdapter;

/**
 * Full-screen dialog with a menu list and a banner; the ads helper is driven from the fragment's
 * callbacks.
 */
public class LinksFragment extends DialogFragment
{

    public LinearLayout containerView;
    public final k3_2 adsHelper = new k3_2(3);
    public LinksFragment() { }

    @Override
    public final void G(Bundle s)
    {
        super.G(s); r0(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup par, Bundle savedInstanceState)
    {

        View view = inf.inflate(R.layout.links_fragment, par);
        Dialog dg = mDialog; if(dg != null && dg.getWindow() != null)
        {
            Window wh = mDialog.getWindow();
            wh.requestFeature(Window.FEATURE_NO_TITLE);
            wh.setWindowAnimations(R.style.anim);
        }

        RecyclerView more = (RecyclerView) view.findViewById(R.id.main_share_container);

        t();
        more.setLayoutManager(new LinearLayoutManager(1, false));
        // The host must be a NewMainActivity, or this cast throws ClassCastException.
        NewMainActivity uiMainActivity = (NewMainActivity) q();
        EditMenuAdapter editMenu = new EditMenuAdapter(uiMainActivity);
        more.setAdapter(editMenu);

        view.findViewById(R.id.Searchoreback).setOnClickListener(new ClickDispatcher(this, 0));

        if (q() != null) {
            // containerView stays null when there is no host, and the teardown call still receives
            // it.
            containerView = (LinearLayout) view.findViewById(R.id.root_banner);
            adsHelper.c(containerView, q());
        }

        return view;
    }

    @Override
    public final void I() {
        adsHelper.l(containerView);
        Link.destroyLinks();
        mCalled = true;
    }

    @Override
    public final void M() {
        adsHelper.n();
        mCalled = true;
    }

    @Override
    public final void N() {
        mCalled = true;
        adsHelper.o();
    }

}
