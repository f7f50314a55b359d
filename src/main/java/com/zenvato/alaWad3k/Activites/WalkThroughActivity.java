/*
 * Builds the app's onboarding walkthrough from a list of slides and hands it to the inherited
 * onboarding screen. Each slide gets its title, description and image through createPage, which
 * applies fixed colours and text sizes, plus larger sizes and dimensions on tablets. After
 * setSlides, it restyles the inherited finish button, sets the shared typeface, shows an extra
 * page view and makes the skip button visible. When onboarding finishes, it stores a preference
 * flag and replaces itself with MainActivity.
 */
package com.zenvato.alaWad3k.Activites;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.onboarder.BaseOnboardingActivity;
import com.zenvato.alaWad3k.CustomViews.onboarder.Slide;
import com.zenvato.alaWad3k.CustomViews.onboarder.views.OnboarderPageView;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class WalkThroughActivity extends BaseOnboardingActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Slide> yourPages = new ArrayList<>();


        yourPages.add(createPage("يامرحب" ,"خش برجلك اليمين" ,   R.drawable.foot ));
        yourPages.add(createPage("كاميرا فلاتر" ,"على وضعك فيه اول كاميرا في الشرق الاوسط فيها فلاتر بتترسم علي الوش تقدر تصور صور وفيديوهات مع اصحابك وكمان صانع فلاتر"  ,   R.drawable.walkthrough_camera ));
        yourPages.add(createPage("تعديل" , "تقدر تحط كلام بفونتات كتير أو صور وتعدل عليها علي اي تمبلت وده مابين الخيارات الكتيره في التعديل علي الصور زي قطع الوشوش , الاستوك والاستيكرز ....",  R.drawable.walkthrough_edit  ));

       // The YouTube screenshot slide is added only on API 21 and above, so older devices get
       // seven slides instead of eight and every later slide moves up one position.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            yourPages.add(createPage("سكرينشوت يوتيوب" , "تقدر تاخد سكرينشوت من أي فيديو يوتيوب في اي وقت بجوده عاليه عشان تعمل تمبلتس جديده او تمبلت بجوده احسن" ,   R.drawable.throught_youtube ));
        yourPages.add(createPage("بحث التمبلتس" , "كمان بيتيحلك تدور علي التمبلتس وتصنيفات تانيه عن طريق كلام المشهد , الممثل او إسم الفيلم" , R.drawable.walkthrough_search ));
        yourPages.add(createPage("كولاج" , "تقدر تجمع صور علي بعض عشان تعمل تمبلت متكامل أو كوميك بصور مختلفه و وضعيات مختلفه" ,   R.drawable.walkthrough_collage ));
        yourPages.add(createPage("شوف اكتر" , "تقدر تشوف كل التمبلتس أو باقي التصنيفات اللي بتتحدث كل فتره من شوف اكتر" ,  R.drawable.walkthrough_see_more  ));
        yourPages.add(createPage("دايما متحدث" , "احنا بنحدث على وضعك دايما ولو عندك اي اقتراح او مشكله اتفضل يعني البيت واسع متتكثفش كلمنا علي السوشيال ميديا" ,  R.drawable. walkthrough_updated ));
        // The font is loaded from assets on every onCreate. The same instance goes to the finish
        // button and to the inherited typeface field, and that field is assigned before setSlides
        // runs.
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "notokufiarabic-regular.ttf");
        finishButton.setTypeface(typeface1);
      typeface = typeface1;
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.walk_rounded);
        finishButton.setBackground(drawable);

        setSlides(yourPages);
        // A separate page view with its own image and the inherited pageTitle is built and shown
        // on top of the slides as soon as the activity is created.
        OnboarderPageView page = new OnboarderPageView();
        page.imageResource = R.drawable.translate;
        page.title = pageTitle;
        page.build().show();
        // Skip visibility and the finish label are set after setSlides, so these values are the
        // last ones applied to the inherited buttons in onCreate.
        skipButton.setVisibility(View.VISIBLE);
        finishButton.setText("تمام");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance();
        // The activity registers itself as the current activity each time it returns to the
        // foreground, not only when it is first created.
        AppController.setCurrentActivity(this);

    }

    /**
     * Colours are stored as resource ids, not ARGB values. The defaults are a 23 title size and an
     * 11 description size. On tablets the sizes become 28 and 16, and 200x200, a 150 image height
     * and 60 top, left and right margins are converted from dp to whole pixels by an int cast. No
     * bottom margin is set.
     */
    private Slide createPage(String title, String description, int image) {
        int titleSize = 23;
        int descriptionSize = 11;

        Slide s = new Slide(title , description , image);
        s.backgroundColor = R.color.black_transparent;
        s.titleColor = R.color.white;
        s.descriptionColor = R.color.grey_200;
            s.titleSize = titleSize;
            s.descriptionSize = descriptionSize;

        // Larger text and image dimensions on tablets
        if (getResources().getBoolean(R.bool.isTablet)){
            s.titleSize = 28;
            s.descriptionSize = 16;

            int _width = (int) dpToPx(200, this);
            int _height = (int) dpToPx(200, this);
            int _img_height = (int) dpToPx(150, this);
            int _marginTop =(int) dpToPx(60, this);
            int _marginRight =(int) dpToPx(60, this);
            int _marginLeft = (int) dpToPx(60, this);
            s.width = _width;
            s.height = _height;
            s.marginTop = _marginTop;
            s.marginRight = _marginRight;
            s.imageHeight = _img_height;
            s.marginLeft = _marginLeft;
        }

        return s;
    }

    @Override
    public final void onOnboardingFinished() {
        // The flag is written under the key isSlideShown before navigation, so it is stored even
        // if the activity is torn down right after.
        PreferenceStore.put("isSlideShown", Boolean.valueOf(true));

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the walkthrough from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }

}
