/*
 * Turns handwritten strokes into candidate Korean words by posting them to Google's handwriting
 * input tools endpoint. getData wraps the blocking work in a Single, so nothing runs until a
 * subscriber arrives. getListWord asks createJson for the request body, posts it with a freshly
 * built OkHttp client, and copies the candidate strings out of the nested JSON array in the reply.
 * createJson writes each Ink as three arrays (x values, y values, times). Network and parse
 * failures are only logged, so callers get an empty or partly filled list instead of an error.
 */
package com.prinero.koreandictionary.data.network

import com.prinero.koreandictionary.utils.Constants
import android.util.JsonWriter

import com.prinero.koreandictionary.data.models.Ink

import io.reactivex.Single

import java.io.IOException
import java.io.StringWriter
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException

object GetWordByPathHelper {
    /**
     * Get data word
     */
    fun getData(width:Int, height:Int, inks: List<Ink>): Single<List<String>> {
        // fromCallable defers the HTTP call until subscription, so the caller's subscribeOn
        // scheduler decides which thread blocks on the network.
        return Single.fromCallable {
            getListWord(width, height, inks)
        }
    }


    //Private method
    private fun getListWord(w:Int, h:Int, inks: List<Ink>): List<String> {
        // A new client is built on every request, with a 2000 ms connect timeout and the
        // interceptor from Constants.
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(2000, TimeUnit.MILLISECONDS).addInterceptor(Constants.serverInterceptor)
        val client = httpClient.build()

        val json = createJson(w, h, inks)
        val listWord = ArrayList<String>()
        // createJson returns null only after a caught writing failure; in that case no request is
        // sent and the empty list is returned.
        if(json != null){
            val url = "https://inputtools.google.com/request?itc=ko-t-i0-handwrit&app=translate"
            val contentType = "application/json; charset=utf-8".toMediaTypeOrNull()

            val body = RequestBody.create(contentType, json)
            val request = Request.Builder().url(url)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) coc_coc_browser/53.2.123 Chrome/47.2.2526.123 Safari/537.36")
                .post(body).build()
            try{
                val response = client.newCall(request).execute()
                val strResponse = response.body!!.string()

                // The candidates sit at reply[1][0][1]; for a reply shaped like [s, [[t,
                // ["a","b"]]]] the chain yields ["a","b"].
                val jsonResponse = JSONArray(strResponse).getJSONArray(1).getJSONArray(0).getJSONArray(1)
                if(jsonResponse != null){
                    for (i in 0 until jsonResponse.length()) {
                        listWord.add(jsonResponse.getString(i))
                    }
                }

            }
            catch (e:IOException){
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e:IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        return listWord
    }

    /**
     * Builds the request document in one root JsonWriter and returns it as text, or null if an
     * IOException or ConcurrentModificationException was caught. Each stroke's coordinate and time
     * arrays go through separate writers, are emitted as quoted strings, and have their quotes
     * stripped at the end.
     */
    private fun createJson(w:Int, h:Int, inks: List<Ink>) : String?{
        val writer = StringWriter()
        val jsonWriter = JsonWriter(writer)

        try{
            jsonWriter.beginObject().name("api_level").value("537.36")
                .name("app_version").value(0.4)
                .name("input_type").value(0)
                .name("device").value("5.0 (Macintosh; Intel Mac OS X 10_8_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.153 Safari/537.36")
                .name("options").value("enable_pre_space")
                .name("requests").beginArray()
                .beginObject().name("writing_guide").beginObject()
                .name("writing_area_width").value(w)
                .name("writing_area_height").value(h).endObject()
                .name("pre_context").value("")
                .name("max_num_results").value(10)
                .name("max_completions").value(0)
                .name("ink").beginArray()
            // Each Ink becomes one inner array of three arrays: [xs, ys, times].
            for(ink in inks){
                jsonWriter.beginArray()
                // do value array
                val writerX = StringWriter()
                // Separate writers let each axis be collected in a single pass over the points,
                // while the root writer is still inside the stroke array.
                val jsonWriterX = JsonWriter(writerX)

                val writerY = StringWriter()
                val jsonWriterY = JsonWriter(writerY)

                val writerTimes = StringWriter()
                val jsonWriterTimes = JsonWriter(writerTimes)

                jsonWriterX.beginArray()
                jsonWriterY.beginArray()
                jsonWriterTimes.beginArray()

                val listDot = ink.points
                val listTime = ink.times

                listDot.indices.forEach {
                    jsonWriterX.value(listDot[it].x)
                    jsonWriterY.value(listDot[it].y)
                    // Times may be shorter than points; for 3 points and 2 times, xs and ys get 3
                    // entries and times gets 2.
                    if(it < listTime.size){
                        jsonWriterTimes.value(listTime[it])
                    }
                }
                jsonWriterX.endArray()
                jsonWriterY.endArray()
                jsonWriterTimes.endArray()

                // The finished array is written as a string value, for example "[1,2,3]" with
                // quotes, which the replace before the return turns back into a bare array.
                jsonWriter.value(writerX.toString())
                jsonWriter.value(writerY.toString())
                jsonWriter.value(writerTimes.toString())

                jsonWriterX.flush()
                jsonWriterY.flush()
                jsonWriterTimes.flush()

                jsonWriterX.close()
                jsonWriterY.close()
                jsonWriterTimes.close()
                jsonWriter.endArray()
            }
                // Closes, in order, the ink array, the request object, the requests array and the
                // root object, matching the opens above.
                jsonWriter.endArray()
                .endObject()
                .endArray()
                .endObject()

            jsonWriter.flush()
            jsonWriter.close()

            // unquote the nested arrays that were written as string values
            return writer.toString().replace(Regex("\"\\["), "[").replace(Regex("]\""), "]")
        }
        catch (e:IOException){
            e.printStackTrace()
        }
        catch (e:ConcurrentModificationException){
            e.printStackTrace()
        }
        // Null tells getListWord to skip the request.
        return null
    }
}
