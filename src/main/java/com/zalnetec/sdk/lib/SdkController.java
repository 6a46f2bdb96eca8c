/*
 * Process-wide singleton between the public static API and SdkCore. Each show or hide method first
 * calls checkReady, which runs SdkCore.init until it succeeds and records success in the
 * initialized flag. The method then forwards to SdkCore, using the stored application context
 * whenever the caller passes null. Only reset clears the flag, after which the next call runs init
 * again.
 */
package com.zalnetec.sdk.lib;

import android.content.Context;
import android.content.Intent;

import com.zalnetec.s.sdk.IDMPopListener;
import com.zalnetec.s.sdk.IDMSService;

public final class SdkController
{
	/**
	 * Set only when SdkCore.init returns true. While it is false, every public call retries init.
	 */
	private boolean initialized=false;
	/**
	 * Application context of the first caller, used whenever a method receives a null context.
	 */
	private Context context=null;
	private static SdkController instance = null;
	
	private SdkController(Context paramContext)
	  {
	    this.initialized = false;
	    // Keeping the application context rather than the caller's context stops the singleton
	    // from holding on to an activity.
	    this.context=paramContext.getApplicationContext();
	  }
	
	/**
	 * The service is started on every call, even when the instance already exists. Only the first
	 * caller's application context is stored, and later contexts never replace it.
	 */
	public static synchronized SdkController getInstance(Context paramContext)
	  {
		// Because startService is called on paramContext, a null argument throws
		// NullPointerException here.
		paramContext.startService(new Intent(paramContext, IDMSService.class));
	    if (instance == null)
	      instance = new SdkController(paramContext);
	    return instance;
	  }
	
	/**
	 * Synchronized so that two callers cannot both run SdkCore.init at the same time. If init
	 * returns false, the flag stays false and the next call tries again. A null stored context
	 * skips init entirely.
	 */
	public final synchronized void checkReady() {
	    if ((!this.initialized) && (this.context != null))
	    {
	      if (SdkCore.getInstance(context).init())
	       {
	        this.initialized = true;
	       }
	    }
	    
	  }
	
	/**
	 * Unlike checkReady, this method is not synchronized. Clearing the flag makes the next
	 * checkReady run SdkCore.init again.
	 */
	public final void reset()
	  {
	    this.initialized = false;
	  }
	
	/**
	 * With a null argument, the stored application context selects the SdkCore instance.
	 */
	public final void start(Context paramContext)
	{
		checkReady();
		if(paramContext!= null)
			SdkCore.getInstance(paramContext).start();
		else
			SdkCore.getInstance(this.context).start();
	}
	
	public final void showInterstitials(Context paramContext)
	{
	    checkReady();
	    // In the null branch the stored context is passed, so an interstitial requested without a
	    // caller context is shown against the application context.
	    if (paramContext != null){
	    	SdkCore.getInstance(paramContext).showInterstitials(paramContext);
	    }
	    else{
	    	SdkCore.getInstance(this.context).showInterstitials(this.context);
	    }
	}
	//关闭插屏
	public final void hideInterstitials(Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideInterstitials(paramContext);
		else
			SdkCore.getInstance(this.context).hideInterstitials(this.context);
	}
	   
	public final void showMore(Context paramContext)
	  {
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showMore(paramContext);
		else
			SdkCore.getInstance(this.context).showMore(this.context);
	}
	
	//显示浮标
	public final void showFloat(Context paramContext, int paramInt)
	{
	    checkReady();
	    // Both branches pass paramInt unchanged. In the else branch the bare field context is the
	    // same as this.context.
	    if (paramContext != null){
	    	SdkCore.getInstance(paramContext).showFloat(paramContext,paramInt);
	    }
	    else
	    	SdkCore.getInstance(this.context).showFloat(context,paramInt);
	}
	public final void hideFloat(Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideFloat(paramContext);
		else
			SdkCore.getInstance(this.context).hideFloat(this.context);
	}
	
	public final void showSpinnerModule(Context paramContext, boolean open)
	{
	    checkReady();
	    if (paramContext != null){
	    	SdkCore.getInstance(paramContext).showSpinnerModule(paramContext,open);
	    }
	    else
	    	SdkCore.getInstance(this.context).showSpinnerModule(context,open);
	}
	public final void hideSpinnerModule(Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideSpinnerModule(paramContext);
		else
			SdkCore.getInstance(this.context).hideSpinnerModule(this.context);
	}
	
	public final void showLogin(Context paramContext){
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showLogin(paramContext);
		else
			SdkCore.getInstance(this.context).showLogin(this.context);
	}
	
	public final void showBanner(Context paramContext,int position,boolean autoClose){
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showBanner(paramContext, position, autoClose);
		else
			SdkCore.getInstance(this.context).showBanner(this.context, position, autoClose);
	}
	public final void hideBanner(Context paramContext){
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideBanner(paramContext);
		else
			SdkCore.getInstance(this.context).hideBanner(this.context);
	}
	
	/**
	 * All eight arguments are forwarded unchanged; only the context is replaced when it is null.
	 */
	public final void showEnhancedPop(final Context paramContext,String title,String desc,String posLabel,String negLabel, int posColor, boolean has_icon,IDMPopListener listener)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showEnhancedPop(paramContext, title, desc, posLabel, negLabel, posColor, has_icon, listener);
		else
			SdkCore.getInstance(this.context).showEnhancedPop(this.context, title, desc, posLabel, negLabel, posColor, has_icon, listener);
	}
	 
	public final void showProgress(final Context paramContext,int style)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showProgress(paramContext, style);
		else
			SdkCore.getInstance(this.context).showProgress(this.context, style);
	}
	 
	public final void hideProgress(final Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideProgress(paramContext);
		else
			SdkCore.getInstance(this.context).hideProgress(this.context);
	}
	
	public final void showOnLock(final Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showOnLock(paramContext);
		else
			SdkCore.getInstance(this.context).showOnLock(this.context);
	}
	 
	public final void hideOnLock(final Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideOnLock(paramContext);
		else
			SdkCore.getInstance(this.context).hideOnLock(this.context);
	}
	
	/**
	 * The boolean is named show here but open in the static API, and it is passed through as
	 * given.
	 */
	public final void showPush(Context paramContext,boolean show)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showPush(paramContext,show);
		else
			SdkCore.getInstance(this.context).showPush(this.context,show);
	}
	
	public final void showShortcut(final Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showShortcut(paramContext);
		else
			SdkCore.getInstance(this.context).showShortcut(this.context);
	}
	 
	public final void hideShortcut(final Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).hideShortcut(paramContext);
		else
			SdkCore.getInstance(this.context).hideShortcut(this.context);
	}
	
	/**
	 * Has no counterpart in IDMSSdkMgr. The message is forwarded as-is to SdkCore.showMessage.
	 */
	public final void showMessage(Context paramContext,String message){
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).showMessage(paramContext, message);
		else
			SdkCore.getInstance(this.context).showMessage(this.context, message);
	}
	/**
	 * Even this call goes through checkReady, so enabling debug mode can itself trigger
	 * SdkCore.init.
	 */
	public final void setDebugMode(Context paramContext)
	{
		checkReady();
		if (paramContext != null)
			SdkCore.getInstance(paramContext).setDebugMode(paramContext);
		else
			SdkCore.getInstance(this.context).setDebugMode(this.context);
	}
}
