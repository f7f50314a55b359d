/*
 * Backs the text-editing toolbar of the edit screen with five option rows. Each row shows an icon
 * and a label taken at the same index from two parallel lists. The activity is held only through a
 * weak reference and fetched again on every bind and click. A tap dispatches by row index to one
 * of five actions: add a text view, open text properties, pick a font, render the selected text
 * into an image, or duplicate the selected text. Every action except adding needs a selected text
 * and shows a toast otherwise.
 */
package com.zenvato.alaWad3k.Adapters.EditAdapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v4.app.f;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.AutoFitText.AutofitLayout;
import com.zenvato.alaWad3k.CustomViews.StrokedTextView;
import com.zenvato.alaWad3k.Dialogs.fonts.FontPickerDialog;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialogs.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public final class TextAdapter extends RecyclerView.Adapter {
    /**
     * Its size sets the row count, so optionLabelIds and the switch in onClick must keep the same
     * length and order.
     */
    private final List<Integer> optionIconIds = Arrays.asList(
            R.drawable.add_text,
            R.drawable.strokecolor,
            R.drawable.font_change,
            R.drawable.transform_text,
            R.drawable.duplicate
    );

    /**
     * Holds the label string ids, matched to optionIconIds by index.
     */
    private final static List<Integer> optionLabelIds = Arrays.asList(
            R.string.add_text,
            R.string.text_prop,
            R.string.text_font,
            R.string.text_to_image,
            R.string.duplicate_text
    );

    /**
     * A weak reference does not keep the activity from being collected, so each use calls get()
     * again rather than caching it.
     */
    private final WeakReference<EditActivity> activityRef;

    public TextAdapter(EditActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final int getItemCount() {
        return optionIconIds.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_edit_image_main, viewGroup, false);
        return new SingleItemRowHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SingleItemRowHolder holder = (SingleItemRowHolder) viewHolder;
        // Glide loads the drawable resource id into the row's icon view.
        GlideRequests glide = (GlideRequests) Glide.with(activityRef.get());
        glide.load(optionIconIds.get(holder.d())).into(holder.image_option_image);
        holder.image_option_text.setText(activityRef.get().getString(optionLabelIds.get(holder.d())));
    }

    class SingleItemRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_option_image)
        ImageView image_option_image;

        @BindView(R.id.image_option_text)
        TextView image_option_text;

        @BindView(R.id.image_option_container)
        RelativeLayout container;

        @BindView(R.id.image_option_seperator)
        View image_option_seperator;

        SingleItemRowHolder(View view) {
            super(view);
            // Fills the @BindView fields and wires the container click to onClick through the
            // generated ViewBinding.
            ButterKnife.bind(this, view);

        }

        // Each position matches one entry of optionIconIds / optionLabelIds
        @OnClick
        public void onClick() {
            StrokedTextView focusedText;
            switch (d()) {
                case 0:
                    AppController.getInstance().addTextView(activityRef.get(), activityRef.get().mainLayout, activityRef.get().containerLayout, true);
                    break;
                case 1:
                    if (activityRef.get().isTextSelected()) {
                        // Even with text selected, properties open only once the
                        // "isInstallThemeTold" preference is set. Otherwise a dialog keyed
                        // "installTheme" is shown instead.
                        if (AppController.getInstance().isPrefSet(activityRef.get(), "isInstallThemeTold")) {
                            activityRef.get().openTextProperties();
                        } else {
                            DialogUtils.showDialog(activityRef.get(), activityRef.get().getString(R.string.ThemeTitile), "installTheme");

                        }
                    } else {
                        Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.text_prope), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    if (activityRef.get().isTextSelected()) {
                        // Captured at tap time, so the chosen font goes to this view even if focus
                        // moves while the picker is open.
                        final StrokedTextView selectedText = (StrokedTextView) activityRef.get().getCurrentFocus();

                        FontPickerDialog mFontPickerDialog = FontPickerDialog.newInstance(new FontPickerDialog.FontSelectListener() {
                            @Override
                            public final void onFontSelected(Typeface typeface, String name, boolean isFile) {
                                // Looks up the open picker by the tag "FontsDialog" and calls a()
                                // on it, if found, before the font is applied.
                                f fragment = (FontPickerDialog) activityRef.get().getSupportFragmentManager().findFragmentByTag("FontsDialog");
                                if (fragment != null) {
                                    fragment.a();
                                }

                                if (selectedText != null) {
                                    selectedText.setTypeface(typeface);
                                    // The typeface is set on both the fill and the stroke so the
                                    // outline lines up with the glyphs.
                                    selectedText.setstrokeTpeFace(typeface);
                                    selectedText.setFontName(name, isFile);
                                }

                            }
                        });

                        ImageUtils.showDialogFragment(activityRef.get(), mFontPickerDialog);
                    } else {
                        Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.font_press), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    // The parent AutofitLayout must already have a positive width and height,
                    // because Bitmap.createBitmap throws for a zero dimension.
                    if (activityRef.get().isTextSelected() && ((AutofitLayout) activityRef.get().getCurrentFocus().getParent()).getWidth() > 0 && ((AutofitLayout) activityRef.get().getCurrentFocus().getParent()).getHeight() > 0) {
                        focusedText = (StrokedTextView) activityRef.get().getCurrentFocus();
                        AutofitLayout autofitLayout = (AutofitLayout) focusedText.getParent();
                        // Focus is cleared before the layout is drawn into the bitmap.
                        focusedText.clearFocus();

                        // The bitmap matches the layout's size. For a 300 by 100 layout, ARGB_4444
                        // uses 2 bytes per pixel, which gives 60,000 bytes.
                        Bitmap source_img = Bitmap.createBitmap(autofitLayout.getWidth(), autofitLayout.getHeight(), Bitmap.Config.ARGB_4444);
                        autofitLayout.draw(new Canvas(source_img));

                        // The rendered bitmap is handed to the activity as a new image, and the
                        // text view stays in place.
                        activityRef.get().addImage(source_img, true);
                    } else {
                        Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.text_to_image_toast), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 4:
                    if (activityRef.get().isTextSelected()) {
                        focusedText = (StrokedTextView) activityRef.get().getCurrentFocus();
                        // Creates an empty text view first, then copies the focused view's
                        // properties onto it.
                        StrokedTextView duplicate_text_view = AppController.getInstance().addTextView(activityRef.get(), activityRef.get().mainLayout, activityRef.get().containerLayout, false);

                        duplicate_text_view.setText(focusedText.getText());
                        duplicate_text_view.setTextColor(focusedText.getCurrentTextColor());
                        duplicate_text_view.setstrokeWidth(focusedText.getstrokeWidth());
                        duplicate_text_view.setStrokeColor(focusedText.getStrokeColor());
                        // The font is copied by name and file flag rather than by Typeface. The
                        // scale of the FrameLayout three parents up is then copied too, so a
                        // source scaled 1.5 gives a duplicate scaled 1.5.
                        duplicate_text_view.setFontName(focusedText.getmTypefacename(), focusedText.getIsFile());
                        ((FrameLayout) duplicate_text_view.getParent().getParent().getParent()).setScaleX(((FrameLayout) focusedText.getParent().getParent().getParent()).getScaleX());
                        ((FrameLayout) duplicate_text_view.getParent().getParent().getParent()).setScaleY(((FrameLayout) focusedText.getParent().getParent().getParent()).getScaleY());
                    } else {
                        Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.text_duplicate), Toast.LENGTH_LONG).show();
                    }
                    break;
                // Any index outside 0 to 4 does nothing.
                default:

            }
        }

    }
}
