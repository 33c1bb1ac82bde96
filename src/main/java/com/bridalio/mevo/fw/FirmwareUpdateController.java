package com.bridalio.mevo.fw;

import okhttp3.RequestBody;

import retrofit2.Call;

import unnamed.BodyParam;
import unnamed.UploadEndpoint;
import unnamed.UrlPathParam;

/**
 * The upload target is passed whole as the path parameter, so each call can aim at a different
 * full URL instead of a fixed path under the base URL.
 */
public interface FirmwareUpdateController {

    @UploadEndpoint("{url}")
    Call<Void> uploadFirmware(@UrlPathParam("url") String url, @BodyParam RequestBody firmwareRequest);

}
