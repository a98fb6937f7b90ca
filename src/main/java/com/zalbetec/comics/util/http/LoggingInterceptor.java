/*
 * Logs each outgoing request's method, URL, protocol and body size to Timber and to the analytics
 * logger, then forwards the request untouched. The body is never read, only its declared length.
 * isPlainText works on its own, checking the start of a buffer for binary content.
 */
package com.zalbetec.comics.util.http;

import com.zalbetec.comics.util.analytics.AnalyticsLogger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public class LoggingInterceptor implements Interceptor {
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();


    // connection is null for application interceptors, and then the protocol is left out of the
    // log line.
    Connection connection = chain.connection();
    StringBuilder requestLogMessage = new StringBuilder().append(request.method()).append(' ')
                                     .append(request.url())
                                     .append(connection != null ? " " + connection.protocol() : "");

    RequestBody requestBody = request.body();
    boolean hasRequestBody = requestBody != null;

    if (hasRequestBody) {
        requestLogMessage.append("\n");
        // contentLength may be -1 when the length is unknown, which logs as "-1-byte body
        // omitted".
        requestLogMessage.append(" (")
                         .append(requestBody.contentLength())
                         .append("-byte body omitted)");

    }

        String message = requestLogMessage.toString();
        timber.log.Timber.i("raw message: %s", message);

        AnalyticsLogger.logApiCall(message);

    return chain.proceed(request);
  }

  static boolean isPlainText(okio.Buffer buffer) {
    try {
      okio.Buffer prefix = new okio.Buffer();
      // Looks at no more than the first 64 bytes and 16 code points; a control character that is
      // not whitespace marks the buffer as binary.
      long byteCount = buffer.size() < 64 ? buffer.size() : 64;
      buffer.copyTo(prefix, 0, byteCount);
      for (int i = 0; i < 16; i++) {
        if (prefix.exhausted()) {
          break;
        }
        int codePoint = prefix.readUtf8CodePoint();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      // A code point cut off by the 64-byte limit raises EOFException and counts as not plain
      // text.
      return false;
    }
  }
}
