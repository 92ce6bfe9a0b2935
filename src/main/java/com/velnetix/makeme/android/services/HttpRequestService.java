/*
 * Sends the app's HTTP calls to one backend. Static helpers build endpoint URLs and download
 * images, while the singleton's execute methods queue requests on a cached thread pool. Each
 * queued request first asks the auth service to renew the token if it has expired. On success it
 * either sends a request with a Bearer token and the vendor Accept header, or, when raw bytes are
 * given, PUTs them as a JPEG. Response text goes to the listener's requestSucceed, while a null or
 * empty result, or a failed renewal, goes to requestFailed.
 */
package com.velnetix.makeme.android.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.velnetix.makeme.android.data.service.Auth0Service;
import com.velnetix.makeme.android.model.listeners.HttpRequestListener;
import com.velnetix.makeme.android.model.listeners.RenewAuthenticationListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.jcodec.common.IOUtils;

public class HttpRequestService {

    private static final String TAG = HttpRequestService.class.getSimpleName();

    private static final String ACCEPT_HEADER_KEY = "Accept";
    /**
     * Sent on every request built by makeHttpRequest; picture uploads and loadBitmap don't send
     * it.
     */
    private static final String ACCEPT_HEADER_VALUE = "application/vnd.makeme+json; version=1";
    private static final String AUTHORIZATION_HEADER_KEY = "Authorization";
    private static final String AUTHORIZATION_HEADER_VALUE_PREFIX = "Bearer ";
    private static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    private static final String CONTENT_TYPE_HEADER_VALUE_JSON = "application/json";
    private static final String CONTENT_TYPE_HEADER_VALUE_IMAGE = "image/jpeg";
    private static final String PUT_REQUEST = "PUT";
    private static final String GET_REQUEST = "GET";
    private static final String POST_REQUEST = "POST";
    private static final String FEED_ENDPOINT_POSTFIX = "feed";
    private static final String PROGRESS_ENDPOINT_POSTFIX = "progress";
    private static final String BUMP_POST_POSTFIX = "bumps";
    private static final String UNBUMP_POST_POSTFIX = "bumps/unbump";
    private static final String UPLOAD_FILES_ENDPOINT_POSTFIX = "uploads/new";

    /**
     * Milliseconds; both request paths use it as the read timeout.
     */
    private static final int READ_TIME_OUT = 30000;
    /**
     * Derived from the read timeout: 30000 × 15 = 450000 ms, i.e. 7.5 minutes allowed to connect.
     */
    private static int CONNECT_TIME_OUT = READ_TIME_OUT * 15;

    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static HttpRequestService instance;

    /**
     * Each queued request runs on a reused idle thread or a new one, so requests can run
     * concurrently and finish in any order.
     */
    private Executor executor;

    /**
     * Every endpoint constant and URL builder below is rooted here.
     */
    public static final String BASE_URL = "https://api2.backend.example/api/";
    public static final String NOTIFICATIONS_ENDPOINT = BASE_URL + "user/devices";
    public static final String CHALLENGES_ENDPOINT = BASE_URL + "challenges";
    public static final String TEAMS_ENDPOINT = BASE_URL + "teams";
    public static final String JOIN_TEAM_ENDPOINT = TEAMS_ENDPOINT + "/join";
    /**
     * Ends in a slash so a team id can be appended directly; buildSubmitProofUrl builds its path
     * from TEAMS_ENDPOINT instead.
     */
    public static final String PROOF_ENDPOINT = TEAMS_ENDPOINT + "/";
    public static final String PROOF_END = "proof";
    public static final String USER_ENDPOINT = BASE_URL + "user";
    public static final String USER_PHOTO_UPLOAD_ENDPOINT = USER_ENDPOINT + "/" + UPLOAD_FILES_ENDPOINT_POSTFIX;
    public static final String USER_SYNC_PROFILE_ENDPOINT = USER_ENDPOINT + "?sync_profile=true";

