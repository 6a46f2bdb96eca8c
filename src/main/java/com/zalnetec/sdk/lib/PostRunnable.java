/*
 * Runnable that, when run, posts a new PostedTask wrapping itself onto the owning SdkCore's
 * handler.
 */
package com.zalnetec.sdk.lib;

  final class PostRunnable
  implements Runnable
{
	final SdkCore owner;
	
	PostRunnable(SdkCore paramSdkCore)
  {
    this.owner = paramSdkCore;
  }

  @Override
  public final void run()
  {
    this.owner.handler.post( new PostedTask(this));
  }
}
