/*
 * Turns a failed Retrofit response into an APIError by running its error body through the
 * converter registered on the Retrofit instance given to the constructor. When the body is missing
 * or cannot be read, it returns an APIError built from the HTTP status message instead.
 */
package com.velnetix.makeme.android.utils;

import com.velnetix.makeme.android.data.api.APIError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorUtils {

    Retrofit retrofit;

    public ErrorUtils(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public APIError parseError(Response<?> response) {
        APIError error;

        Converter<ResponseBody, APIError> converter;
        // An empty annotation array asks Retrofit for the converter without any qualifier
        // annotations.
        converter =
                retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
        try {
            ResponseBody responseBody = response.errorBody();
            if (responseBody == null) {
                return new APIError(response.message());
            }

            error = converter.convert(responseBody);
        } catch (IOException e) {
            // A read failure gives the same fallback as a missing body, so the method returns an
            // APIError rather than throwing an IOException.
            return new APIError(response.message());
        }

        return error;
    }
}
