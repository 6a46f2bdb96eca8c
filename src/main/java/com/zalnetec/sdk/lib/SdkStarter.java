/*
 * Runnable that triggers SdkController.checkReady for the owner's context, printing any exception
 * rather than letting it end the calling thread.
 */
package com.zalnetec.sdk.lib;

final class SdkStarter
  implements Runnable
{
	final SdkCore owner;
	
	SdkStarter(SdkCore owner)
	  {
	    this.owner = owner;
	  }

@Override
public final void run() {
	try
    {
		SdkController.getInstance(owner.context).checkReady();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
	
}
}
