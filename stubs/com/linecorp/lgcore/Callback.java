// Stand-in for the LINE Game SDK's result callback.
package com.linecorp.lgcore;

public interface Callback<T> {
    void call(T result);
}
