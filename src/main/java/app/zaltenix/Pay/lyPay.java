/*
 * Front end for purchases. It holds shared state in static fields that IgmPay, JiPay and Wo read,
 * and it routes each Pay request. init detects the carrier through Sim and hands the item-alias
 * map to IgmPay. Pay records the activity, item ID and callback, then takes one of three routes:
 * in debug mode it reports success at once; if the detected carrier was switched off through
 * SetPayUsing it reports Pay_NoSupport; otherwise it forwards to IgmPay. init should therefore run
 * before Pay.
 */
package app.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.Random;

public class lyPay {   
	/**
	 * Set by every constructor call, so the most recently built lyPay is the one GetInstance
	 * returns.
	 */
	public static lyPay mkgzszPay = null;
    public static Activity sAppActivity;
    /**
     * Replaced on every Pay call; the payment classes report through whichever callback the latest
     * Pay stored.
     */
    public static CallBack sPayCallBack;
    public static int sPayID;
    public static String sPayName;
    public static String sPayPrice;
    public static String gm_APPID;
    public static String  gm_APPKEY;
    public static String sAppName;
    /**
     * Holds a MOBILE_TYPE_ value once init has run. While it is 0 (MOBILE_TYPE_NULL), no carrier
     * switch in Pay can match, so a non-debug request goes to IgmPay.
     */
    public static int sCardID = 0;
    public static int sSdkType = 0;
    
    public static boolean sIsDebugMode = false;
        
    /**
     * All carriers start enabled; SetPayUsing turns one off so that Pay answers Pay_NoSupport for
     * it.
     */
    public static boolean bIsYiDongLive = true;
    public static boolean bIsLianTongLive = true;
    public static boolean bIsDianXinLive = true;

    
    public static final int MOBILE_TYPE_NULL = 0;
    public static final int MOBILE_TYPE_YIDONG = 1;
    public static final int MOBILE_TYPE_LIANTONG = 2;
    public static final int MOBILE_TYPE_DIANXIN = 3;
     
    public static final int PayType_MM = 0;
    public static final int PayType_Wo = 1;
    public static final int PayType_WeiMi = 2;
    
    public static final int Pay_Success = 1;
    public static final int Pay_Fail = 2;
    public static final int Pay_Cancel = 3;
    public static final int Pay_TimeOut = 4;
    public static final int Pay_NoSupport = 5;
    
    
    boolean bIsShowLoading = false;

    public lyPay() {
        mkgzszPay = this;
    }

    public static  lyPay GetInstance() {
        if( mkgzszPay == null ){
        	mkgzszPay = new lyPay();
        }
        return mkgzszPay;    
    }
   
    
    //获取一串随机字符串
    public static String getRandomString(int length){  
        // 62 characters, matching nextInt(62), so every index is in range; a length of 0 or less
        // returns an empty string.
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";  
         Random random=new Random();  
          StringBuffer sb=new StringBuffer();  
          for(int i=0;i<length;i++){  
            int number=random.nextInt(62);  
            sb.append(str.charAt(number));  
         }
          
         return sb.toString();  
     }
    
    /**
     * Also stores the result in sCardID, which Pay reads; the value is always 1, 2 or 3 because
     * GetProvider falls back to MOBILE_TYPE_YIDONG.
     */
    public int GetCardID(Activity activity){
        sCardID = Sim.GetInstance().GetProvider(activity);
        return sCardID;
    }
   
    public void Pay(Activity activity,int iId, int iPayType, CallBack payCallBack) {
    	
        
        sAppActivity =activity;
        sPayID = iId;
        // Stored before any branch because every result path, including IgmPay's listener, reports
        // through this static field.
        sPayCallBack = payCallBack;
        
        Log.i("aaaaaa", "Pay+++++");
        if (sIsDebugMode == true){
        	
            lyPay.sPayCallBack.PayCallback(Pay_Success);
            Log.i("aaaaaa", "PayCallback+++++");
            
        }
        else if ((  (sCardID == MOBILE_TYPE_LIANTONG) && bIsLianTongLive == false)
                || (  (sCardID == MOBILE_TYPE_DIANXIN) && bIsDianXinLive == false)
                || (  (sCardID == MOBILE_TYPE_YIDONG) && bIsYiDongLive == false) 
                ){
            lyPay.sPayCallBack.PayCallback(Pay_NoSupport);
        }
        else {
        	Log.i("aaaaaa", "else+++++");
        	// Passes the activity and item ID stored above; IgmPay reports the outcome later
        	// through sPayCallBack.
        	IgmPay.GetInstace().Pay(sAppActivity,sPayID);
            
        }
        
    }
    

    
    public void init(Activity activity,String appName,String mGmID,String mGmKey,Map<Integer, String> payCodeMap,Map<Integer, String> woShopCodeMap,Map<Integer, String> igameCodeMap){
        
        sAppName = appName;
        
        // Carrier detection runs only here, so later SIM or network changes are not seen until
        // init runs again.
        sCardID = GetCardID(activity);
        
        IgmPay.GetInstace().init(activity,igameCodeMap);
        

	}
    
   
    
    public void onResume(Activity activity) {
    	
    	
    }
    
    public void onPause(Activity activity) {
    	
    	
    }
    
    public void onDestroy() {
    	// Only the singleton reference is cleared; the static fields keep their values for the
    	// next instance.
    	mkgzszPay = null;
    	
    }
    
    public void SetPayUsing(int CardID, boolean bIsUsing){
        switch (CardID) {
        case MOBILE_TYPE_YIDONG: bIsYiDongLive=bIsUsing;
          break;        
        case MOBILE_TYPE_LIANTONG: bIsLianTongLive=bIsUsing;
          break;    
        case MOBILE_TYPE_DIANXIN: bIsDianXinLive=bIsUsing;
          break;    
        // IDs other than 1, 2 and 3 change no switch.
        default:  
          break;    
        }
    }
    
    public int getSdkType(){
    	return sSdkType;
    }

    public void setDebugMode(boolean isDebugMode){
        sIsDebugMode = isDebugMode;
    }
}
