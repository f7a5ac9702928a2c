/*
 * An Application subclass whose onCreate does nothing, not even the superclass call.
 */
package com.lantatra.kxly.egame;

import android.app.Application;

public class KxlyApplication extends Application {
	@Override
	public void onCreate() {
	}
}
