/*
 * Base class for a two-button pop-up callback: handleMessage maps message code 1000 to
 * onNegativeClick and 1001 to onPositiveClick, which subclasses override, and returns false for
 * every message.
 */
package com.zalnetec.s.sdk;

import android.os.Handler;
import android.os.Message;

public class IDMPopListener  implements Handler.Callback{

	private static final int MSG_CLICK_NEGATIVE = 1000;
	
	private static final int MSG_CLICK_POSITIVE = 1001;

	/**
	 * 点击确定按钮后的处理接口，不要在此函数做耗时太久的操作。
	 */
	public void onPositiveClick(){
		
	}
	
	/**
	 * 点击取消按钮后的处理接口，不要在此函数做耗时太久的操作。
	 */
	public void onNegativeClick(){
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what == MSG_CLICK_NEGATIVE) {
			onNegativeClick();
		} else if(msg.what == MSG_CLICK_POSITIVE) {
			onPositiveClick();
		}
		return false;
	}
}
