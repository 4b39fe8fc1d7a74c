/*
 * Content wrapper subclass that adds a mutable view field beside the value passed to its parent.
 */
package app.compat;

import android.view.View;

import content.ContentWrapper;

public final class ViewContentHolder extends ContentWrapper {
    public View view;

    public ViewContentHolder(Object obj) {
        super(obj);
    }
}
