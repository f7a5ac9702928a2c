/*
 * Works out which mobile carrier the device uses, as one of lyPay's MOBILE_TYPE_ constants, and
 * classifies phone numbers the same way. GetProvider tries the prefix of the SIM subscriber ID
 * first, then falls back to the names of the device's networks. When neither matches, it settles
 * on MOBILE_TYPE_YIDONG, so it never returns a negative value. The network fallback reads the
 * active network's name from getNetWork and, when that is Wi-Fi or absent, the first non-WIFI name
 * from getNetWorkList. validateMobile does not touch the device and works only on the string it is
 * given.
 */
package app.zaltenix.Pay;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Sim {   

    public static Sim _globalPoinger=null;
    /**
     * Lazily creates one shared instance; Sim keeps no instance state, so the object only serves
     * as a handle for the methods.
     */
    public static Sim GetInstance(){
        if( _globalPoinger == null ){
            _globalPoinger = new Sim();
        }
        return _globalPoinger;    
    }
    
    /**
     * Returns 1, 2 or 3 only: every path either matches a prefix or network name, or reaches the
     * final default.
     */
    public int GetProvider(Activity activity)
    {

        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        int nProviders = -1;
        if (telManager != null)
        {
            // getSubscriberId can yield null when the ID is unavailable; the prefix check is then
            // skipped and the network fallback decides.
            String IMSI = telManager.getSubscriberId();
           
            
            if(IMSI != null){
                // Only the leading five characters are compared; an ID matching none of these
                // prefixes leaves nProviders at -1.
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))
                {
                    nProviders=lyPay.MOBILE_TYPE_YIDONG;
                }
                else if (IMSI.startsWith("46001"))
                {
                    nProviders=lyPay.MOBILE_TYPE_LIANTONG;
                }
                else if (IMSI.startsWith("46003"))
                {
                    nProviders=lyPay.MOBILE_TYPE_DIANXIN;
                }                
            }            
            
        }
         
       
        // -1 here means neither the telephony service nor the subscriber ID gave an answer, so
        // network names are tried next.
        if(nProviders<0)
        {
            nProviders=getProvidersByNetWork(activity);
        }
        Log.v("bm_pay","provider is:"+nProviders);
        // When network names also fail, this default keeps the result a valid carrier constant
        // rather than -1.
        if(nProviders<0){
        	nProviders=lyPay.MOBILE_TYPE_YIDONG;
        }
        return nProviders;
    }
    
    
    /**
     * Returns a carrier constant from network names, or -1 in two cases: no name matches, or the
     * active network is Wi-Fi or absent while at most one network name is known.
     */
    private int getProvidersByNetWork(Activity activity)
    {
        int nProviders=-1;
        String strNetWork=getNetWork(activity);
        List<String>  strNetWorkList=getNetWorkList(activity); 
        // A non-Wi-Fi active network is decided from its own name alone. For example, "cmwap"
        // gives MOBILE_TYPE_YIDONG, and an unknown name gives -1 without consulting the list.
        if(strNetWork != null && !strNetWork.equals("WIFI"))
        {

          if(strNetWork.equals("3gwap")||strNetWork.equals("uniwap")||
            strNetWork.equals("3gnet")||strNetWork.equals("uninet"))
          {
              nProviders=lyPay.MOBILE_TYPE_LIANTONG;
          }
          else if(strNetWork.equals("cmnet")||strNetWork.equals("cmwap"))
          {
              nProviders=lyPay.MOBILE_TYPE_YIDONG;
          }
          else if(strNetWork.equals("ctnet")||strNetWork.equals("ctwap"))
          {
              nProviders=lyPay.MOBILE_TYPE_DIANXIN;
          }
        }
        else if(strNetWorkList.size()>1)
        {
          // The list holds at least two distinct names and at most one "WIFI", so at least one
          // entry is left for get(0). For example, ["WIFI", "3gnet"] becomes ["3gnet"], which
          // yields MOBILE_TYPE_LIANTONG.
          strNetWorkList.remove("WIFI");
          strNetWork=strNetWorkList.get(0);
          if(strNetWork.equals("3gwap")||strNetWork.equals("uniwap")||
            strNetWork.equals("3gnet")||strNetWork.equals("uninet"))
          {
              nProviders=lyPay.MOBILE_TYPE_LIANTONG;
          }
          else if(strNetWork.equals("cmnet")||strNetWork.equals("cmwap"))
          {
              nProviders=lyPay.MOBILE_TYPE_YIDONG;
          }
          else if(strNetWork.equals("ctnet")||strNetWork.equals("ctwap"))
          {
              nProviders=lyPay.MOBILE_TYPE_DIANXIN;
          }
        }
        return nProviders;
    }
        
    /**
     * Returns "WIFI" for a Wi-Fi network and the network's extra info (on mobile, usually the
     * access point name) otherwise. It returns null when there is no active network or it is not
     * available.
     */
    public  String getNetWork(Activity context){
        String strNetworkType = null;  
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();  
        if (networkInfo != null && networkInfo.isAvailable())   
        {  
                if(networkInfo.getTypeName().equals("WIFI"))
                {
                    strNetworkType=networkInfo.getTypeName();  
                }
                else
                {
                    strNetworkType = networkInfo.getExtraInfo();  
                }
            
        }  
        return strNetworkType;  
    }  
    /**
     * 获取所有网络的名称列表（WIFI 或接入点名称）
     */
    public  List<String> getNetWorkList(Activity context)  
    {  
        // Unlike getNetWork, this lists every known network whether or not it is available, in the
        // order getAllNetworkInfo gives.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();  
        List<String> strNetworkTypeList = new ArrayList<String>();  
        if(networkInfos!=null)
        {
            for(int i=0;i<networkInfos.length;++i)  
            {  
                String strNetworkType=null;
                NetworkInfo networkInfo = networkInfos[i];  
                if(networkInfo.getTypeName().equals("WIFI"))
                {
                    strNetworkType=networkInfo.getTypeName();  
                }
                else
                {
                    strNetworkType = networkInfo.getExtraInfo();  
                }
                // Null names are skipped and each name is kept once, so two mobile networks
                // sharing an access point name add a single entry.
                if(strNetworkType!=null&&!strNetworkTypeList.contains(strNetworkType))
                {
                    strNetworkTypeList.add(strNetworkType);  
                }
            }
        }
          
        return strNetworkTypeList;  
    }
    /**
     * 按号段判断运营商：0 无效号码，1 移动，2 联通，3 电信，-1 未知
     */
    public int validateMobile(String sTel) {
        // The length test runs on the trimmed string. " 13812345678 " therefore passes and gives
        // MOBILE_TYPE_YIDONG through its "138" prefix, while a 10- or 12-character number returns
        // 0.
        if (sTel == null || sTel.trim().length() != 11)
            return 0; 
        else if (sTel.trim().substring(0, 3).equals("134")
                || sTel.trim().substring(0, 3).equals("135")
                || sTel.trim().substring(0, 3).equals("136")
                || sTel.trim().substring(0, 3).equals("137")
                || sTel.trim().substring(0, 3).equals("138")
                || sTel.trim().substring(0, 3).equals("139")
                || sTel.trim().substring(0, 3).equals("182")
                || sTel.trim().substring(0, 3).equals("150")
                || sTel.trim().substring(0, 3).equals("151")
                || sTel.trim().substring(0, 3).equals("152")
                || sTel.trim().substring(0, 3).equals("157")
                || sTel.trim().substring(0, 3).equals("158")
                || sTel.trim().substring(0, 3).equals("159")
                || sTel.trim().substring(0, 3).equals("187")
                || sTel.trim().substring(0, 3).equals("188"))
            return lyPay.MOBILE_TYPE_YIDONG; 
        else if (sTel.trim().substring(0, 3).equals("130")
                || sTel.trim().substring(0, 3).equals("131")
                || sTel.trim().substring(0, 3).equals("132")
                || sTel.trim().substring(0, 3).equals("156")
                || sTel.trim().substring(0, 3).equals("185")
                || sTel.trim().substring(0, 3).equals("186"))
            return lyPay.MOBILE_TYPE_LIANTONG;
        else if (sTel.trim().substring(0, 3).equals("133")
                || sTel.trim().substring(0, 3).equals("153")
                || sTel.trim().substring(0, 3).equals("180")
                || sTel.trim().substring(0, 3).equals("189"))
            return lyPay.MOBILE_TYPE_DIANXIN;
        else {
            // An 11-character string with any other prefix lands here, e.g. "17012345678"; only
            // the length and the first three characters are checked.
            return -1;
        }
    }   
    
}
