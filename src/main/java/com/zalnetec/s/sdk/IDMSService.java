/*
 * Android service whose lifecycle callbacks are all delegated to the SdkCore singleton. While the
 * service exists, it keeps an IDMSReceiver for unlock and boot-completed broadcasts. The receiver
 * is registered on the application context in onCreate and unregistered in onDestroy.
 */
package com.zalnetec.s.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalnetec.sdk.lib.SdkCore;

public class IDMSService extends Service 
{
	private IDMSReceiver receiver=null;
	
	public void onStart(Intent paramIntent, int paramInt)
	  {
	    SdkCore.getInstance(this).onStart(paramIntent,paramInt);
	  }

	  public IBinder onBind(Intent paramIntent)
	  {
	    return SdkCore.getInstance(this).onBind(paramIntent);
	  }

	  public boolean onUnbind(Intent paramIntent)
	  {
	    return SdkCore.getInstance(this).onUnbind(paramIntent);
	  }

	  public void onRebind(Intent paramIntent)
	  {
	    SdkCore.getInstance(this).onRebind(paramIntent);
	  }

	  @Override
	  public void onCreate()
	  {
		  // The null check stops a repeated onCreate on the same instance from registering a
		  // second receiver.
		  if (this.receiver == null)
		    {
			  IntentFilter localIntentFilter = new IntentFilter();
			  localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);//用户解锁事件
			  localIntentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);//手机开机事件
			  // The highest priority a filter can carry.
			  localIntentFilter.setPriority(Integer.MAX_VALUE);
			  this.receiver = new IDMSReceiver();
			  getApplicationContext().registerReceiver(this.receiver, localIntentFilter);
		    }
		  
	    SdkCore.getInstance(this).onCreate(this);
	    super.onCreate();
	  }

	  @Override
	  public void onDestroy()
	  {
		  if(this.receiver != null){
			  // Unregisters through the same application context used for registration. Clearing
			  // the field lets a later onCreate register again.
			  getApplicationContext().unregisterReceiver(this.receiver);
			  this.receiver = null;
		  }
		  
		  SdkCore.getInstance(this).onDestroy();
	    super.onDestroy();
	  }
	  
	  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
	  {
		  return SdkCore.getInstance(this).onStartCommand(paramIntent,paramInt1,paramInt2);
	  }
}
