/*
 * Turns each server reply into either a flattened JSON body or a ZalbetecRestException carrying an
 * app-level code. The raw body's "c" object is mapped to an ApiResponse, whose own status can
 * still fail a reply that arrived with HTTP 200. On success, data and some meta fields are written
 * into a new body, and a token found in meta is handed to the Session. Transport failures map to
 * code 1; anything else that escapes becomes code 99 unless it is already a ZalbetecRestException.
 */
package com.zalbetec.comics.util.http;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.commons.data.ApiResponse;
import com.zalbetec.commons.data.Meta;
import com.zalbetec.commons.stateview.ZalbetecRestException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

//server -> client
public class ApiResponseInterceptor implements Interceptor {
    private Gson gson;
    /**
     * Receives the token, premium flag and server time from the meta of successful replies.
     */
    private Session tokenStore;

    /**
     * Content type given to every rebuilt response body.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public ApiResponseInterceptor(Gson gson, Session tokenStore) {
        this.gson = gson;
        this.tokenStore = tokenStore;
    }

    /**
     * Every reply ends either as a rebuilt JSON body or as a ZalbetecRestException, and any other
     * exception is rewrapped with code 99.
     */
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Response originResponse = chain.proceed(chain.request());
            ResponseBody originResponseBody = originResponse.body();

            ApiResponse apiResponse;
            try {
                // Only the "c" member of the top-level object is kept; malformed JSON, a
                // non-object body, or a missing "c" or "meta" throws into the catch below and
                // leaves apiResponse null.
                JsonObject jsonObject = JsonParser.parseString(originResponseBody.string()).getAsJsonObject().getAsJsonObject("c");
                // Meta sent as an array is replaced with an empty object, because Gson expects an
                // object there and would otherwise fail the mapping.
                if (jsonObject.get("meta").isJsonArray()) {
                    jsonObject.add("meta", new JsonObject());
                }
                apiResponse = gson.fromJson(jsonObject, ApiResponse.class);
            } catch (JsonSyntaxException | IllegalStateException | ClassCastException | NullPointerException ignored) {
                timber.log.Timber.e(ignored);
                apiResponse = null;
            }
            // string() has already consumed the original body; the returned response carries a
            // fresh body instead.
            originResponseBody.close();

            int code = originResponse.code();
            String errorMessage = null;
            // The server message overrides the default texts below; a null status throws here and
            // ends as code 99 through the outer catch.
            if (apiResponse != null) {
                errorMessage = apiResponse.getStatus().getMessage();
            }

