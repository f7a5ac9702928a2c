/*
 * Drives Pays.zhifu on a launched feiji activity, with the EgamePay stub's answer set before each
 * purchase, then reads back what was logged under the "game" tag. The test expects each result to
 * reach the game in order, and only one request to be pending at a time. buy sets the answer,
 * requests the item and idles the main looper.
 */
package app.tool.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.lantatra.kxly.egame.feiji;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaysTest {

	private static void buy(int id, int answer) {
		EgamePay.setAnswer(answer);
		Pays.zhifu(id);
		// Idling runs whatever zhifu posted to the main looper, so this result is logged before
		// the next purchase starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void purchaseResultReachesTheGameAndOnlyOneIsPendingAtATime() {
		// The purchase path runs against the game activity, so it is built and set up first.
		Robolectric.buildActivity(feiji.class).setup();

		EgamePay.setAnswer(EgamePay.PAID);
		// Two requests before a single idle, yet the expected log holds one sendSuccess for them,
		// so the second request must be dropped while the first is pending.
		Pays.zhifu(10);
		Pays.zhifu(11);
		shadowOf(Looper.getMainLooper()).idle();
		buy(12, EgamePay.UNPAID);
		buy(13, EgamePay.CANCELLED);
		// The answer here is PAID but the expected entry is sendFail, so id 99 must fail on its
		// own terms. CANCELLED for id 13 also expects sendFail.
		buy(99, EgamePay.PAID);
		buy(14, EgamePay.PAID);
		// The stub's answer is a static field, so it is put back to UNPAID for whatever test runs
		// next.
		EgamePay.setAnswer(EgamePay.UNPAID);

		List<String> gameWasTold = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			gameWasTold.add(item.msg);
		}
		assertEquals(Arrays.asList("sendSuccess", "sendFail", "sendFail", "sendFail", "sendSuccess"), gameWasTold);
		// This only checks that some "zsz" log line carries TOOL1 as toolsAlias; it does not pin
		// which request produced that line.
		assertTrue(ShadowLog.getLogsForTag("zsz").toString().contains("payParams:{toolsAlias=TOOL1}"));
	}
}
