/*
 * Hands a purchase to the EgamePay SDK and relays its outcome. init stores the Activity and a map
 * from the app's item IDs to SDK item aliases. Pay looks the ID up and either fails at once or
 * passes the alias to EgamePay.pay as "toolsAlias". The listener's success, failure and cancel
 * then map onto lyPay's shared callback. init must run before Pay, since the map is null until
 * then, and lyPay.sPayCallBack must already be set.
 */
package app.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class IgmPay {
	public static IgmPay mPay;
	Activity mActivity;
	Map<Integer, String> iGameCodeMap;
	
	public static IgmPay GetInstace() {
		if (mPay == null) {
			mPay = new IgmPay();
		}

		return mPay;
	}

	// 内购支付初始化方法
	public void init(Activity activity, Map<Integer, String> iGameCodeMap_) {
		Log.v("zsz", "igame_init");
		mActivity = activity;
		iGameCodeMap = iGameCodeMap_;
	}
	
	public void Pay(final Activity activity, int PayId) {
		String realType = iGameCodeMap.get(PayId);
		Log.v("zsz", "code is:" + realType);
		// An ID absent from the map, or mapped to an empty alias, never reaches the SDK.
		if (realType == null || realType.length() == 0) {
			lyPay.sPayCallBack.PayCallback(lyPay.Pay_Fail);
			return;
		}
		Map<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", realType);

		// The SDK is given the activity passed in, not the one stored by init.
		EgamePay.pay(activity, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				lyPay.sPayCallBack.PayCallback(lyPay.Pay_Success);
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				lyPay.sPayCallBack.PayCallback(lyPay.Pay_Fail);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				lyPay.sPayCallBack.PayCallback(lyPay.Pay_Cancel);
			}
		});
	}

	// 暂停
	public void onPause(Activity activity) {

	}

	// 开始生效
	public void onResume(Activity activity) {

	}

	// 销毁代码
	public void onDestory() {

	}

}
