/*
 * Shows the about screen. It inflates the layout, styles its window when one exists, shrinks three
 * text views on small screens, and tints the two share icons with the accent color using SRC_IN.
 * Clicks on eight views reach onClick through the generated binding class. Each click opens a
 * social page, a profile, the app's store listing, or a share sheet.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;

public class AboutFragment extends android.support.v4.app.f {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_about, container);

        // The window is styled only when f_3 and its window exist; it gets no title, a transparent
        // background and a custom window animation.
        if (f_3 != null && f_3.getWindow() != null) {
            f_3.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            f_3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            f_3.getWindow().setWindowAnimations(R.style.MyAnimation_Window);

        }
        // Binding attaches the click listeners that feed onClick.
        ButterKnife.bind(this, view);


        if (getContext() != null) {
            // On small screens the three text views drop to 14 sp and get a 10 px bottom margin.
            // The casts require each of them to sit inside a LinearLayout.
            if (AppController.getInstance().isSmallScreen()) {
                TextView t1 = (TextView) view.findViewById(R.id.mahmoud_text);
                TextView t2 = (TextView) view.findViewById(R.id.karim_text);
                TextView t3 = (TextView) view.findViewById(R.id.abldelsalam_text);
                t1.setTextSize(14);
                t2.setTextSize(14);
                t3.setTextSize(14);

                LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) t3.getLayoutParams();
                LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) t1.getLayoutParams();
                LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) t2.getLayoutParams();
                p1.setMargins(0, 0, 0, 10);
                p2.setMargins(0, 0, 0, 10);
                p3.setMargins(0, 0, 0, 10);

            }
        }
        ((ImageView) view.findViewById(R.id.share_2))
                .setColorFilter(AppController.getColorCompat(getContext(),R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        ((ImageView) view.findViewById(R.id.share_1))
                .setColorFilter(AppController.getColorCompat(getContext(),R.color.colorAccent), PorterDuff.Mode.SRC_IN);


        return view;
    }


    /**
     * The annotation lists no ids; AboutFragment_ViewBinding wires eight views to this method.
     */
    @OnClick()
    public void onClick(View view) {
        // A detached fragment ignores clicks, since every branch needs a context or an activity.
        if (getContext() == null) return;
        switch (view.getId()) {
            case R.id.facebookRedirect:
                AppController.getInstance().openFacebook(getActivity(), "page", "1000000000000000");
                break;
            case R.id.twitterRedirect:
                AppController.openAppOrUrl("com.twitter.android", getContext(),
                        "https://twitter.com/ExampleApp");
                break;
            case R.id.instagramRedirect:
                // When the app is installed, the profile link is pinned to that package so it
                // opens there. Otherwise the web address opens in whatever handles it.
                if (AppController.getInstance().isAppInstalled("com.instagram.android", getContext())) {
                    Uri uri = Uri.parse("http://instagram.com/_u/example.app");
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                    likeIng.setPackage("com.instagram.android");

                    startActivity(likeIng);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/example.app")));
                }
                break;
            case R.id.developerMahmoudContainer:
                AppController.getInstance().openFacebook(getActivity(), "profile", "100000000000001");
                break;
            case R.id.abdelsalam:
                AppController.getInstance().openFacebook(getActivity(), "profile", "100000000000002");
                break;
            case R.id.graphicKarimContainer:
                AppController.getInstance().openFacebook(getActivity(), "profile", "100000000000003");
                break;
            case R.id.rateUsContainer:
                // The "rate" preference is set to false before the store page opens, so it changes
                // even if the launch throws.
                PreferenceStore.putValue("rate", false);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenvato.alaWad3k"));
                startActivity(intent);
                break;
            case R.id.shareAppContainer:
                // Shares a text message built around the store link.
                ImageUtils.shareText(getActivity(), ShareMessage.withLink("https://play.google.com/store/apps/details?id=com.zenvato.alaWad3k"));
                break;
        }
    }


}
