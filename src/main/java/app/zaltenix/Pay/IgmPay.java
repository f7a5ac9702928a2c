package app.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class IgmPay {
	public static IgmPay mPay;
	Activity mActivity;
	Map<Integer, String> iGameCodeMap;
	
	/**
	 * Creates the shared instance on first use. The check is not synchronized, so call it from one
	 * thread.
	 */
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
