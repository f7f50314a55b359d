/*
 * One cell in the share sheet for an image. The cell shows an icon and a label from two parallel
 * lists. A touch on the cell container shares imageUri with the app whose package name sits at
 * index d(). Index 1 is special: it uses ShareDialog when the app "com.facebook.katana" is
 * installed, and AppController.shareImage with that package otherwise.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class ShareImageViewHolder extends BaseViewHolder {
    @BindView(R.id.text_share)
    public TextView text;
    @BindView(R.id.image_view_share)
    public ImageView imageView;
    /**
     * Nine entries; a 0 marks a cell with no icon, and a touch on such a cell does nothing. This
     * list lines up by index with labelIds and packageNames.
     */
    public final List<Integer> iconIds = Arrays.asList(R.drawable.twitterlogo,
            R.drawable.fb,
            R.drawable.messanger_lgog,
            R.drawable.whats_app_logo,
            R.drawable.instagram,
            R.drawable.imgur,
            0,
            R.drawable.other,
            0
    );
    /**
     * Nine entries, one per icon; the blank labels sit at the same indexes, 6 and 8, as the 0
     * icons.
     */
    public final List<Integer> labelIds = Arrays.asList(
            R.string.twitter,
            R.string.facebook,
            R.string.messanger,
            R.string.whatsapp,
            R.string.instagram,
            R.string.imagur,
            R.string.blank,
            R.string.other,
            R.string.blank);
    private final Uri imageUri;

    public final WeakReference<Activity> activityRef;
    /**
     * Eight entries, indexes 0 to 7. Index 6 is empty and index 7 is "CHOOSER". Index 8 has no
     * entry, but its icon is 0, so the touch handler never reads it.
     */
    private final List<String> packageNames = Arrays.asList("com.twitter.android", "com.facebook.katana",
            "com.facebook.orca", "com.whatsapp", "com.instagram.android", "com.imgur.mobile",
            "", "CHOOSER");

    public ShareImageViewHolder(View v, Uri imageUri, Activity activity) {
        super(v);
        // The touch listener is a field initializer, so it already exists here even though it is
        // declared below.
        v.findViewById(R.id.share_item_container).setOnTouchListener(itemClickListener);
        this.imageUri = imageUri;
        this.activityRef = new WeakReference<>(activity);

    }


    private final TouchClickListener itemClickListener = new TouchClickListener() {


        @Override
        public final void onViewClick(View v) {
            // Every index except 1 goes through AppController.shareImage. For example, d() of 3
            // shares with "com.whatsapp", and d() of 7 passes "CHOOSER".
            if (d() != 1) {
                if (iconIds.get(d()) != 0) {
                    AppController.getInstance().shareImage(packageNames.get(d()), activityRef.get()
                            , imageUri, true);
                }
            } else {
                // A ShareDialog is used only when the app is installed; otherwise sharing falls
                // back to shareImage with the same package name.
                if (AppController.getInstance().isAppInstalled("com.facebook.katana", activityRef.get())) {
                    // have facebook app
                    SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
                    photoBuilder.c = imageUri;
                    SharePhoto photo = photoBuilder.a();
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).a();
                    ShareDialog shareDialog = new ShareDialog(activityRef.get());
                    shareDialog.a(content);
                } else {
                    AppController.getInstance().shareImage("com.facebook.katana", activityRef.get(), imageUri, true);
                }
            }


        }
    };
}
