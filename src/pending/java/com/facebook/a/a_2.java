/*
 * Pairs an access token with an app id as a value key, comparing and hashing both fields.
 * Serialization goes through the nested a_3 proxy, which rebuilds an a_2 on reading.
 */
package com.facebook.a;

import com.facebook.internal.Utility;

import java.io.Serializable;

class a_2 implements Serializable {
  private final String a;
  private final String b;

  public a_2(final com.facebook.AccessToken accessToken) {
    // Takes the token from the AccessToken and the app id from FacebookSdk.
    this(accessToken.getToken(), com.facebook.FacebookSdk.getApplicationId());
  }

  public a_2(final String accessToken, final String appId) {
    // Tokens for which Utility.isNullOrEmpty is true are stored as null, so they compare equal to a null token.
    this.a = Utility.isNullOrEmpty(accessToken) ? null : accessToken;
    this.b = appId;
  }

  public String a() {
    return a;
  }

  public String b() {
    return b;
  }

  @Override
  public int hashCode() {
    // XOR of both hashes; equal pairs hash alike because a null field contributes 0.
    return (a == null ? 0 : a.hashCode()) ^
        (b == null ? 0 : b.hashCode());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof a_2)) {
      return false;
    }

    a_2 p = (a_2)o;

    // Example: a token of "" stored as null equals a null token with the same app id.
    return Utility.areObjectsEqual((Object) p.a, (Object) this.a) &&
        Utility.areObjectsEqual((Object) p.b, (Object) this.b);
  }

  /**
   * Serialization proxy that holds the two raw strings.
   */
  static class a_3 implements Serializable {

    private final String a;
    private final String b;

    private a_3(
        final String token,
        final String appId
    ) {
      this.a = token;
      this.b = appId;
    }

    private Object readResolve() {
      // Rebuilding through the two-string constructor applies the empty-token rule again.
      return new a_2(a, b);
    }
  }

  /**
   * Writes the proxy instead of this object, so the stream never holds an a_2 directly.
   */
  private Object writeReplace() {
    return new a_2.a_3(a, b);
  }
}
