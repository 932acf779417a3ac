/*
 * Checks the Sliderlayout intro screen: a four-page ViewPager whose dots mark the current page by
 * their background, and buttons that start sign-in or registration or close the screen. background
 * reports which drawable resource a view's background came from and is reused by
 * SupportFragmentTest.
 */
package sylarel.rollingluxury.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.pickupmeh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderlayoutTest {

    static int background(Activity activity, int id) {
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, which
        // makes backgrounds comparable.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsFourPagesAndMovesTheDot() {
        Activity slider = Robolectric.buildActivity(Sliderlayout.class).setup().get();
        ViewPager pager = slider.findViewById(R.id.pagerview);
        assertEquals(4, pager.getAdapter().getCount());
        View firstPage = pager.getChildAt(0);
        assertEquals(R.drawable.splash2,
                shadowOf(firstPage.findViewById(R.id.rel).getBackground()).getCreatedFromResId());
        // dot1 marks the current page and dot the others; setting item 1 moves the mark to the
        // second dot.
        assertEquals(R.drawable.dot1, background(slider, R.id.blinkone));

        pager.setCurrentItem(1);
        assertEquals(R.drawable.dot, background(slider, R.id.blinkone));
        assertEquals(R.drawable.dot1, background(slider, R.id.blinktwo));
        assertEquals(R.drawable.dot, background(slider, R.id.blinkthree));
    }

    @Test
    public void buttonsOpenSignInAndRegisterAndBackCloses() {
        Activity slider = Robolectric.buildActivity(Sliderlayout.class).setup().get();
        slider.findViewById(R.id.login).performClick();
        assertEquals(SigninActivity.class.getName(),
                shadowOf(slider).getNextStartedActivity().getComponent().getClassName());
        // Sign-in also finishes the slider; the register case checks only the started screen.
        assertTrue(slider.isFinishing());

        // A fresh slider per button, since the first one is already finishing.
        slider = Robolectric.buildActivity(Sliderlayout.class).setup().get();
        slider.findViewById(R.id.register).performClick();
        assertEquals(SignupActivity.class.getName(),
                shadowOf(slider).getNextStartedActivity().getComponent().getClassName());

        slider = Robolectric.buildActivity(Sliderlayout.class).setup().get();
        ViewPager pager = slider.findViewById(R.id.pagerview);
        assertFalse(slider.isFinishing());
        // The back image on the pager's first child closes the slider.
        pager.getChildAt(0).findViewById(R.id.imgBackSplash).performClick();
        assertTrue(slider.isFinishing());
    }
}
