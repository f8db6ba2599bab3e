/*
 * Reads a failed Retrofit response's error body as JSON into a DaftErrorResponse, using
 * reflection-based Moshi.
 */
@file:JvmName("DaftErrorResponseKt")

package ie.bravaza.dschapi.models.ad.daft.error

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import retrofit2.Response

/**
 * Parses the error body of this response into a [DaftErrorResponse].
 */
@Throws(IOException::class)
fun <T> Response<T>.getDaftErrorResponse(): DaftErrorResponse? {
  val json = errorBody()?.string()
  // A new Moshi instance is built on every call.
  val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  val adapter = moshi.adapter(DaftErrorResponse::class.java)
  // Returns null when there is no error body or the body is JSON null. Malformed JSON throws
  // instead.
  return json?.let { adapter.fromJson(it) }
}
