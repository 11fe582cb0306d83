/*
 * An IOException that carries an HTTP status code and the raw error body. The body is parsed as
 * JSON once, and its "code" and "message" fields feed getErrorCode and message.
 */
package com.belvofen.webtv.client.repository.util

import io.reactivex.exceptions.CompositeException
import java.io.IOException
import okhttp3.Response
import org.json.JSONObject

class ApiException(
    private val body: String?,
    val code: Int,
): IOException() {

    override fun getLocalizedMessage(): String? {
        return message
    }

    @Throws(IOException::class)
    constructor(response: Response): this(
        body = (response.body?.string() ?: response.message),
        code = response.code
    )

    /**
     * A null or non-JSON body falls back to an empty object, so field lookups return defaults
     * instead of throwing.
     */
    val json: JSONObject = try {
        JSONObject(body)
    } catch (t: Throwable) {
        JSONObject()
    }

    fun getErrorCode(): String? = json.optString("code").takeIf { it.isNotBlank() }

    /**
     * Uses the raw body when the JSON has no "message" field, and a blank result becomes null.
     */
    override val message: String?
        get() = json.optString("message", body ?: "")
            .takeIf { it.isNotBlank() }

    companion object {

        /**
         * Returns the first ApiException found in the cause chain or among the members of a
         * CompositeException.
         */
        operator fun get(t: Throwable?): ApiException? = when (t) {
            null -> null
            is ApiException -> t
            is CompositeException -> t.exceptions.map { get(it) }.firstOrNull { it != null } ?: get(t.cause)
            else -> get(t.cause)
        }

    }
}
