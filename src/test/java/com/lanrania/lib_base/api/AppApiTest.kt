/*
 * Drives AppApiService's Retrofit API against a local MockWebServer. Each test checks the HTTP
 * request that was sent (method, path, query, headers and body) and how the JSON answer is parsed
 * into code, msg and data. Each test queues one canned response with answer and pulls the recorded
 * request with takeRequest. A test must therefore queue exactly what it consumes, or the next test
 * sees a leftover.
 */
package com.lanrania.lib_base.api

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * Robolectric-run although it needs no Android: on a plain JVM okhttp's platform probe initialises
 * Conscrypt against the unshadowed android.os.Build, which breaks every later Robolectric test in
 * the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AppApiTest {

    companion object {
        /** One server for the class: AppApiService reads baseUrl once, on first use of api. */
        private val server = MockWebServer().apply { start() }

        init {
            // Runs when the companion is first initialised, which answer triggers before any test
            // touches api. The base URL therefore points at this server with the /api/v1/ prefix
            // that every asserted path carries.
            AppApiService.baseUrl = server.url("/api/v1/").toString()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()
    }

    private fun answer(code: Int, body: String) =
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))

    @Test
    fun getAdConfigSendsHeadersAndQueryAndParsesTheAnswer() = runBlocking {
        answer(200, """{"code":200,"msg":"ok","data":{}}""")
        val response = AppApiService.api.getAdConfig("app-7", "huawei", "12", "oaid-1")
        val request = server.takeRequest()
        // The query parameters must appear in exactly this order, including multi_ad_space=1,
        // which the test never passes in. Reordering the parameters in the interface changes this
        // line.
        assertEquals("GET /api/v1/ad_configs?channel=huawei&version_code=12&oaid=oaid-1&multi_ad_space=1 HTTP/1.1",
            request.requestLine)
        assertEquals("app-7", request.getHeader("Appid"))
        assertEquals("application/json", request.getHeader("Content-Type"))
        assertEquals(200, response.code)
        assertEquals("ok", response.msg)
        assertNotNull(response.data)
    }

    @Test
    fun sendVerifyCodePostsTheBodyAndParsesTheAnswer() = runBlocking {
        answer(200, """{"code":0,"msg":"sent","data":["13800000000"]}""")
        val body = """{"phone":"13800000000"}""".toRequestBody("application/json".toMediaType())
        val response = AppApiService.api.sendVerifyCode("app-7", body)
        val request = server.takeRequest()
        assertEquals("POST /api/v1/sendCode HTTP/1.1", request.requestLine)
        assertEquals("app-7", request.getHeader("Appid"))
        assertEquals("""{"phone":"13800000000"}""", request.body.readUtf8())
        assertEquals(0, response.code)
        assertEquals("sent", response.msg)
        assertEquals(listOf("13800000000"), response.data)
    }

    @Test
    fun aNon2xxAnswerThrowsHttpException() = runBlocking {
        answer(401, """{"code":401,"msg":"expired"}""")
        try {
            AppApiService.api.getUserInfo("Bearer t")
            fail("expected HttpException")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // The server records the request even though the call threw, so the Authorization header
        // can still be checked afterwards.
        assertEquals("Bearer t", server.takeRequest().getHeader("Authorization"))
    }
}
