/*
 * Covers Init: an accepted app fills the config and leaves the controller ready, a refused or
 * badly formed one does not, and logging stays off until debug mode is on.
 */
package com.zalnetec;

import static org.junit.Assert.*;

import com.zalnetec.s.sdk.IDMSSdkMgr;
import com.zalnetec.s.utils.Logger;
import com.zalnetec.sdk.lib.*;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class InitTest extends SdkTestBase {
	@Test
	public void acceptedAppMakesTheControllerReady() throws Exception {
		// Waits until the config's code is 0.
		SdkCore core = initDone();
		// Goes through IDMSSdkMgr before ready() reads the controller's initialized field.
		IDMSSdkMgr.hideBanner(activity);
		assertTrue(ready());
		assertEquals("Ad 12345", core.getConfig().getName());
		// The controller keeps the Application and not the Activity it was given.
		assertSame(activity.getApplication(), ReflectionHelpers.getField(SdkController.getInstance(activity), "context"));
	}

	@Test
	public void refusedOrMalformedAppIsNotReady() throws Exception {
		// An empty key makes the server answer {"code":1}.
		IDMSSdkMgr.Init(activity, "12345", "");
		SdkCore core = SdkCore.getInstance(activity);
		// optString stores "" for the missing name, so the wait ends once the reply has been
		// handled.
		waitFor(() -> core.getConfig().getName() != null);
		IDMSSdkMgr.hideBanner(activity);
		assertFalse(ready());
		// A non-numeric app id is expected to throw from Init itself.
		assertThrows(NumberFormatException.class, () -> IDMSSdkMgr.Init(activity, "abc", "key"));
	}

	@Test
	public void logShowsOnlyInDebugMode() {
		// Debug mode was reset before the test, so nothing is logged yet.
		IDMSSdkMgr.onLog("hello");
		assertTrue(ShadowLog.getLogsForTag(Logger.TAG).isEmpty());
		IDMSSdkMgr.setDebugMode(activity);
		IDMSSdkMgr.onLog("hello");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
		assertEquals("hello", logs.get(logs.size() - 1).msg);
	}
}
