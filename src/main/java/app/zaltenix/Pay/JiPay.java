/*
 * Looks up a purchase code for an item ID, builds a fixed-width sign string, and turns result
 * messages into lyPay callback codes. init stores the item-to-code map. Pay fails through
 * lyPay.sPayCallBack when no code is found; otherwise it joins "1", lyPay.gm_APPID,
 * lyPay.gm_APPKEY and the pay code with '|' and pads the result with '0'. The hand Handler reads
 * an int "code" from a message's Bundle and maps it to a result, and PayCallback forwards any code
 * unchanged.
 */
package app.zaltenix.Pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JiPay {
	public static JiPay _globalPointer = null;

	public static JiPay getInstance() {
		if (null == _globalPointer) {
			_globalPointer = new JiPay();
		}
		return _globalPointer;
	}

	Activity mActivity;
	Handler mHandler;
	/**
	 * Starts as an empty map, so Pay before init finds no code and reports Pay_Fail.
	 */
	Map<Integer, String> PayCodeMap = new HashMap<Integer, String>();

	public void init(Activity activity, Map<Integer, String> PayCodeMap_) {
		mActivity = activity;
		PayCodeMap = PayCodeMap_;
	}

	
	
	public void initMethod(Handler handler) {
		mHandler = handler;

	}

	public void Pay(Activity activity, int PayId,int mPayCode) {
		
		String strCode = PayCodeMap.get(PayId);
		Log.v("JiDiPay","code is:"+strCode);
		// A missing or empty code fails the purchase at once through lyPay's shared callback.
		if(strCode == null || strCode.length() == 0){
			lyPay.sPayCallBack.PayCallback(lyPay.Pay_Fail);
			
		}else{
			String sign;
			sign = "1" + "|";
			sign += lyPay.gm_APPID + "|";
			sign += lyPay.gm_APPKEY+"|";
			sign += mPayCode +"|";
			// The length is read once before padding so the loop bound stays fixed. For example,
			// "1|A|B|7|" is 8 chars, so 8 zeros bring it to 16, and a sign of 16 or more chars
			// gets none.
			int instr = sign.length();
			for(int i=0;i<16-instr;i++){
				sign = sign + "0";
			}
			Log.i("JiDiPay", "+++++++++++++++++++++++++"+sign.length());

			}

	}

	Handler hand = new Handler() {
		public void handleMessage(Message msg) {

			Bundle b = msg.getData();
			if (b != null) {
				// A missing key yields -1, which falls through to Pay_Fail, as does any code other
				// than 0 and 1006.
				int code = b.getInt("code", -1);
				if (code == 0) {
					lyPay.sPayCallBack.PayCallback(lyPay.Pay_Success);
				} else if (code == 1006) {
					lyPay.sPayCallBack.PayCallback(lyPay.Pay_Cancel);
				} else { // 其他错误
					lyPay.sPayCallBack.PayCallback(lyPay.Pay_Fail);
				}

			}

		}

	};

	public void PayCallback(int paycallbackInt) {

		lyPay.sPayCallBack.PayCallback(paycallbackInt);
	}

	public void destroy() {

	}

}
