package com.belvofen.webtv.client.modern.util.ui

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AlertDialogFragmentTest {

    @Test
    fun aShownAlertClosesItselfWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AlertDialogFragment.Builder(controller.get()).setMessage("Update ready").show(controller.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(AlertDialogFragment.Builder.TAG))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(AlertDialogFragment.Builder.TAG))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
