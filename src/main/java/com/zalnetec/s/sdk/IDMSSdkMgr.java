/*
 * Static entry points for the host app. Init queues an InitRequest on the TaskRunner, starts the
 * runner and creates the SdkCore singleton. Every other method forwards its arguments unchanged to
 * the SdkController singleton, whose getInstance also starts IDMSService on each call. Nothing
 * here checks whether Init has already run, and no state is kept in this class.
 */
package com.zalnetec.s.sdk;

import android.content.Context;

import com.zalnetec.s.request.InitRequest;
import com.zalnetec.s.utils.Logger;
import com.zalnetec.s.utils.TaskRunner;
import com.zalnetec.sdk.lib.SdkController;
import com.zalnetec.sdk.lib.SdkCore;

public class IDMSSdkMgr {
	/**
	 * The constructor is private and ignores its Context, so the class is used only through its
	 * static methods.
	 */
	private IDMSSdkMgr(Context cont) {
	}

	/**
	 * Alias for Logger.log so host code can write to the SDK's log.
	 */
	public static void onLog(Object obj) {
		Logger.log(obj);
	}
	
	/**
	 * appId must be a decimal string that fits in a long; otherwise Long.parseLong throws
	 * NumberFormatException before anything is queued.
	 */
	public static void Init(Context context, String appId, String appKey) {
		Logger.log("IDMSdkMgr -- Init");
		TaskRunner.getInstance(context).add(new InitRequest(context, Long.parseLong(appId), appKey));
		// The init request is queued before the runner is started for the same context.
		TaskRunner.start(context);
		SdkCore.getInstance(context);
	}

	public static void showInterstitials(Context pContext) {
		SdkController.getInstance(pContext).showInterstitials(pContext);
	}

	public static void hideInterstitials(Context pContext) {
		SdkController.getInstance(pContext).hideInterstitials(pContext);
	}
	
	public static void showMore(Context pContext) {
		SdkController.getInstance(pContext).showMore(pContext);
	}
	
	public static void showFloat(Context pContext,int position){
		SdkController.getInstance(pContext).showFloat(pContext, position);
	}
	
	public static void hideFloat(Context pContext){
		SdkController.getInstance(pContext).hideFloat(pContext);
	}
	
	public static void showSpinnerModule(Context pContext,boolean open){
		SdkController.getInstance(pContext).showSpinnerModule(pContext, open);
	}
	
	public static void hideSpinnerModule(Context pContext){
		SdkController.getInstance(pContext).hideSpinnerModule(pContext);
	}
	
	public static void showLogin(Context pContext){
		SdkController.getInstance(pContext).showLogin(pContext);
	}
	
	public static void showBanner(Context paramContext,int position,boolean autoClose){
		SdkController.getInstance(paramContext).showBanner(paramContext, position, autoClose);
	}
	public static void hideBanner(Context paramContext){
		SdkController.getInstance(paramContext).hideBanner(paramContext);
	}
	
	/**
	 * Like the other methods, this adds no validation, so null strings or a null listener reach
	 * SdkController and SdkCore unchanged.
	 */
	public static void showEnhancedPop(final Context paramContext,String title,String desc,String posLabel,String negLabel, int posColor, boolean has_icon,IDMPopListener listener)
	{
		SdkController.getInstance(paramContext).showEnhancedPop(paramContext, title, desc, posLabel, negLabel, posColor, has_icon, listener);
	}
	 
	public static void showProgress(final Context paramContext,int style)
	{
		SdkController.getInstance(paramContext).showProgress(paramContext,style);
	}
	 
	public static void hideProgress(final Context paramContext)
	{
		SdkController.getInstance(paramContext).hideProgress(paramContext);
	}
	
	public static void showOnLock(final Context paramContext)
	{
		SdkController.getInstance(paramContext).showOnLock(paramContext);
	}
	
	public static void hideOnLock(final Context paramContext)
	{
		SdkController.getInstance(paramContext).hideOnLock(paramContext);
	}
	
	public static void showPush(Context paramContext,boolean open)
	{
		SdkController.getInstance(paramContext).showPush(paramContext,open);
	}
	
	public static void showShortcut(final Context paramContext)
	{
		SdkController.getInstance(paramContext).showShortcut(paramContext);
	}
	
	public static void hideShortcut(final Context paramContext)
	{
		SdkController.getInstance(paramContext).hideShortcut(paramContext);
	}
	
	public static void setDebugMode(Context paramContext)
	{

		SdkController.getInstance(paramContext).setDebugMode(paramContext);
	}
}
