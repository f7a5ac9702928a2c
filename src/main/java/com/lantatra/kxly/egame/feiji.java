package com.lantatra.kxly.egame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.tool.pay.Pays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Hosts the Cocos2d-x game. It loads the native "game" library and sets up payments at creation.
 * It exposes itself statically so tuichu can show an exit dialog. It keeps the screen on between
 * onStart and onStop.
 */
public class feiji extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before anything calls tuichu, which dereferences sInstance.
		sInstance = this;
		Pays.GetData().create(this);
	}

	public static feiji sInstance;
	static {
		System.loadLibrary("game");
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5,0, 16, 8);
		return glSurfaceView;
	}
	
	public static void tuichu(){
		// Posts the dialog work to the UI thread, so this method can be called from any thread.
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = 
						new AlertDialog.Builder(sInstance);
					
					builder.setTitle("退出");
					builder.setMessage("确定要退出游戏?");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Finishes the activity, then ends the whole process.
							sInstance.finish(); 
              System.exit(0);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
						}
					});
					
					AlertDialog dialog = builder.create();
					dialog.show();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Window w=getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Window w=getWindow();
		// Clears the flag set in onStart once the activity is no longer visible.
		w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
