/*
 * Bridges the game's native code to the egame payment SDK. create must run first with the activity
 * so the SDK is initialized and the handler has a target. zhifu stores the item id in payId and
 * posts a message. The handler then calls Pay on the singleton, which maps the id to a tool alias
 * and starts the SDK payment. Every outcome resets payId to -1 and reports back through the native
 * sendSuccess or sendFail.
 */
package app.tool.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.lantatra.kxly.egame.feiji;

import java.util.HashMap;
import java.util.Map;

public class Pays {

	static feiji activity;

	static Pays m_me = null;

	/**
	 * Creates the shared instance on the first call; the handler later calls Pay through m_me, so
	 * this must have run before then.
	 */
	public static Pays GetData() {
		if (m_me == null)
			m_me = new Pays();
		return m_me;
	}

	/**
	 * A null activity is ignored, which leaves the SDK uninitialized and the stored activity
	 * unchanged.
	 */
	public void create(feiji pActivity) {
		if (pActivity != null) {
			activity = pActivity;
			EgamePay.init(activity);
		}
	}

	/**
	 * Display names keyed by the same item ids, 10 to 34, that iGameCodeMap uses.
	 */
	private static final HashMap<Integer, String> CodeName = new HashMap<Integer, String>() {
		{

			put(10, "金币1000");
			put(11, "金币1600");
			put(12, "金币2600");
			put(13, "金币3600");
			put(14, "金币5888");
			put(15, "获得全部奖励");
			put(16, "复活");
			put(17, "轰炸");
			put(18, "离子反射");
			put(19, "飞机:金刚");
			put(20, "飞机:鹰眼");
			put(21, "飞机:飓风");
			put(22, "飞机:狼牙");
			put(23, "飞机:雷霆");
			put(24, "关卡:任务3");
			put(25, "关卡:任务4");
			put(26, "关卡:任务5");
			put(27, "关卡:任务6");
			put(28, "关卡:任务7");
			put(29, "关卡:解锁所有关卡");
			put(30, "体验礼包");
			put(31, "豪华礼包");
			put(32, "至尊礼包");
			put(33, "新手礼包");
			put(34, "一键满级");
		}
	};

	// Item id -> egame tool alias
	private static final HashMap<Integer, String> iGameCodeMap = new HashMap<Integer, String>() {
		{
			put(10, "TOOL1");
			put(11, "TOOL2");
			put(12, "TOOL3");
			put(13, "TOOL4");
			put(14, "TOOL5");
			put(15, "TOOL6");

			// Id 16 maps to TOOL25, so aliases do not follow id order.
			put(16, "TOOL25");

			put(17, "TOOL7");
			put(18, "TOOL8");
			put(19, "TOOL9");
			put(20, "TOOL10");
			put(21, "TOOL11");
			put(22, "TOOL12");
			put(23, "TOOL13");

			put(24, "TOOL14");
			put(25, "TOOL15");
			put(26, "TOOL16");
			put(27, "TOOL17");
			put(28, "TOOL18");
			put(29, "TOOL19");
			put(30, "TOOL20");
			put(31, "TOOL21");
			put(32, "TOOL22");
			put(33, "TOOL23");
			put(34, "TOOL24");
		}
	};

	public static native void setSeverId(String serverId);

	public Pays() {
	}

	/**
	 * A value of -1 means no payment is pending; otherwise it holds the id being paid.
	 */
	static int payId = -1;

	// Ignored while another payment is still pending
	static void zhifu(int p) {
		// While a payment is pending, the request is dropped without any callback.
		if (payId == -1) {
			payId = p;
			Message msg = new Message();
			msg.what = 0;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Built without an explicit Looper, so it runs Pay on the thread whose looper was current when
	 * Pays was first initialized.
	 */
	static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			m_me.Pay(activity, payId);
		};
	};

	public void Pay(Activity activity, int code) {
		String realType = iGameCodeMap.get(code);
		Log.v("zsz", "code is:" + realType);
		// An unmapped id such as 9 clears payId so later requests are accepted, then reports
		// failure.
		if (realType == null || realType.length() == 0) {
			payId = -1;
			sendFail();
			return;
		}
		Map<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", realType);

		Log.v("zsz", "payParams:" + payParams);
		EgamePay.pay(activity, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				payId = -1;
				sendSuccess();
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				payId = -1;
				sendFail();
				Log.v("igame", "fail code:" + errorInt);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				// A cancel is reported to native code the same way as a failure.
				payId = -1;
				sendFail();
			}
		});
	}

	public static void tuichu() {
		feiji.tuichu();
	}

	public static native void sendSuccess();

	public static native void sendFail();

}
