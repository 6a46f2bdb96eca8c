/*
 * Covers the background side: starting and destroying IDMSService, the boot and unlock broadcasts,
 * the push notification and the pinned shortcut.
 */
package com.zalnetec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.Looper;
import com.zalnetec.s.sdk.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class ServiceTest extends SdkTestBase {
	private Intent startedService() {
		// Takes the oldest started-service intent that has not yet been read.
		return shadowOf(activity.getApplication()).getNextStartedService();
	}

	private void broadcast(String action) {
		activity.sendBroadcast(new Intent(action));
		// The broadcast is delivered on the main looper, so it is idled before anything is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void serviceRegistersTheReceiverAndReadiesTheSdk() throws Exception {
		// A call through IDMSSdkMgr is expected to have started the service.
		IDMSSdkMgr.hideFloat(activity);
		Intent started = startedService();
		assertEquals(IDMSService.class.getName(), started.getComponent().getClassName());
		assertFalse(ready());
		initDone();
		ServiceController<IDMSService> service = Robolectric.buildService(IDMSService.class, started).create();
		Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
		// After create exactly one receiver is registered for unlock, and after destroy none is.
		assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(unlock).size());
		waitFor(this::ready);
		assertTrue(ready());
		// SdkCore answers onStartCommand with START_STICKY.
		assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
		service.destroy();
		assertEquals(0, shadowOf(activity.getApplication()).getReceiversForIntent(unlock).size());
	}

	@Test
	public void bootStartsTheService() {
		// The manifest's IDMSReceiver turns boot into a service start.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(IDMSService.class.getName(), startedService().getComponent().getClassName());
	}

	@Test
	public void unlockShowsTheAdOnlyWhileOnLockIsOn() throws Exception {
		initDone();
		IDMSSdkMgr.showOnLock(activity);
		Robolectric.buildService(IDMSService.class, startedService()).create();
		broadcast(Intent.ACTION_USER_PRESENT);
		assertEquals("Ad 12345", ShadowToast.getTextOfLatestToast());
		IDMSSdkMgr.hideOnLock(activity);
		broadcast(Intent.ACTION_USER_PRESENT);
		// Still one toast: with on-lock off, the second unlock shows nothing.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void pushPostsTheAdAndCancelsIt() throws Exception {
		initDone();
		IDMSSdkMgr.showPush(activity, true);
		ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
		assertEquals("Ad 12345", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
		IDMSSdkMgr.showPush(activity, false);
		// Cancel uses the same id as the post, so no notification is left.
		assertEquals(0, notifications.size());
	}

	@Test
	public void shortcutIsPinnedAndThenDisabled() throws Exception {
		initDone();
		IDMSSdkMgr.showShortcut(activity);
		ShortcutInfo pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
		assertEquals("Ad 12345", pinned.getShortLabel().toString());
		assertEquals(Intent.ACTION_VIEW, pinned.getIntent().getAction());
		IDMSSdkMgr.hideShortcut(activity);
		// The shadow keeps disabled pinned shortcuts apart.
		Map<String, ShortcutInfo> disabled = ReflectionHelpers.getStaticField(ShadowShortcutManager.class, "disabledPinnedShortcuts");
		// The shortcut is disabled and not removed, so its id is recorded in the disabled map.
		assertEquals(Collections.singleton(pinned.getId()), disabled.keySet());
	}
}
