/*
 * Settings screen with two switches backed by PreferenceStore ("icon" and "automatic_save") and
 * rows for language and cache. setUpViews loads the stored values into the switches and label
 * before attaching one shared change listener. Taps on the rows go through onClick, which hands
 * each action to an ActionBase callback. A language toggle stores the new locale, re-attaches this
 * fragment and sets the static languageChanged flag, so the next goBack recreates the whole
 * activity instead of swapping back to MainFragment.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.Switch.SwitchButton;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.action.ActionBase;
import com.zenvato.alaWad3k.Utitltes.dialog.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.zenvato.alaWad3k.tasks.CacheDialog;
import com.google.android.gms.ads.AdSize;

import java.util.Locale;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.checkbox_icon)
    SwitchButton checkBox_icon;

    @BindView(R.id.sb_ios)
    SwitchButton sb_ios;
    @BindView(R.id.setting_icon)
    TextView setting_icon;
    @BindView(R.id.root_banner)
    View mAdsContainer;

    /**
     * Static, so the flag survives the detach and attach that re-inflates this fragment after a
     * language switch. Once it is true, the next goBack clears it and recreates the activity
     * instead of replacing the fragment.
     */
    private static boolean languageChanged;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void setUpViews() {
        ((MainActivity) getActivity()).drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // "icon" defaults to true when nothing is stored, so on a first run the switch is on and
        // the label reads as shown.
        Boolean isShowIcon = PreferenceStore.get("icon", true);
        setting_icon.setText(isShowIcon ? R.string.setting_icon_shown : R.string.setting_icon_not_show);
        checkBox_icon.setChecked(isShowIcon);
        sb_ios.setChecked(PreferenceStore.get("automatic_save", false));
        // The listeners are attached only after both setChecked calls, so loading the stored state
        // does not run the write-back code in checkedChangeListener.
        checkBox_icon.setOnCheckedChangeListener(checkedChangeListener);
        sb_ios.setOnCheckedChangeListener(checkedChangeListener);
        // Below KitKat the view with id statusbar is set to GONE, so it takes no space.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            rootView.findViewById(R.id.statusbar).setVisibility(View.GONE);
        }
        // requestLayout is needed because changing LayoutParams.height alone does not re-measure
        // the view.
        mAdsContainer.getLayoutParams().height = AdSize.g.a(((MainActivity) getActivity()));
        mAdsContainer.requestLayout();
        // Configuration.setLocale, which the language row uses in onClick, exists only from API
        // 17, so on API 16 the row is hidden and cannot be tapped.
        if (Build.VERSION.SDK_INT == 16) {
            rootView.findViewById(R.id.lang_setting_container).setVisibility(View.GONE);

        }
    }

    /**
     * One listener serves both switches and branches on the view id; any other id does nothing.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkbox_icon:
                    // The stored value and the label come from checkBox_icon.isChecked() inside
                    // the callback, not from the isChecked argument.
                    new ActionBase().execute(new ActionBase.ActionCallback() {
                        @Override
                        public void onActionDone() {
                            PreferenceStore.put("icon", checkBox_icon.isChecked());
                            setting_icon.setText(checkBox_icon.isChecked() ? R.string.setting_icon_shown : R.string.setting_icon_not_show);
                        }
                    }, ((MainActivity) getActivity()), false);
                    break;
                case R.id.sb_ios:
                    // A message dialog is shown only when auto save is turned on and
                    // AppController.hasFlag returns false for "save_automatic_message".
                    if (isChecked) {
                        if (!AppController.getInstance().hasFlag(((MainActivity) getActivity()), "save_automatic_message")) {

                            DialogUtils.showMessage(((MainActivity) getActivity()), "الحفظ التلقائي مبيحفظش الصور بعد التعديل عليها ولكن يحفظ الصور الاوليه", "sadasdas");
                        }
                    }
                    // The value is stored right away, without ActionBase, whether the switch went
                    // on or off.
                    PreferenceStore.put("automatic_save", isChecked);
                    break;
            }

        }
    };

    @OnClick
    public void onClick(final View view) {
        // Each tap is wrapped in an ActionBase callback, and onActionDone returns early when
        // isAlive() is false, so no view of this fragment is touched after that.
        new ActionBase().execute(new ActionBase.ActionCallback() {
            @Override
            public void onActionDone() {
                if (!isAlive()) return;
                switch (view.getId()) {
                    case R.id.Searchoreback:
                        goBack();
                        break;
                    case R.id.icon_setting_container:
                        // The stored value and the switch both become the opposite of the switch's
                        // current state, and the label is then read from the switch again.
                        PreferenceStore.put("icon", !checkBox_icon.isChecked());
                        checkBox_icon.setChecked(!checkBox_icon.isChecked());
                        setting_icon.setText(checkBox_icon.isChecked() ? R.string.setting_icon_shown : R.string.setting_icon_not_show);
                        break;
                    case R.id.camera_automate_setting_container:
                        // The toast appears only when auto save was on before this tap, that is
                        // when it is about to be turned off.
                        if (PreferenceStore.get("automatic_save", false))
                            Toast.makeText(((MainActivity) getActivity()), "الحفظ التلقائي مبيحفظش الصور بعد التعديل عليها ولكن يحفظ الصور الاوليه", Toast.LENGTH_LONG).show();
                        // The new value is read once before the switch changes, so the switch and
                        // the preference flip to the same state.
                        boolean autoSave = !PreferenceStore.get("automatic_save", false);
                        sb_ios.setChecked(autoSave);
                        PreferenceStore.put("automatic_save", autoSave);
                        break;
                    case R.id.lang_setting_container:
                        Configuration configuration = getResources().getConfiguration();
                        // The new language is the opposite of the current one: isArabic() true
                        // gives "en", false gives "ar", and the same code is stored under
                        // "language".
                        Locale locale = new Locale(
                                AppController.getInstance().isArabic() ? "en" : "ar");
                        PreferenceStore.put("language", AppController.getInstance().isArabic() ? "en" : "ar");

                        // The locale becomes the JVM default and is set on the configuration,
                        // which is then pushed into the base context's resources with the current
                        // display metrics.
                        Locale.setDefault(locale);
                        configuration.setLocale(locale);
                        ((MainActivity) getActivity()).getBaseContext().getResources().updateConfiguration(configuration,
                                ((MainActivity) getActivity()).getBaseContext().getResources().getDisplayMetrics());
                        // Re-attach so the views are inflated again with the new locale
                        getFragmentManager().beginTransaction().detach(SettingsFragment.this).attach(SettingsFragment.this).commit();
                        // commit() only schedules the detach and attach, so this flag is already
                        // true when the view is inflated again.
                        languageChanged = true;
                        break;
                    case R.id.cache_setting_container:
                        new CacheDialog(((MainActivity) getActivity()));
                        break;

                }

            }
        }, ((MainActivity) getActivity()), false);


    }

    @Override
    public int getFragmentId() {
        return 1000;
    }

    /**
     * Always returns true, after goBack has handled the press.
     */
    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }

    /**
     * Without a language change, a new MainFragment replaces this one in frame_content through
     * commitAllowingStateLoss, which does not throw if the activity state has already been saved.
     */
    private void goBack() {
        // After a language change the whole activity is recreated to apply the locale everywhere
        if (languageChanged) {
            // Because the flag is static, it is cleared before recreate so a later goBack does not
            // recreate again.
            languageChanged = false;
            ((MainActivity) getActivity()).recreate();
        } else
            AppController.getInstance().beginTransaction(getActivity()).replace(R.id.frame_content, MainFragment.newInstance()).commitAllowingStateLoss();
    }

}
