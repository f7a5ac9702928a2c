/*
 * Checks Sim's provider detection and phone-number classification against Robolectric's shadowed
 * telephony and connectivity services. GetProvider is expected to use the subscriber id prefix
 * first. When that prefix is unknown, it falls back to the access point name in a network's extra
 * info: the active network's, or the mobile network's when wifi is active. With nothing to match
 * it gives 1. validateMobile is checked on length and prefix.
 */
package app.zaltenix.Pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SimTest {

	/**
	 * ShadowNetworkInfo.newInstance takes no type name, so mTypeName is set by reflection.
	 * extraInfo carries the access point name that GetProvider is expected to read.
	 */
	private static NetworkInfo network(int type, String typeName, String extraInfo) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		info.setExtraInfo(extraInfo);
		return info;
	}

	@Test
	public void providerFromSubscriberIdThenNetworkNameElseOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
		Sim sim = Sim.GetInstance();

		// Known prefixes: 46007 must give 1, 46001 gives 2 and 46003 gives 3.
		telephony.setSubscriberId("460071234567890");
		assertEquals(1, sim.GetProvider(activity));
		telephony.setSubscriberId("460011234567890");
		assertEquals(2, sim.GetProvider(activity));
		telephony.setSubscriberId("460031234567890");
		assertEquals(3, sim.GetProvider(activity));

		// 46020 matches none of those prefixes, so the answer must come from the network. The
		// active mobile network's 3gnet gives 2.
		telephony.setSubscriberId("460201234567890");
		NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "3gnet"));
		assertEquals(2, sim.GetProvider(activity));

		// With wifi active, the mobile network's info is read instead, and ctwap gives 3.
		connectivity.setActiveNetworkInfo(wifi);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "ctwap"));
		assertEquals(3, sim.GetProvider(activity));

		// A mobile network with no extra info leaves nothing to match, and 1 comes back.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", null));
		assertEquals(1, sim.GetProvider(activity));
	}

	@Test
	public void validateMobileByPrefix() {
		Sim sim = Sim.GetInstance();
		// A ten-digit number gives 0. An eleven-digit one passes even with surrounding spaces, so
		// input must be trimmed. Then 138 gives 1, 186 gives 2, 189 gives 3, and the unknown 170
		// gives -1.
		assertEquals(0, sim.validateMobile("1380013800"));
		assertEquals(1, sim.validateMobile(" 13800138000 "));
		assertEquals(2, sim.validateMobile("18600138000"));
		assertEquals(3, sim.validateMobile("18900138000"));
		assertEquals(-1, sim.validateMobile("17000138000"));
	}
}
