// Stand-in for com.nytimes.android.external.fs3.PathResolver (Store 3 filesystem3, not served here),
// for tests and local runs: turns a key into the relative path of its file.
package com.nytimes.android.external.fs3;

public interface PathResolver<T> {
    String resolve(T key);
}
