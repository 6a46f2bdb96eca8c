/*
 * Holds the process-wide SDK state and draws the SDK's screens. The config that InitRequest fills
 * supplies the ad text for every piece. Views are added over the given Activity's content, and
 * dialogs, notifications and a shortcut are shown as well. Each show call first runs its hide, so
 * at most one piece of each kind is kept in these fields. Service lifecycle calls are delegated
 * here too. A banner's auto-close runs on a scheduler thread and reaches the main thread through
 * handler, and onDestroy clears both.
 */
package com.zalnetec.sdk.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetec.s.sdk.IDMPopListener;
import com.zalnetec.s.utils.Logger;
import com.zalnetec.sdk.net.HttpTask;
import com.zalnetec.sdk.net.RequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide core behind SdkController and IDMSService: holds the config that the init reply
 * fills, and puts the SDK's pieces on the Activity it is given.
 */
public final class SdkCore
{
	/**
	 * Milliseconds, because the delay is scheduled with TimeUnit.MILLISECONDS, so it is three
	 * seconds.
	 */
	public static final long BANNER_CLOSE_DELAY = 3000;
	/**
	 * The toast texts that showLogin picks between.
	 */
	public static final String SIGNED_IN = "Signed in";
	public static final String SIGN_IN_REFUSED = "Sign-in refused";
	private static final String CHANNEL_ID = "idms";
	/**
	 * notify and cancel use the same id, so a second push replaces the first and a cancel removes
	 * it.
	 */
	private static final int PUSH_ID = 1;
	/**
	 * Pinning and disabling use the same id, so hideShortcut disables the shortcut that
	 * showShortcut pinned.
	 */
	private static final String SHORTCUT_ID = "idms_more";

	private static SdkCore instance = null;
	/**
	 * This is always an application context, because getInstance converts it. It serves getServer
	 * and the unlock toast.
	 */
	final Context context;
	/**
	 * Main-looper handler that onDestroy clears of pending callbacks.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	private final RequestConfig config = new RequestConfig();
	/** InitRequest 设置 */
	public long appId;
	/**
	 * Set and cleared by showOnLock and hideOnLock, and read by onUserPresent.
	 */
	private boolean onLock;
	/**
	 * Created lazily by the first auto-closing banner and shared by later ones. onDestroy sets it
	 * back to null, so the next auto-close builds a new one.
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * The interstitial, banner, float, spinner and progress currently shown, each null when
	 * hidden.
	 */
	private Dialog interstitial;
	private View banner;
	private View floatView;
	private View spinner;
	private ProgressDialog progress;

	private SdkCore(Context paramContext)
	  {
	    this.context = paramContext;
	  }

	/**
	 * The first caller's application context is kept for the whole process.
	 */
	public static synchronized SdkCore getInstance(Context paramContext)
	  {
	    if (instance == null)
	      instance = new SdkCore(paramContext.getApplicationContext());
	    return instance;
	  }

	public final RequestConfig getConfig()
	  {
		return this.config;
	  }

	/**
	 * True once the server accepted the app, that is when the init reply set code 0.
	 */
	public final boolean init()
	  {
		// A reply of {"code":0,...} makes this true and {"code":1} keeps it false.
		return this.config.getCode() == 0;
	  }

	/**
	 * The IDMS_SERVER meta-data of the application, which a host app can set in its manifest.
	 */
	public final String getServer()
	  {
		try
		  {
			// Reads the manifest meta-data. Callers append "init", "login" or "more?appId=..." to
			// this value.
			return this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("IDMS_SERVER");
		  }
		catch (PackageManager.NameNotFoundException localNameNotFoundException)
		  {
			// A missing own package is turned into an unchecked exception, so callers need no try
			// block.
			throw new IllegalStateException(localNameNotFoundException);
		  }
	  }

	public final void start()
	  {
		// Each call starts a fresh SdkStarter thread, and onCreate calls it once per service
		// creation.
		new Thread(new SdkStarter(this)).start();
	  }

	public final void onCreate(Service paramService)
	  {
		start();
	  }

	public final int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
	  {
		// START_STICKY asks the system to recreate the service after it kills it.
		return Service.START_STICKY;
	  }

	public final void onStart(Intent paramIntent, int paramInt)
	  {
	  }