    private HttpRequestService() {
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HttpRequestService getInstance() {
        if (instance == null) {
            instance = new HttpRequestService();
        }

        return instance;
    }

    /**
     * Reads the whole body into memory, then decodes it in one pass. It blocks the calling thread
     * and sets no timeouts, so it must run off the main thread. Returns null when connecting or
     * reading throws an IOException, and BitmapFactory also yields null for bytes it can't decode.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream output = null;

        try {

            URL u = new URL(url);
            HttpURLConnection httpCon = (HttpURLConnection) u.openConnection();

            BitmapFactory.Options bmfOptions = new BitmapFactory.Options();

            httpCon.setDoInput(true);
            httpCon.setRequestMethod(GET_REQUEST);

            bufferedInputStream = new BufferedInputStream(httpCon.getInputStream());
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            output = new BufferedOutputStream(dataStream);
            // Copies until the input stream reports end of data.
            IOUtils.copy(bufferedInputStream, output);
            // Needed before toByteArray, otherwise bytes still held in the BufferedOutputStream
            // buffer would be missing from data.
            output.flush();
            byte[] data = dataStream.toByteArray();

            // Decode the downloaded bytes as a Bitmap
            bm = BitmapFactory.decodeByteArray(data, 0, data.length, bmfOptions);
        } catch (IOException e) {
            Log.e(TAG, "Could not load Bitmap from: " + url);
        }  finally {
            // Runs on success and failure alike, so both streams are closed whichever way the try
            // block ends.
            IOUtils.closeQuietly(bufferedInputStream);
            IOUtils.closeQuietly(output);
        }

        return bm;
    }

    /**
     * For teamId "t1" this gives TEAMS_ENDPOINT + "/t1/progress".
     */
    public static String buildTeamWeeklyProgressUrl(String teamId) {
        return TEAMS_ENDPOINT + "/" + teamId + "/" + PROGRESS_ENDPOINT_POSTFIX;
    }

    public static String buildTeamFeedUrl(String teamId) {
        return TEAMS_ENDPOINT + "/" + teamId + "/" + FEED_ENDPOINT_POSTFIX;
    }

    public static String buildTeamFeedItemUrl(String teamId, String feedItemId) {
        return buildTeamFeedUrl(teamId) + "/" + feedItemId;
    }

    public static String buildChallengeUploadFileUrl(String challengeId) {
        return CHALLENGES_ENDPOINT + "/" + challengeId + "/" + UPLOAD_FILES_ENDPOINT_POSTFIX;
    }

    public static String buildSubmitProofUrl(String teamId) {
        return TEAMS_ENDPOINT + "/" + teamId + "/" + PROOF_END;
    }

    /**
     * For team "t1" and item "f9" this gives TEAMS_ENDPOINT + "/t1/feed/f9/bumps".
     */
    public static String buildBumpPostUrl(String teamId, String feedItemId) {
        return buildTeamFeedItemUrl(teamId, feedItemId) + "/" + BUMP_POST_POSTFIX;
    }

    /**
     * For team "t1" and item "f9" this gives TEAMS_ENDPOINT + "/t1/feed/f9/bumps/unbump".
     */
    public static String buildUnbumpPostUrl(String teamId, String feedItemId) {
        return buildTeamFeedItemUrl(teamId, feedItemId) + "/" + UNBUMP_POST_POSTFIX;
    }

    public static String buildNotificationsUrl(String deviceId) {
        return NOTIFICATIONS_ENDPOINT + "/" + deviceId;
    }

    /**
     * PUTs rawData as image/jpeg without an Authorization header. Returns the string "200" only
     * when the status is exactly 200. Any other status, including 201, or any exception gives
     * null, which executeRequest reports as failure.
     */
    private String executePictureUpdateRequest(String urlStr, byte[] rawData) {
        String result = null;
        HttpURLConnection urlConnection = null;
        OutputStream out = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(PUT_REQUEST);

            urlConnection.addRequestProperty(CONTENT_TYPE_HEADER_KEY, CONTENT_TYPE_HEADER_VALUE_IMAGE);
            urlConnection.setReadTimeout(READ_TIME_OUT);
            urlConnection.setConnectTimeout(CONNECT_TIME_OUT);

            urlConnection.connect();
            // With null rawData nothing is written and only the status is read.
            if (rawData != null) {
                Log.e(TAG, "Writing data..." + rawData.length);
                out = urlConnection.getOutputStream();
                out.write(rawData);
                Log.e(TAG, "have output stream...");
            }

            int returnState = urlConnection.getResponseCode();
            urlConnection.disconnect();

            Log.e(TAG, "Picture response = " + returnState);
            if (returnState == 200) {
                Log.e(TAG, "PICTURE succes");
                result = String.valueOf(returnState);
            }
        } catch (Exception e) {
            // The upload failed; null is returned
        } finally {
            // An IOException while closing discards a result already obtained, so the call is
            // reported as failed.
            try {
                if (out != null) {
                    out.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
                result = null;
            }
        }
        return result;
    }

    /**
     * subscriptionKey is passed through as the request body. When it is non-null, makeHttpRequest
     * sends it as JSON.
     */
    public void executeGetRequest(String urlStr, String subscriptionKey, final HttpRequestListener listener) {
        executeRequest(urlStr, GET_REQUEST, subscriptionKey, null, listener);
    }

    /**
     * With non-null rawData the image upload path is taken, and subscriptionKey and the token go
     * unused. With null rawData it works like the other two methods but uses PUT.
     */
    public void executePutRequest(String urlStr, String subscriptionKey, byte[] rawData, final HttpRequestListener listener) {
        executeRequest(urlStr, PUT_REQUEST, subscriptionKey, rawData, listener);
    }

    public void executePostRequest(String urlStr, String subscriptionKey, final HttpRequestListener listener) {
        executeRequest(urlStr, POST_REQUEST, subscriptionKey, null, listener);
    }

    /**
     * Returns at once; all network work and both listener callbacks happen on a pool thread,
     * inside the token renewal callback. The listener is called without a null check, so it must
     * be non-null.
     */
    private void executeRequest(final String urlStr, final String method, final String data, final byte[] rawData, final HttpRequestListener listener) {

        this.executor.execute(new Runnable() {

            @Override
            public void run() {
                // The token is checked before each request so the Bearer header carries a current
                // id token; if renewal fails, no request is sent at all.
                Auth0Service.getInstance().renewTokenIfExpired(new RenewAuthenticationListener() {
                    @Override
                    public void authenticationRenewed(String idToken) {
                        Log.e(TAG, "Executing request for = " + urlStr);

                        String response;
                        URL url = createUrl(urlStr);
                        // rawData, not method, picks the path: any non-null byte array is uploaded
                        // as an image via PUT.
                        if (rawData == null) {
                            response = makeHttpRequest(url, method, idToken, data);
                        } else {
                            response = executePictureUpdateRequest(urlStr, rawData);
                        }
                        Log.e(TAG, "Have response = " + response);
                        // Several cases all end here as failure: a malformed URL, a status other
                        // than 200/201, an IOException, or an empty body such as a 201 with no
                        // content.
                        if (response == null || response.length() < 1) {
                            listener.requestFailed();
                        } else {
                            listener.requestSucceed(response);
                        }
                    }

                    @Override
                    public void authenticationNotRenewed() {
                        listener.requestFailed();
                    }
                });
            }
        });
    }

    /**
     * Returns null instead of throwing, so makeHttpRequest can turn it into a null result and the
     * caller reports failure.
     */
    private URL createUrl(String stringUrl) {
        URL url;
        try {
            url = new URL(stringUrl);
        } catch (MalformedURLException exception) {
            Log.e(TAG, "Error while creating URL", exception);
            return null;
        }

        return url;
    }

    /**
     * Returns the body text only for status 200 or 201; other statuses, IOExceptions and a null
     * url all give null.
     */
    private String makeHttpRequest(URL url, String method, String bearerToken, String data) {
        String jsonResponse = null;
        if (url == null) {
            return null;
        }
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        OutputStream out = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod(method);

            // data drives both doOutput and the JSON Content-Type, so requests without a body send
            // neither.
            if (data != null) {
                urlConnection.setDoOutput(true);
            }

            urlConnection.addRequestProperty(ACCEPT_HEADER_KEY, ACCEPT_HEADER_VALUE);
            urlConnection.addRequestProperty(AUTHORIZATION_HEADER_KEY, AUTHORIZATION_HEADER_VALUE_PREFIX + bearerToken);
            if (data != null) {
                urlConnection.addRequestProperty(CONTENT_TYPE_HEADER_KEY, CONTENT_TYPE_HEADER_VALUE_JSON);
            }

            urlConnection.setReadTimeout(READ_TIME_OUT);
            urlConnection.setConnectTimeout(CONNECT_TIME_OUT);

            urlConnection.connect();
            // The body must be fully written before getResponseCode() is called, because reading
            // the status completes the request.
            if (data != null) {

                Log.e(TAG , "Writing data..." +data);

                out = urlConnection.getOutputStream();
                Log.e(TAG, "have output stream...");

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                writer.write(data);
                // Closing the writer flushes the UTF-8 bytes and also closes out.
                writer.close();
            }

            int response = urlConnection.getResponseCode();

            Log.e(TAG, "From url =" + url);
            Log.e(TAG, "Response code = " + response);
            // A 204 or any 3xx/4xx code skips the body and leaves jsonResponse null.
            if (response == HttpURLConnection.HTTP_OK || response == HttpURLConnection.HTTP_CREATED) {
                Log.i(TAG, "Connection established");
                inputStream = urlConnection.getInputStream();
                jsonResponse = readFromStream(inputStream);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failure - " + e.toString());

        } finally {
            try {
                // Cleanup runs on every path, including after an IOException.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failure - " + e.toString());
            }
        }

        return jsonResponse;
    }

    /**
     * Reads line by line and appends without separators, so a body of "{\n}" becomes "{}"; a null
     * stream gives an empty string.
     */
    private String readFromStream(InputStream inputStream) throws IOException {
        StringBuilder output = new StringBuilder();
        if (inputStream != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = reader.readLine();
            while (line != null) {
                output.append(line);
                line = reader.readLine();
                Log.i(TAG, "Taking data = " + line);
            }
        }
        return output.toString();
    }
}
