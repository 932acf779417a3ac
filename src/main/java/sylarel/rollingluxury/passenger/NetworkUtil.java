package sylarel.rollingluxury.passenger;

import android.content.Context;

import com.threembed.utilities.Utility;

public class NetworkUtil {

	/**
	 * Describes the current connection as "words,status", where status is "1" when a network is
	 * connected and "0" when none is.
	 */
	public static String getConnectivityStatusString(Context context) {
		return Utility.isNetworkAvailable(context) ? "Connected to the internet,1"
				: "Not connected to the internet,0";
	}
}
