/*
 * Presents a rating prompt whose buttons each act and then call a(). One opens a page through
 * AppController.openPage, and never-remind stores false under "rate". Okay stores the same value
 * and opens the app's store listing with an ACTION_VIEW intent, while remind-later leaves the
 * preference as it was.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialog.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;

public class RateFragment extends DialogFragment implements View.OnClickListener {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_rate, container);
    ButterKnife.bind(this, rootView);
    // DialogUtils.setup and b() are applied before the inflated view is returned.
    DialogUtils.setup(f_3);
    b();
    return rootView;
  }

  @Override
  @OnClick
  public void onClick(View view) {
    // Clicks after the fragment has lost its context are ignored outright, including the a() call.
    if (getContext() != null) {
      switch (view.getId()) {
        case R.id.go_to_page_rate:
          AppController.getInstance();
          AppController.openPage(getActivity(), "page", "FACEBOOK_PAGE_ID");
          break;
        case R.id.never_remind_later_rate:
          PreferenceStore.put("rate", Boolean.valueOf(false));
          break;
        case R.id.okay_rate:
          PreferenceStore.put("rate", Boolean.valueOf(false));
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenvato.alaWad3k"));
          startActivity(intent);
          break;
        case R.id.remind_later_rate:
          break;
        default:
          break;
      }
      a();
    }
  }
}
