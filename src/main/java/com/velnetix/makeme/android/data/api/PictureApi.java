package com.velnetix.makeme.android.data.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Uploads a picture's bytes to the presigned URL the MakeMe API handed out.
 */
public interface PictureApi {

    @PUT
    Call<ResponseBody> uploadPicture(@Url String presignedUrl, @Body RequestBody body);
}