            if (code == 200) {
                // A 200 reply whose body could not be parsed becomes code 99.
                if (apiResponse == null)
                    throw new ZalbetecRestException("Internal Error", 99);

                if (apiResponse.getStatus().isError()) {
                    timber.log.Timber.e("apiResponse.getStatus().isError()");
                    int errorCode = apiResponse.getStatus().getCode();

                    // Body statuses map to app codes: 400 and 500 become 99, 401 and 403 become 3,
                    // 404 becomes 2, and 412 and 301 keep their number. For example, status 403
                    // with no message gives "You are not authorized" with code 3.
                    if (errorCode == 400) {
                        throw new ZalbetecRestException(errorMessage == null ? "Bad Request, Please contact customer support" : errorMessage, 99);
                    } else if (errorCode == 401 || errorCode == 403) {
                        throw new ZalbetecRestException(errorMessage == null ? "You are not authorized" : errorMessage, 3);
                    } else if (errorCode == 404) {
                        throw new ZalbetecRestException(errorMessage == null ? "Content Not Found" : errorMessage, 2);
                    } else if (errorCode == 412) {
                        throw new ZalbetecRestException(errorMessage == null ? "Verification Required" : errorMessage, 412);
                    } else if (errorCode == 500) {
                        throw new ZalbetecRestException(errorMessage == null ? "Internal Error" : errorMessage, 99);
                    } else if (errorCode == 301) {
                        throw new ZalbetecRestException(errorMessage == null ? "Need Update" : errorMessage, 301);
                    } else {
                        // Any other status keeps its own code and the server message, which may be
                        // null here.
                        throw new ZalbetecRestException(errorMessage, errorCode);
                    }

                } else {
                    timber.log.Timber.i("apiResponse.getStatus() not Error");
                    // A missing meta or data makes the calls below throw a NullPointerException,
                    // which the outer catch turns into code 99.
                    Meta meta = apiResponse.getMeta();
                    JsonObject jsonObject = new JsonObject();

                    //if apiResponse.getData() is array
                    if (apiResponse.getData().isJsonArray()) {
                        jsonObject.add("data", apiResponse.getData());
                        jsonObject.addProperty("timestamp", meta.getTimestamp());
                        jsonObject.addProperty("more", meta.isMore());
                        jsonObject.add("cursor", meta.getCursor());
                    } else if (apiResponse.getData().isJsonObject()) {
                        //if apiResponse.getData() is object
                        jsonObject.add("data", apiResponse.getData());
                        jsonObject.addProperty("timestamp", meta.getTimestamp());
                        jsonObject.addProperty("server_time", meta.getServerTime());
                    } else if (apiResponse.getData().isJsonNull()) {
                        jsonObject.add("data", JsonNull.INSTANCE);
                        jsonObject.addProperty("timestamp", meta.getTimestamp());
                    } else {
                        //if apiResponse.getData() something else
                        throw new ZalbetecRestException("data is not object or array", 99);
                    }

                    timber.log.Timber.d("Response Intercepted");
                    timber.log.Timber.d(jsonObject.toString());

                    // Status, headers and request come from the original response; only the body
                    // is swapped.
                    Response.Builder responseBuilder = originResponse.newBuilder().body(ResponseBody.create(JSON_MEDIA_TYPE, jsonObject.toString()));

                    // Saving the token is best-effort: any failure here is logged, and the rebuilt
                    // response is still returned.
                    try {
                        String authKey = meta.getToken();
                        boolean isPremium = meta.isPremium();
                        long serverTime = meta.getServerTime();

                        // Empty tokens and the literal text "null" are skipped, so only a real
                        // value reaches saveToken.
                        if (authKey != null && !"".equals(authKey) && !"null".equals(authKey) && !authKey.isEmpty())
                            tokenStore.saveToken(authKey, isPremium, serverTime);

                    } catch (Exception ignored) {
                        timber.log.Timber.e("no token found");
                    }
                    return responseBuilder.build();
                }


            } else if (code == 404) {
                // Non-200 HTTP codes use the same mapping as body statuses and prefer the server
                // message when the body parsed. An unlisted code falls back to the HTTP reason
                // phrase with code 99.
                throw new ZalbetecRestException(errorMessage == null ? "Content Not Found" : errorMessage, 2);
            } else if (code == 500) {
                throw new ZalbetecRestException(errorMessage == null ? "Internal Error" : errorMessage, 99);
            } else if (code == 400) {
                throw new ZalbetecRestException(errorMessage == null ? "Bad Request, Please contact customer support" : errorMessage, 99);
            } else if (code == 401 || code == 403) {
                throw new ZalbetecRestException(errorMessage == null ? "You are not authorized" : errorMessage, 3);
            } else if (code == 301) {
                throw new ZalbetecRestException(errorMessage == null ? "Need Update" : errorMessage, 301);
            } else {
                throw new ZalbetecRestException(errorMessage == null ? originResponse.message() : errorMessage, 99);
            }
        } catch (ConnectException | SocketTimeoutException | UnknownHostException | SSLException | NoRouteToHostException e) {
            e.printStackTrace();
            throw new ZalbetecRestException("Can't Connect to Server", 1);
        } catch (Exception e) {
            e.printStackTrace();
            timber.log.Timber.d("intercept: ");
            // A ZalbetecRestException raised above must pass through unchanged so that its code
            // survives.
            if (e instanceof ZalbetecRestException) {
                throw e;
            }

            // Any other exception becomes code 99 and keeps its own message.
            throw new ZalbetecRestException(e.getMessage(), 99);
        }
    }
}
