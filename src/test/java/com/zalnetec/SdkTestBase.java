package com.zalnetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.zalnetec.s.sdk.IDMSSdkMgr;
import com.zalnetec.s.utils.*;
import com.zalnetec.sdk.lib.*;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

/** The tests need the stand-in server of stubs/ at the manifest's address. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected Activity activity;

	/** The SDK's singletons outlive a Robolectric test: each test starts without them. */
	@Before
	public void resetSdk() {
		for (Class<?> c : new Class<?>[] {SdkController.class, SdkCore.class, TaskRunner.class})
			ReflectionHelpers.setStaticField(c, "instance", null);
		ReflectionHelpers.setStaticField(Logger.class, "debug", false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Whether SdkController's readiness check has passed. */
	protected boolean ready() {
		return ReflectionHelpers.<Boolean>getField(SdkController.getInstance(activity), "initialized");
	}

	/** Runs the main looper until done holds, for five seconds of real time at most. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Init as the host does, until the stand-in's reply has reached SdkCore. */
	protected SdkCore initDone() throws InterruptedException {
		IDMSSdkMgr.Init(activity, "12345", "key");
		SdkCore core = SdkCore.getInstance(activity);
		waitFor(core::init);
		assertTrue(core.init());
		return core;
	}
}
