/*
 * Full-screen dialog showing a vertical list filled by an EditMenuAdapter built from the host
 * NewMainActivity. It also has a back view handled by a ClickDispatcher and a banner container
 * passed to adsHelper. The pause, resume and destroy callbacks are forwarded to adsHelper.
 * onDestroy also calls Link.destroyLinks.
 */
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

public class LinksFragment extends DialogFragment
{

    public LinearLayout containerView;
    public final k3_2 adsHelper = new k3_2(3);
    public LinksFragment() { }

    @Override
    public void onCreate(Bundle s)
    {
        super.onCreate(s); setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup par, Bundle savedInstanceState)
    {

        View view = inf.inflate(R.layout.links_fragment, par);
        Dialog dg = getDialog(); if(dg != null && dg.getWindow() != null)
        {
            Window wh = getDialog().getWindow();
            wh.requestFeature(Window.FEATURE_NO_TITLE);
            wh.setWindowAnimations(R.style.anim);
        }

        RecyclerView more = (RecyclerView) view.findViewById(R.id.main_share_container);

        more.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // The host must be a NewMainActivity, otherwise this cast throws ClassCastException.
        NewMainActivity uiMainActivity = (NewMainActivity) getActivity();
        EditMenuAdapter editMenu = new EditMenuAdapter(uiMainActivity);
        more.setAdapter(editMenu);

        view.findViewById(R.id.Searchoreback).setOnClickListener(new ClickDispatcher(this, 0));

        if (getActivity() != null) {
            // containerView is assigned only when an activity is attached; onDestroy passes the
            // field on even if it is still null.
            containerView = (LinearLayout) view.findViewById(R.id.root_banner);
            adsHelper.c(containerView, getActivity());
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // The helper gets the banner container before Link.destroyLinks and before the fragment's
        // own teardown.
        adsHelper.l(containerView);
        Link.destroyLinks();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adsHelper.n();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adsHelper.o();
    }

}
