/*
 * Support screen fragment that pages through help screens in a HorizontalPager, with three
 * indicator images and a mail link. onCreateView inflates support_screens and calls
 * initializeVariables, which binds the views, highlights the first indicator and registers
 * onScreenSwitchListener. When no network is available, it also broadcasts an internet-status
 * intent. The listener moves the highlight to the indicator of the screen just shown. Tapping the
 * mail link shows a connection alert only when offline.
 */
package sylarel.rollingluxury.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pickupmeh.R;
import com.threembed.utilities.Utility;

public class SupportFragment extends Fragment implements View.OnClickListener {

	private TextView roadyo;
	private View view;
	private ImageView image2;
	private ImageView image1;
	private ImageView image3;
	/**
	 * Records the last screen reported by the pager; in this code it is only logged.
	 */
	private int currentScreen;
	HorizontalPager realViewSwitcher;


	/**
	 * Screens 0 to 2 each switch on one indicator and switch off the other two. Any other index
	 * leaves all three unchanged.
	 */
	private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener() {
		@Override
		public void onScreenSwitched(int screen) {

			currentScreen = screen;
			Utility.printLog("currentScreen: "+currentScreen);
			if(screen==0){

				image1.setBackgroundResource(R.drawable.support_pagecontroller_on);
				image2.setBackgroundResource(R.drawable.support_pagecontroller_off);
				image3.setBackgroundResource(R.drawable.support_pagecontroller_off);
			}
			if(screen==1){

				image1.setBackgroundResource(R.drawable.support_pagecontroller_off);
				image2.setBackgroundResource(R.drawable.support_pagecontroller_on);
				image3.setBackgroundResource(R.drawable.support_pagecontroller_off);
	
			}
			
			if(screen==2){

				image1.setBackgroundResource(R.drawable.support_pagecontroller_off);
				image2.setBackgroundResource(R.drawable.support_pagecontroller_off);
				image3.setBackgroundResource(R.drawable.support_pagecontroller_on);

			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// A view kept from an earlier call may still be attached to its old parent, so it is
		// detached here before a new layout is inflated.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		try {
			view = inflater.inflate(R.layout.support_screens, container, false);
		} catch (InflateException e) {
			Utility.printLog("onCreateView  InflateException " + e);
		}
		initializeVariables(view);

		// When offline, any receiver registered for this action gets STATUS set to "0" each time
		// the view is created.
		if (!Utility.isNetworkAvailable(getActivity())) {
			Intent homeIntent = new Intent(
					"sylarel.rideapp.driver.internetStatus");
			homeIntent.putExtra("STATUS", "0");
			getActivity().sendBroadcast(homeIntent);
		}

		return view;

	}

	private void initializeVariables(View view) {
		image1 = view.findViewById(R.id.round_image_1);
		image2 = view.findViewById(R.id.round_image_2);
		image3 = view.findViewById(R.id.round_image_3);
		roadyo=view.findViewById(R.id.mail_click);
		roadyo.setOnClickListener(this);
		// Highlights the first indicator at creation, because the switch listener only fires on
		// later screen changes.
		image1.setBackgroundResource(R.drawable.support_pagecontroller_on);
		realViewSwitcher=view.findViewById(R.id.support_horz_pager);
		realViewSwitcher.setOnScreenSwitchListener(onScreenSwitchListener);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.mail_click:

			// When the network is available, tapping the mail link does nothing further in this
			// method.
			if (!Utility.isNetworkAvailable(getActivity())) {
				Utility.ShowAlert(getResources().getString(R.string.network_connection_fail),getActivity());
			}

			break;

		default:
			break;

		}

	}

}
