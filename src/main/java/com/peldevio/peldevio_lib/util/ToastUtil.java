/*
 * Shows short toasts through one shared Toast, reusing it so a new message replaces the current
 * text instead of queueing another toast; mContext must be set first, which BaseApplication does
 * at startup.
 */
package com.peldevio.peldevio_lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static Context mContext;
	private static Toast toast;
	
	public static void showToast(String message) {
		// The first call creates the toast from the application context; later calls only change
		// its text before showing it again.
		if(toast == null) {
			toast = Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT);
		}else {
			toast.setText(message);
		}
		
		toast.show();
	}
}
