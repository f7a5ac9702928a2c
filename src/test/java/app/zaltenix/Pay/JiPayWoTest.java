/*
 * Checks the JiPay and Wo channels by swapping lyPay's static callback for one that records each
 * result code. One test inits both with a map where id 1 has an empty code and id 2 has none. It
 * expects every Pay to fail at once. The other test feeds JiPay's handler hand-built Messages and
 * checks how their "code" value maps to a result.
 */
package app.zaltenix.Pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiPayWoTest {

	private final List<Integer> results = new ArrayList<Integer>();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// sPayCallBack is static, so each @Before installs a fresh recorder. results is per
		// instance because JUnit creates a new test object for every test.
		lyPay.sPayCallBack = new CallBack() {
			@Override
			public void PayCallback(int type) {
				results.add(type);
			}
		};
	}

	/**
	 * Puts "code" in the message's data Bundle, or leaves the Bundle without it when code is null,
	 * so the handler's missing-key path is exercised.
	 */
	private static Message result(Integer code) {
		Message msg = new Message();
		if (code != null) {
			msg.getData().putInt("code", code);
		}
		return msg;
	}

	@Test
	public void emptyOrMissingCodeFailsAtOnce() {
		JiPay.getInstance().init(activity, Collections.singletonMap(1, ""));
		JiPay.getInstance().Pay(activity, 1, 30000);
		JiPay.getInstance().Pay(activity, 2, 30000);
		Wo.GetInstace().init(activity, Collections.singletonMap(1, ""));
		Wo.GetInstace().Pay(activity, 1);
		Wo.GetInstace().Pay(activity, 2);
		// Four failures, one per Pay call, with no looper idled, so each call must report before
		// it returns.
		assertEquals(Arrays.asList(lyPay.Pay_Fail, lyPay.Pay_Fail, lyPay.Pay_Fail, lyPay.Pay_Fail), results);
	}

	@Test
	public void jiPayHandlerMapsTheResultCode() {
		JiPay jiPay = JiPay.getInstance();
		// The handler is called directly, so results follow the call order. 0 must give success
		// and 1006 cancel, while 5 and a missing code both give fail.
		jiPay.hand.handleMessage(result(0));
		jiPay.hand.handleMessage(result(1006));
		jiPay.hand.handleMessage(result(5));
		jiPay.hand.handleMessage(result(null));
		assertEquals(Arrays.asList(lyPay.Pay_Success, lyPay.Pay_Cancel, lyPay.Pay_Fail, lyPay.Pay_Fail), results);
	}
}
