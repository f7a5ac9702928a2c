/*
 * Runs lyPay on an activity whose subscriber id starts with 46003, so init must pick the dianxin
 * card. The igame code map holds TOOL1 for id 1 only. Every payment goes through the EgamePay
 * stub, whose answer payWith sets for that call alone, and the recording callback collects result
 * codes in order. The tests cover how answers and unknown ids map to results, the debug and
 * per-card switches, and getRandomString.
 */
package app.zaltenix.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class lyPayTest {

	private final List<Integer> results = new ArrayList<Integer>();
	private final CallBack callBack = new CallBack() {
		@Override
		public void PayCallback(int type) {
			results.add(type);
		}
	};
	private Activity activity;
	private lyPay pay;

	@Before
	public void initOnADianXinCard() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before init because the card type is decided there; the second test asserts sCardID
		// right after this setup.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460031234567890");
		Map<Integer, String> igameCodeMap = new HashMap<Integer, String>();
		igameCodeMap.put(1, "TOOL1");
		pay = new lyPay();
		pay.init(activity, "kxly", "id", "key", null, null, igameCodeMap);
	}

	private void payWith(int id, int answer) {
		EgamePay.setAnswer(answer);
		pay.Pay(activity, id, lyPay.PayType_MM, callBack);
		// The stub's answer is static, so it is reset and no later pay, here or in another test,
		// inherits it.
		EgamePay.setAnswer(EgamePay.UNPAID);
	}

	@Test
	public void payGoesThroughIgmPayToTheCallback() {
		payWith(1, EgamePay.PAID);
		payWith(1, EgamePay.UNPAID);
		payWith(1, EgamePay.CANCELLED);
		// Id 2 has no igame code, so it must fail even though the answer is PAID.
		payWith(2, EgamePay.PAID);
		assertEquals(Arrays.asList(lyPay.Pay_Success, lyPay.Pay_Fail, lyPay.Pay_Cancel, lyPay.Pay_Fail), results);
	}

	@Test
	public void debugModeAndASwitchedOffCardAnswerWithoutTheProvider() {
		assertEquals(lyPay.MOBILE_TYPE_DIANXIN, lyPay.sCardID);
		pay.setDebugMode(true);
		// The answer is UNPAID yet success is expected, so debug mode must report success without
		// using the stub's answer.
		payWith(1, EgamePay.UNPAID);
		pay.setDebugMode(false);
		pay.SetPayUsing(lyPay.MOBILE_TYPE_DIANXIN, false);
		// A PAID answer still must yield Pay_NoSupport while the dianxin card is switched off. The
		// switch is turned back on afterwards.
		payWith(1, EgamePay.PAID);
		pay.SetPayUsing(lyPay.MOBILE_TYPE_DIANXIN, true);
		assertEquals(Arrays.asList(lyPay.Pay_Success, lyPay.Pay_NoSupport), results);
	}

	@Test
	public void randomStringHasTheAskedLengthFromItsAlphabet() {
		// 500 characters make it very likely that any character outside letters and digits would
		// show up if the alphabet held one.
		String random = lyPay.getRandomString(500);
		assertEquals(500, random.length());
		assertTrue(random.matches("[a-zA-Z0-9]+"));
	}
}
