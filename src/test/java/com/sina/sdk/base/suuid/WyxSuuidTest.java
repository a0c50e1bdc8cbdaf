/*
 * Checks the id from EverSDK.getDistinctId: it stays the same across calls and simulated restarts,
 * a reset replaces it, and a mounted card holds a copy. restart() clears WyxSuuid's static mSuuid
 * by reflection, so the next call must rebuild the id from storage. removeCardCopy deletes the
 * card file and folder under WyxSuuidFileUtils.suuidPath. Together the two keep tests independent,
 * because the static field and the files outlive a single test.
 */
package com.sina.sdk.base.suuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.sina.sdk.base.ContextProvider;
import com.sina.sdk.demo.SdkTestRunner;
import com.weibo.game.eversdk.core.EverSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The device id as EverSDK.getDistinctId gives it. A restart is the in-memory copy going away.
 */
@RunWith(SdkTestRunner.class)
public class WyxSuuidTest {

    @Before
    @After
    public void restart() {
        // The method runs both before and after each test, so no test starts with an id held in
        // memory by another test.
        ReflectionHelpers.setStaticField(WyxSuuid.class, "mSuuid", "");
    }

    @After
    public void removeCardCopy() {
        // The file goes first and the folder second, because File.delete fails on a directory that
        // is not empty.
        File dir = new File((String) ReflectionHelpers.getStaticField(WyxSuuidFileUtils.class, "suuidPath"));
        // In the test where a plain file takes the folder's place, this delete fails quietly and
        // dir.delete() removes that file.
        new File(dir, "UUID.txt").delete();
        dir.delete();
    }

    @Test
    public void theIdIsKeptAcrossCallsAndRestartsAndChangedByAReset() {
        String id = EverSDK.getInstance().getDistinctId();
        assertTrue(id, id.startsWith("WyxSdk"));
        assertEquals(id, EverSDK.getInstance().getDistinctId());
        // Getting the same id after clearing the static copy shows it was stored, not only held in
        // memory.
        restart();
        assertEquals(id, EverSDK.getInstance().getDistinctId());

        // After a reset the new id must also survive a restart, so the reset id is stored as well.
        WyxSuuid.getInstance().resetSuuid(ContextProvider.getContext());
        String reset = EverSDK.getInstance().getDistinctId();
        assertNotEquals(id, reset);
        restart();
        assertEquals(reset, EverSDK.getInstance().getDistinctId());
    }

    @Test
    public void withAllFilesAccessTheIdIsKeptOnTheCardAndCopiedBack() {
        Application app = RuntimeEnvironment.getApplication();
        // A mounted card with all-files access (target and device API 30 or higher).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        String id = EverSDK.getInstance().getDistinctId();
        // With card access the first id is not kept under the "MyUUID" preference key.
        assertEquals("", WyxSpUtils.get(app, "MyUUID", ""));

        restart();
        assertEquals(id, EverSDK.getInstance().getDistinctId());
        // After the restart the id is read back from the card and copied into the "SDCardSUUID"
        // preference.
        assertEquals(id, WyxSpUtils.get(app, "SDCardSUUID", ""));
    }

    @Test
    public void anIdTheCardCannotTakeIsKeptInThePreferences() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        // a file stands where the card folder should be
        File dir = new File((String) ReflectionHelpers.getStaticField(WyxSuuidFileUtils.class, "suuidPath"));
        // mkdirs creates only the parents, and createNewFile returns true only if nothing stood at
        // that path.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        String id = EverSDK.getInstance().getDistinctId();
        restart();
        // The id still survives the restart even though nothing can be written under that path on
        // the card.
        assertEquals(id, EverSDK.getInstance().getDistinctId());
    }
}
