/*
 * Stand-in for the egame pay SDK (a billing service, not part of this project). No purchase is
 * made: every pay answers unpaid (payFailed) unless a test's own call to setAnswer says otherwise.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static final int UNPAID = 0;
	public static final int PAID = 1;
	public static final int CANCELLED = 2;

	/** The activity that init was last given; null until then. */
	public static Activity initActivity;

	private static int answer = UNPAID;

	public static void init(Activity activity) {
		initActivity = activity;
	}

	public static void setAnswer(int newAnswer) {
		answer = newAnswer;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
