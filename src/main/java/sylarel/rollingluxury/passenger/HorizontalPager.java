/*
 * Pages its children sideways: each child gets the pager's size, child i sits at x = i × width,
 * and touch handling lets the content follow the finger, then snaps to a whole screen on release.
 * downX is shared by the two touch methods, so a drag taken over from a child is measured from
 * that child's down point. currentScreen is the only page state, and the listener hears only real
 * changes.
 */
package sylarel.rollingluxury.passenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children side by side, one screen wide each, and moves one screen at a time on a
 * horizontal swipe.
 */
public class HorizontalPager extends ViewGroup {

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	private OnScreenSwitchListener onScreenSwitchListener;
	private int currentScreen;
	private float downX;
	private final int touchSlop;

	public HorizontalPager(Context context) {
		this(context, null);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener onScreenSwitchListener) {
		this.onScreenSwitchListener = onScreenSwitchListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, bottom - top);
		}
		// Keeps the current page in view after each layout; with width 1080 and currentScreen 2 it
		// scrolls to x = 2160.
		scrollTo(currentScreen * width, 0);
	}

	// Takes the gesture from a child once it has moved sideways past the touch slop.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Positive when the finger has moved left of the down point, meaning go forward.
		float distance = downX - event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollTo(currentScreen * getWidth() + (int) distance, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int screen = currentScreen;
			if (Math.abs(distance) > touchSlop) {
				// One screen at most per gesture, whatever the distance: width 1000 and a finger
				// from 800 to 200 give distance 600, past the slop, so screen + 1.
				screen += distance > 0 ? 1 : -1;
			}
			// Clamps to the pages that exist; with no children min gives -1 and max lifts it to 0.
			screen = Math.max(0, Math.min(screen, getChildCount() - 1));
			scrollTo(screen * getWidth(), 0);
			if (screen != currentScreen) {
				currentScreen = screen;
				if (onScreenSwitchListener != null) {
					onScreenSwitchListener.onScreenSwitched(screen);
				}
			}
			break;
		}
		return true;
	}
}
