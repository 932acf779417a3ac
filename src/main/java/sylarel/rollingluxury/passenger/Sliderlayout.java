/*
 * Shows a swipeable intro carousel with Sign In and Register buttons for users who are not yet in
 * the main screen. onCreate sets the layout and checks the stored session, opening
 * ResideMenuActivity when logged in, then always runs init to wire the buttons and pageAdapter to
 * attach the pager. The inner MyViewPageAdapter builds each page from a fixed drawable array and
 * reaches back into the activity to read resources and to finish it. The page-change listener
 * keeps the row of dot images in step with the selected page.
 */
package sylarel.rollingluxury.passenger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pickupmeh.R;
import com.threembed.utilities.SessionManager;

public class Sliderlayout extends Activity {

    /**
     * Indicator dots under the pager; after each page selection exactly one of them uses the dot1
     * drawable and the others use dot.
     */
    private ImageView mImageViewOne, mImageViewTwo, mImageViewThree,
            mImageViewFour, mImageViewFive;
    final String[] items = { "Sign In", "Register" };
    private MyViewPageAdapter mMyViewPageAdapter;
    private ViewPager mViewPager;
    private LinearLayout mSignIn, mRegister;
    private ImageView imgBack;

    /**
     * Must run after setContentView because the views are looked up in the sliderlayout layout.
     * Each button starts its screen and then finishes this activity, so pressing Back from sign-in
     * or sign-up does not return to the carousel.
     */
    private void init() {
        mSignIn = findViewById(R.id.login);
        mRegister = findViewById(R.id.register);
        mSignIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(Sliderlayout.this, SigninActivity.class));
                finish();
            }
        });
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Sliderlayout.this, SignupActivity.class));
                finish();

            }
        });
    }

    /**
     * Needs the views from setContentView as well. The first dot is highlighted by hand because
     * onPageSelected is not called for the page the pager opens on.
     */
    @SuppressLint("NewApi")
    private void pageAdapter() {

        mImageViewOne = findViewById(R.id.blinkone);
        mImageViewTwo = findViewById(R.id.blinktwo);
        mImageViewThree = findViewById(R.id.blinkthree);
        mImageViewFour = findViewById(R.id.blinkfour);
        mImageViewFive = findViewById(R.id.blinkfive);
        mViewPager = findViewById(R.id.pagerview);
        mMyViewPageAdapter = new MyViewPageAdapter(this);
        mViewPager.setAdapter(mMyViewPageAdapter);
        mImageViewOne.setBackgroundResource(R.drawable.dot1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each case sets all five dots rather than only the old and new ones, so the
                // earlier highlight is cleared however far the user jumps. For example, selecting
                // page 2 from page 0 gives dot three dot1 and the other four dot.
                switch (position) {
                    case 0:
                        mImageViewOne
                                .setBackgroundResource(R.drawable.dot1);
                        mImageViewTwo.setBackgroundResource(R.drawable.dot);
                        mImageViewThree
                                .setBackgroundResource(R.drawable.dot);
                        mImageViewFour.setBackgroundResource(R.drawable.dot);
                        mImageViewFive.setBackgroundResource(R.drawable.dot);
                        break;
                    case 1:
                        mImageViewOne.setBackgroundResource(R.drawable.dot);
                        mImageViewTwo
                                .setBackgroundResource(R.drawable.dot1);
                        mImageViewThree
                                .setBackgroundResource(R.drawable.dot);
                        mImageViewFour.setBackgroundResource(R.drawable.dot);
                        mImageViewFive.setBackgroundResource(R.drawable.dot);
                        break;
                    case 2:
                        mImageViewOne.setBackgroundResource(R.drawable.dot);
                        mImageViewTwo.setBackgroundResource(R.drawable.dot);
                        mImageViewThree
                                .setBackgroundResource(R.drawable.dot1);
                        mImageViewFour.setBackgroundResource(R.drawable.dot);
                        mImageViewFive.setBackgroundResource(R.drawable.dot);

                        break;
                    case 3:
                        mImageViewOne.setBackgroundResource(R.drawable.dot);
                        mImageViewTwo.setBackgroundResource(R.drawable.dot);
                        mImageViewThree.setBackgroundResource(R.drawable.dot);
                        mImageViewFour
                                .setBackgroundResource(R.drawable.dot1);
                        mImageViewFive.setBackgroundResource(R.drawable.dot);
                        break;
                    case 4:
                        mImageViewOne.setBackgroundResource(R.drawable.dot);
                        mImageViewTwo.setBackgroundResource(R.drawable.dot);
                        mImageViewThree.setBackgroundResource(R.drawable.dot);
                        mImageViewFour.setBackgroundResource(R.drawable.dot);
                        mImageViewFive
                                .setBackgroundResource(R.drawable.dot1);
                        break;
                }
            }

            // Scroll progress and scroll state are ignored; only the settled page selection
            // changes the dots.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sliderlayout);
        // When already logged in, ResideMenuActivity is started but this activity is not finished
        // here, so init and pageAdapter still run and the carousel stays beneath it in the back
        // stack.
        SessionManager sessionManager = new SessionManager(this);
        if (sessionManager.isLoggedIn()) {
            System.out.println("SliderLayout Activity loginnnnn already");
            Intent mainIntent = new Intent(Sliderlayout.this, ResideMenuActivity.class);
            startActivity(mainIntent);
        }
        init();
        pageAdapter();

    }

    /**
     * Supplies one page per entry of mScrollScreen; each page is a fresh viewpager_item layout
     * whose background is that entry's drawable.
     */
    public class MyViewPageAdapter extends PagerAdapter {
        private Context context;
        private int count;
        private int[] mScrollScreen;

        public MyViewPageAdapter(Context context) {
            this.context = context;
            // The page count is taken from the array length, four here, so adding or removing a
            // drawable changes the number of pages with no other edit.
            mScrollScreen=new int[]{R.drawable.splash2,R.drawable.splash3,R.drawable.splash4,R.drawable.splash5};
            count =mScrollScreen.length;

        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // obj is the layout returned by instantiateItem, so the match is by identity. The cast
            // requires the root of viewpager_item to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return v == ((RelativeLayout) obj);
        }

        @SuppressLint("NewApi")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The layout is inflated with attachToRoot false and added by hand a few lines below,
            // because the adapter contract makes instantiateItem responsible for adding its page
            // to the container.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.viewpager_item, container,
                    false);

            // imgBack is a single activity field that each new page overwrites, so it holds the
            // back button of the page built most recently. Each page's own listener still finishes
            // the activity.
            imgBack = layout.findViewById(R.id.imgBackSplash);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            RelativeLayout rLayout = layout.findViewById(R.id.rel);
            Resources res = getResources();
            // position indexes the array directly. This stays in range because the pager only asks
            // for positions 0 to getCount() minus 1; for example, position 1 gives splash3.
            Drawable drawable = res.getDrawable(mScrollScreen[position]);

            rLayout.setBackground(drawable);
            container.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned, which the cast again
            // assumes is a RelativeLayout.
            container.removeView((RelativeLayout) object);

        }
    }

    static class ViewHolder {
      TextView text;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity; the extra finish() call repeats
        // that.
        super.onBackPressed();
        finish();
    }
}