	public final IBinder onBind(Intent paramIntent)
	  {
		// Returning null means clients cannot bind to the service.
		return null;
	  }

	public final boolean onUnbind(Intent paramIntent)
	  {
		return false;
	  }

	public final void onRebind(Intent paramIntent)
	  {
	  }

	/**
	 * Stops the timer of a banner's autoClose, and what it handed to the main thread.
	 */
	public final synchronized void onDestroy()
	  {
		if (this.scheduler != null)
		  {
			this.scheduler.shutdownNow();
			this.scheduler = null;
		  }
		this.handler.removeCallbacksAndMessages(null);
	  }

	public final void setDebugMode(Context paramContext)
	  {
		Logger.setDebugMode();
	  }

	/**
	 * Shows the name from the init reply, so the same text appears in the interstitial and the
	 * banner.
	 */
	private TextView adView(Context paramContext)
	  {
		TextView view = new TextView(paramContext);
		view.setText(this.config.getName());
		view.setGravity(Gravity.CENTER);
		return view;
	  }

	/**
	 * The cast requires an Activity context. addContentView lays the view over the existing
	 * content, and gravity places it inside that frame.
	 */
	private static void addOver(Context paramContext, View view, int width, int gravity)
	  {
		((Activity) paramContext).addContentView(view, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
	  }

	/**
	 * Does nothing for a null or already detached view, so hiding twice or before showing is
	 * harmless.
	 */
	private static void remove(View view)
	  {
		if (view != null && view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
	  }

	//插屏
	public final void showInterstitials(Context paramContext)
	  {
		hideInterstitials(paramContext);
		// The full-screen theme covers the whole screen with the ad.
		this.interstitial = new Dialog(paramContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.interstitial.setContentView(adView(paramContext));
		this.interstitial.show();
	  }

	public final void hideInterstitials(Context paramContext)
	  {
		if (this.interstitial != null)
			this.interstitial.dismiss();
		this.interstitial = null;
	  }

	/**
	 * position is the banner's layout gravity; with autoClose a timer thread hands the close to the
	 * main thread after BANNER_CLOSE_DELAY.
	 */
	public final synchronized void showBanner(Context paramContext, int position, boolean autoClose)
	  {
		hideBanner(paramContext);
		this.banner = adView(paramContext);
		// The banner spans the full width, and position is the gravity, for example
		// Gravity.BOTTOM.
		addOver(paramContext, this.banner, ViewGroup.LayoutParams.MATCH_PARENT, position);
		if (autoClose)
		  {
			if (this.scheduler == null)
				this.scheduler = Executors.newSingleThreadScheduledExecutor();
			// After the delay, PostRunnable runs on the scheduler thread.
			this.scheduler.schedule(new PostRunnable(this), BANNER_CLOSE_DELAY, TimeUnit.MILLISECONDS);
		  }
	  }

	public final void hideBanner(Context paramContext)
	  {
		remove(this.banner);
		this.banner = null;
	  }

	//浮标
	public final void showFloat(Context paramContext, int position)
	  {
		hideFloat(paramContext);
		ImageView view = new ImageView(paramContext);
		view.setImageResource(android.R.drawable.star_big_on);
		this.floatView = view;
		addOver(paramContext, view, ViewGroup.LayoutParams.WRAP_CONTENT, position);
	  }

	public final void hideFloat(Context paramContext)
	  {
		remove(this.floatView);
		this.floatView = null;
	  }

	/**
	 * With open false this only hides, so the same call switches the spinner off.
	 */
	public final void showSpinnerModule(Context paramContext, boolean open)
	  {
		hideSpinnerModule(paramContext);
		if (!open)
			return;
		this.spinner = new ProgressBar(paramContext);
		addOver(paramContext, this.spinner, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	  }

	public final void hideSpinnerModule(Context paramContext)
	  {
		remove(this.spinner);
		this.spinner = null;
	  }

	/**
	 * style goes straight to setProgressStyle, so STYLE_HORIZONTAL gives a determinate bar.
	 */
	public final void showProgress(Context paramContext, int style)
	  {
		hideProgress(paramContext);
		this.progress = new ProgressDialog(paramContext);
		this.progress.setProgressStyle(style);
		this.progress.show();
	  }

	public final void hideProgress(Context paramContext)
	  {
		if (this.progress != null)
			this.progress.dismiss();
		this.progress = null;
	  }

	public final void showEnhancedPop(Context paramContext, String title, String desc, String posLabel, String negLabel, int posColor, boolean has_icon, IDMPopListener listener)
	  {
		// One PopClickListener serves both buttons and tells them apart by the button value the
		// dialog passes in.
		PopClickListener click = new PopClickListener(this, listener);
		AlertDialog.Builder builder = new AlertDialog.Builder(paramContext).setTitle(title).setMessage(desc)
				.setPositiveButton(posLabel, click).setNegativeButton(negLabel, click);
		if (has_icon)
			builder.setIcon(android.R.drawable.ic_dialog_info);
		AlertDialog dialog = builder.show();
		// AlertDialog buttons exist only after show, so the colour is set on the shown dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(posColor);
	  }

	public final void showMessage(Context paramContext, String message)
	  {
		Toast.makeText(paramContext, message, Toast.LENGTH_SHORT).show();
	  }

	private Intent moreIntent()
	  {
		// NEW_TASK is needed because this intent is started from non-Activity contexts and from a
		// shortcut. With appId 12345 the URL ends in "more?appId=12345".
		return new Intent(Intent.ACTION_VIEW, Uri.parse(getServer() + "more?appId=" + this.appId)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  }

	//更多应用
	public final void showMore(Context paramContext)
	  {
		paramContext.startActivity(moreIntent());
	  }

	/**
	 * The sign-in button posts both fields to the server's login path, which answers 200 only when
	 * it accepts them.
	 */
	public final void showLogin(final Context paramContext)
	  {
		LinearLayout layout = new LinearLayout(paramContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText user = new EditText(paramContext);
		final EditText password = new EditText(paramContext);
		user.setHint("User");
		password.setHint("Password");
		// Masks the typed password.
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(user);
		layout.addView(password);
		new AlertDialog.Builder(paramContext).setView(layout).setPositiveButton("Sign in", (paramDialogInterface, paramInt) -> {
			try
			  {
				JSONObject params = new JSONObject().put("user", user.getText().toString()).put("password", password.getText().toString());
				// HttpRequestTask reports 0 only for HTTP 200, so a 403 from the server shows
				// SIGN_IN_REFUSED.
				new HttpTask(getServer() + "login", params, (code, result) -> showMessage(paramContext, code == 0 ? SIGNED_IN : SIGN_IN_REFUSED)).execute();
			  }
			catch (JSONException localJSONException)
			  {
				Logger.log(localJSONException);
			  }
		}).show();
	  }

	//锁屏广告
	public final void showOnLock(Context paramContext)
	  {
		this.onLock = true;
	  }

	public final void hideOnLock(Context paramContext)
	  {
		this.onLock = false;
	  }

	/**
	 * IDMSReceiver calls this on USER_PRESENT: the ad shows only while on-lock is on.
	 */
	public final void onUserPresent()
	  {
		// Uses the stored application context, because the receiver has no Activity.
		if (this.onLock)
			showMessage(this.context, this.config.getName());
	  }

	public final void showPush(Context paramContext, boolean open)
	  {
		NotificationManager manager = paramContext.getSystemService(NotificationManager.class);
		if (!open)
		  {
			// Cancelling needs no channel, so this returns before creating one.
			manager.cancel(PUSH_ID);
			return;
		  }
		// On API 26 and later a notification needs a registered channel. Registering the same id
		// again does not add a second one.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IDMS", NotificationManager.IMPORTANCE_DEFAULT));
		manager.notify(PUSH_ID, new Notification.Builder(paramContext, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(this.config.getName()).build());
	  }

	public final void showShortcut(Context paramContext)
	  {
		// The pinned shortcut opens the same "more" page as showMore, labelled with the ad name.
		ShortcutInfo shortcut = new ShortcutInfo.Builder(paramContext, SHORTCUT_ID)
				.setShortLabel(this.config.getName()).setIntent(moreIntent()).build();
		// This only asks the launcher to pin the shortcut, and no callback is passed.
		paramContext.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);
	  }

	/** A pinned shortcut can't be removed by the app, only disabled. */
	public final void hideShortcut(Context paramContext)
	  {
		paramContext.getSystemService(ShortcutManager.class).disableShortcuts(Collections.singletonList(SHORTCUT_ID));
	  }
}
