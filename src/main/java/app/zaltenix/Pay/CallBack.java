/*
 * Receives each purchase's result as one of lyPay's Pay_ result codes.
 */
package app.zaltenix.Pay;

public interface CallBack {
    public void PayCallback(int type);
}
