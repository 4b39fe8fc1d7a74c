/*
 * Wraps a keyboard's InputContentInfo and passes each read straight through to it.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * The content that a keyboard commits.
 */
public final class ContentInfoHandle {
    public final InputContentInfo info;

    public ContentInfoHandle(InputContentInfo info) {
        this.info = info;
    }

    /**
     * Returns the platform object typed as Object, for callers that hold it untyped.
     */
    public Object unwrap() {
        return this.info;
    }

    public Uri getContentUri() {
        return this.info.getContentUri();
    }

    public ClipDescription getDescription() {
        return this.info.getDescription();
    }

    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    /**
     * Asks for temporary read access to the content uri; other apps' content cannot be read until
     * this has been called.
     */
    public void requestPermission() {
        this.info.requestPermission();
    }
}
