/*
 * A singleton that removes duplicate toasts. show records each message in a shared set, displays a
 * custom toast and queues a ToastRemover for that message on a single-thread executor. Calls that
 * repeat a message still in the set display nothing.
 */
package com.elrorex.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrorex.kpm.R;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ToastUtils {
	

	private ToastUtils(){}
	
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	
	private static ToastUtils inst = new ToastUtils();
	HashSet<String> shownMessages = new HashSet<String>();
	private static ToastUtils getInstance(){
		return inst;
	}
	public static void show(Context context, String mess)
	{
		getInstance().showMessage(mess,context);
	}
	
	private void showMessage(String mess,Context context) {
		showUnique(mess,context);
	}
	
	  /**
	   * Static and never checks the set, so calling it directly always shows the toast. The layout
	   * is anchored at the bottom, raised 300 pixels.
	   */
	  public static void showToast(Context naviActivity, String info) {
		  
		
	        LayoutInflater inflater = (LayoutInflater) naviActivity.getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        View layout = inflater.inflate(R.layout.custom_toast,
	                null);
	
	        TextView infoTv = (TextView) layout.findViewById(R.id.toast_message);
	        infoTv.setText(info);
	
	        Toast toast = new Toast(naviActivity);
	        toast.setDuration(Toast.LENGTH_SHORT);
	        toast.setGravity(Gravity.BOTTOM, 0, 300);
	        toast.setView(layout);
	        toast.show();
	 }
	 

	private void showUnique(final String mess,Context context) {

		// A message already in the set is dropped here, before any toast is built.
		if(shownMessages.contains(mess)) return;
		shownMessages.add(mess);
		showToast(context, mess);
		executor.execute(new ToastRemover(this, mess));
	}
}
