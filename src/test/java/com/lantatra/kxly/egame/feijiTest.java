/*
 * Launches the feiji game activity and checks three things: its setup, its screen-on flag across
 * the lifecycle, and the exit prompt that Pays.tuichu raises. The GL view's config chooser sizes
 * are read by reflection, since GLSurfaceView offers no getters for them. The exit test clicks the
 * negative button and idles the main looper before checking that the dialog has closed.
 */
package com.lantatra.kxly.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.tool.pay.Pays;

import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class feijiTest {

	@Test
	public void launchShowsTheGameViewAndInitialisesPayment() {
		feiji activity = Robolectric.buildActivity(feiji.class).setup().get();

		assertTrue(activity.getApplication() instanceof KxlyApplication);
		// Both the static sInstance and the stub's initActivity must hold this activity, so
		// onCreate must register it and pass it to EgamePay.init.
		assertSame(activity, feiji.sInstance);
		assertSame(activity, EgamePay.initActivity);
		// The Cocos2dxActivity stub sets the GL view directly as content, so it must be the
		// content root's first child.
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		String config = "";
		for (String size : new String[] { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" }) {
			config += ReflectionHelpers.getField(chooser, size) + " ";
		}
		// RGB 5-6-5, no alpha, 16-bit depth and 8-bit stencil, in the order the loop reads them,
		// each followed by a space.
		assertEquals("5 6 5 0 16 8 ", config);
	}

	@Test
	public void screenStaysOnOnlyWhileStarted() {
		ActivityController<feiji> controller = Robolectric.buildActivity(feiji.class).setup();
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, controller.get().getWindow().getAttributes().flags & keepOn);
		// Pausing and stopping must clear FLAG_KEEP_SCREEN_ON, tying the flag to the started
		// state.
		controller.pause().stop();
		assertEquals(0, controller.get().getWindow().getAttributes().flags & keepOn);
	}

	@Test
	public void exitAsksFirstAndCancelDismisses() {
		Robolectric.buildActivity(feiji.class).setup();
		Pays.tuichu();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title, message and positive label must match these strings exactly.
		assertEquals("退出", shadowOf(dialog).getTitle());
		assertEquals("确定要退出游戏?", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs any dismissal the click posted before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
