/*
 * Shows image filter types in a three-column grid. The category field, set by the caller before
 * showing, picks the list: exactly "main" gives ten types, any other non-null value gives
 * fourteen, and null closes the dialog. The list and this fragment are handed to MultiTypeAdapter.
 * onResume sizes the window to the screen width less 40dp.
 */
package app.colors;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.enums.Type;

import java.util.ArrayList;

import app.util.DensityUtils;

public class FilterListFragment extends DialogFragment
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_filter, container);

        // The window is styled only when the fragment is shown as a dialog; it gets no title, the
        // window animation and a rounded background.
        Dialog dg = getDialog(); if(dg != null && dg.getWindow() != null)
        {
            Window wh = getDialog().getWindow();
            wh.requestFeature(Window.FEATURE_NO_TITLE);
            wh.setWindowAnimations(R.style.MyAnimation_Window);
            wh.setBackgroundDrawableResource(R.drawable.search_bar_round);
        }


        // With no category, dismiss() is called and no list is built.
        if(category == null)
        {
            dismiss();
        } else
        {

            ArrayList<Type> filters = new ArrayList<>();
            // The match is exact and case-sensitive, so any other string gets the longer list.
            if(category.equals("main")) {
                filters.add(Type.Grayscale);
                filters.add(Type.Toon);
                filters.add(Type.Sepia);
                filters.add(Type.Invert);
                filters.add(Type.Pixel);
                filters.add(Type.Sketch);
                filters.add(Type.Swirl);
                filters.add(Type.Vignette);
                filters.add(Type.Contrast);
                filters.add(Type.Blur);
            } else
            {
                filters.add(Type.NinePatchMask);
                filters.add(Type.Grayscale);
                filters.add(Type.RoundedCorners);
                filters.add(Type.Blur);
                filters.add(Type.Toon);
                filters.add(Type.Sepia);
                filters.add(Type.Contrast);
                filters.add(Type.Invert);
                filters.add(Type.Pixel);
                filters.add(Type.Sketch);
                filters.add(Type.Swirl);
                filters.add(Type.Brightness);
                filters.add(Type.Kuawahara);
                filters.add(Type.Vignette);
            }

            RecyclerView list = (RecyclerView) root.findViewById(R.id.filter_recycle_dilaog);
            getContext();
            // 3 is the span count and 1 is RecyclerView.VERTICAL, so rows fill downward three
            // items wide.
            list.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
            list.setHasFixedSize(true);
            MultiTypeAdapter adapter = new MultiTypeAdapter(this,filters);
            list.setAdapter(adapter);
        }

        return root;
    }

    public Uri imageUri;
    /**
     * category is a plain field that is not saved in arguments, so it must be set before the view
     * is created. A recreated dialog finds it null and dismisses.
     */
    public String category;

    public FilterListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            Dialog dg = getDialog();
            if (dg != null && dg.getWindow() != null) {
                // −2 is WRAP_CONTENT for the height. On a 1080px-wide screen at density 2.625, the
                // width is 1080 minus about 105 pixels.
                getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 40), -2);
            }
        }
    }
}
