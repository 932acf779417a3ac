package sylarel.rollingluxury.passenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

	/**
	 * Called when the connectivity changes; forwards the current
	 * connection status as a broadcast.
	 * 
	 * @param context
	 *            : context of a class
	 * @param intent
	 *            : the received broadcast intent.
	 * */
	@Override
	public void onReceive(final Context context, final Intent intent) {

		// Get the connection status from NetworkUtil Class.
		String[] networkStatus = NetworkUtil.getConnectivityStatusString(context).split(",");

		Intent sendIntent = new Intent("sylarel.rideapp.driver.internetStatus");
		// The status string must contain a comma; index 1 is the text after the first comma, and a
		// string without one throws ArrayIndexOutOfBoundsException.
		sendIntent.putExtra("STATUS", networkStatus[1]);
		context.sendBroadcast(sendIntent);
	}
}
