package app.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class Wo {
	public static Wo mPay;

	Activity mActivity;
	String[] mItemName = { "", "", "", "" };
	Map<Integer, String> WoShopCodeMap;

	public static Wo GetInstace() {
		if (mPay == null) {
			mPay = new Wo();
		}

		return mPay;
	}

	// 联通沃商店支付初始化方法
	public void init(Activity activity, Map<Integer, String> woShopCodeMap) {
		mActivity = activity;
		WoShopCodeMap = woShopCodeMap;
	}

	public void Pay(final Activity activity, int PayId) {

		String strCode = WoShopCodeMap.get(PayId);
		Log.v("woShop","code is:"+strCode);
		// A missing or empty code fails at once through lyPay's shared callback, and any other code
		// is only logged.
		if (strCode == null || strCode.length() == 0) {
			lyPay.sPayCallBack.PayCallback(lyPay.Pay_Fail);

		} else {
			Log.v("tmd", "onPAY");
		}
		
	}

	// 暂停
	public static void onPause(Activity activity) {

	}

	// 开始生效
	public static void onResume(Activity activity) {

	}

	// 销毁代码
	public void onDestory() {

	}

}
