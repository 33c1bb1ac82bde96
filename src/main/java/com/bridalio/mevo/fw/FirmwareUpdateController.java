/*
 * Retrofit interface that POSTs a firmware body to a path inserted unescaped into the base URL,
 * expecting no response body.
 */
package com.bridalio.mevo.fw;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FirmwareUpdateController {

    @POST("{url}")
    Call<Void> uploadFirmware(@Path(value = "url", encoded = true) String url, @Body RequestBody firmwareRequest);

}
