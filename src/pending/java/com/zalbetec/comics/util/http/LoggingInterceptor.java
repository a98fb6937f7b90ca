package com.zalbetec.comics.util.http;

import com.zalbetec.comics.util.analytics.AnalyticsLogger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.i;
import okhttp3.u;
import okhttp3.v;

public class LoggingInterceptor implements u {
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * The log line records only the body's byte count and never its content. The request goes on
   * unchanged.
   */
  @Override public ac intercept(u.a_2 chain) throws IOException {
    aa request = chain.a();


    i connection = chain.b();
    StringBuilder requestLogMessage = new StringBuilder().append(request.b()).append(' ')
                                     .append(request.a())
                                     .append(connection != null ? " " + connection.a() : "");

    ab requestBody = request.d();
    boolean hasRequestBody = requestBody != null;

    if (hasRequestBody) {
        requestLogMessage.append("\n");
        requestLogMessage.append(" (")
                         .append(requestBody.b())
                         .append("-byte body omitted)");

    }

        String message = requestLogMessage.toString();
        f.a.a_2.b("raw message: %s", message);

        AnalyticsLogger.logApiCall(message);

    return chain.a(request);
  }

  /**
   * This copies at most the first 64 bytes and checks at most 16 code points. Any control
   * character that is not whitespace means not plain text, and an EOFException while reading
   * counts as not plain text.
   */
  static boolean isPlainText(d.c_2 buffer) {
    try {
      d.c_2 prefix = new d.c_2();
      long byteCount = buffer.b() < 64 ? buffer.b() : 64;
      buffer.a(prefix, 0, byteCount);
      for (int i = 0; i < 16; i++) {
        if (prefix.g()) {
          break;
        }
        int codePoint = prefix.t();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false;
    }
  }
}
