/*
 * A single-method callback that hands a String key back to its caller.
 */
package com.calrolix.businessbook.helper;

public interface ResultCallback {
    void onResult(String key);
}
