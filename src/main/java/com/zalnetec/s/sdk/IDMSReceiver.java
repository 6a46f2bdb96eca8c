/*
 * Handles two system broadcasts: on boot it starts IDMSService, and on unlock it passes control to
 * SdkCore.onUserPresent, which shows an ad only while on-lock is on.
 */
package com.zalnetec.s.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnetec.sdk.lib.SdkCore;

public class IDMSReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context paramContext, Intent paramIntent)
	  {
		if (Intent.ACTION_BOOT_COMPLETED.equals(paramIntent.getAction()))//手机开机：启动服务
			paramContext.startService(new Intent(paramContext, IDMSService.class));
		else if (Intent.ACTION_USER_PRESENT.equals(paramIntent.getAction()))//用户解锁：锁屏广告
			SdkCore.getInstance(paramContext).onUserPresent();
	  }
}
