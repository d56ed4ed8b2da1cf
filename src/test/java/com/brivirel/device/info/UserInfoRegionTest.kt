package com.brivirel.device.info

import com.brivirel.android.AppContext
import com.brivirel.testing.LocalServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInfoRegionTest {

    @Test
    fun regionComesFromTheRegionServiceAtTheSetHost() {
        LocalServer("""{"iso_region":"CA-QC","generated_at":"2024-01-01"}""").use { server ->
            System.setProperty("com.brivirel.host.region", server.url)
            AppContext.app = RuntimeEnvironment.getApplication()

            val region = runBlocking { withTimeout(10_000) { UserInfo.observeRegion().first() } }

            assertEquals("CA-QC", region)
            assertEquals("/region", server.take()!!.path)
        }
    }
}
