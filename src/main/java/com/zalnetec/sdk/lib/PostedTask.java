package com.zalnetec.sdk.lib;

final class PostedTask
  implements Runnable
{
	final PostRunnable runnable;

	PostedTask(PostRunnable paramPostRunnable)
	  {
	    this.runnable = paramPostRunnable;
	  }

	/**
	 * Runs on the owner's main-thread handler: closes the banner that autoClose was set for.
	 */
	@Override
	public final void run()
	  {
	    this.runnable.owner.hideBanner(null);
	  }
}
