// Stand-in for the app's own coding that hides the grammar pages; by the project's rules it is
// not written here, so the bytes are handed on unchanged.
package com.quararen.english.grammar;

import android.content.Context;

public class Sample {

    public static byte[] read(Context context, byte[] data, int mode) {
        return data;
    }
}
