/*
 * Subclasses AppToast unchanged, only passing the Context to its constructor.
 */
package com.sylelin.bio.common;

import android.content.Context;

import com.wy.widget.AppToast;

public class UiToast extends AppToast {
    public UiToast(Context context) {
        super(context);
    }
}
