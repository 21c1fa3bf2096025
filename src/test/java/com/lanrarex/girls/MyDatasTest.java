/*
 * Checks that setNeed4Check flags only a change, and that the stored flags are read back on the
 * next start.
 */
package com.lanrarex.girls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrarex.girls.acv.AcvBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatasTest {

	@Test
	public void checkFlagsAreStoredAndOnlyAChangeIsNoticed() {
		// The static flags start false, so the first call sees a change in the show-all flag.
		MyDatas.isShowAD4Check = MyDatas.isShowWPS4Check = MyDatas.isShowWPS4USCheck = false;
		MyDatas.isShowAD = "0";
		MyDatas.isShowAll = "1";
		MyDatas.setNeed4Check(RuntimeEnvironment.getApplication());
		assertTrue(MyDatas.needUpdateAllViews);
		MyDatas.setNeed4Check(RuntimeEnvironment.getApplication());
		assertFalse(MyDatas.needUpdateAllViews);

		// the next start reads back what was stored
		MyDatas.isShowWPS4Check = MyDatas.isShowWPS4USCheck = false;
		// Building a fresh activity and calling initApplicationData plays the next start; the
		// in-memory flags were cleared just before, so any true value must come from preferences.
		AcvBase acv = Robolectric.buildActivity(AcvBase.class).create().get();
		acv.initApplicationData(acv);
		assertFalse(MyDatas.isShowAD4Check);
		assertTrue(MyDatas.isShowWPS4Check);
		// This is true only because the test configuration's country is US.
		assertTrue(MyDatas.isShowWPS4USCheck);
	}
}
