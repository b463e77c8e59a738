/*
 * Shows a seven-page swipeable manual, each page an image with a caption on top, plus a back image
 * that calls back(). Injection and setLocale run before super.onCreate so the locale field is set
 * when it is used. The inner adapter builds each page in code when the pager asks for it, adds it
 * to the pager, and removes it when the pager destroys it.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.utils.Utils;

import javax.inject.Inject;

@SuppressLint("Registered")
public class ManualActivity extends BaseActivity implements View.OnClickListener{

    @Inject
    ILocaleManager locale;

    private ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState){

        ViewsComponent.create(this).inject(this);
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_activity);

        ManualPageAdapter adapter = new ManualPageAdapter();
        ViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one, so at most five pages exist at
        // once.
        pager.setOffscreenPageLimit(2);

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View view){
        if(view == backImage){
            back();
        }
    }

    private class ManualPageAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull View container, int position) {
            int text;
            int image;
            // Position n uses caption manual_step_n and drawable step(n+1), so position 0 shows
            // step1. The blank default applies only to positions beyond getCount's 7.
            switch (position){
                case 0:
                    text = R.string.manual_step_0;
                    image = R.drawable.step1;
                    break;
                case 1:
                    text = R.string.manual_step_1;
                    image = R.drawable.step2;
                    break;
                case 2:
                    text = R.string.manual_step_2;
                    image = R.drawable.step3;
                    break;
                case 3:
                    text = R.string.manual_step_3;
                    image = R.drawable.step4;
                    break;
                case 4:
                    text = R.string.manual_step_4;
                    image = R.drawable.step5;
                    break;
                case 5:
                    text = R.string.manual_step_5;
                    image = R.drawable.step6;
                    break;
                case 6:
                    text = R.string.manual_step_6;
                    image = R.drawable.step7;
                    break;
                default:
                    text = R.string.blank;
                    image = R.drawable.blank;
                    break;
            }

            FrameLayout layout = new FrameLayout(getApplicationContext());

            ImageView imageView = new ImageView(getApplicationContext());
            // The drawable is decoded through Utils with 100 by 100 as the requested size, rather
            // than being set from the resource directly.
            imageView.setImageBitmap(Utils.decodeSampledBitmapFromResource(getResources(), image, 100, 100));
            layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView textView = new TextView(getApplicationContext());
            textView.setText(getResources().getString(text));
            textView.setTypeface(Application.appFont);
            textView.setTextColor(getResources().getColor(R.color.main));
            textView.setPadding(20, 20, 20, 20);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Added after the image, so the caption draws over it, pinned to the top center with
            // 20 px padding.
            layout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

            ((ViewPager) container).addView(layout);
            // The page layout itself is the key object, which lets isViewFromObject match pages by
            // identity.
            return layout;
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in instantiateItem, or pages would show the blank
            // fallback.
            return 7;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state, so pages are rebuilt from position
            // alone.
            return null;
        }
    }
}
