/*
 * Subclasses EditText so that rich content committed by the keyboard, such as images, goes through
 * the view's content-receiving path. onCreateInputConnection wraps the platform connection and
 * overrides only commitContent. That method wraps the InputContentInfo in ContentInfoHandle and
 * ContentWrapper and passes it, with flags and options, to an InputContentReceiver bound to this
 * view. The receiver's boolean becomes the commit result.
 */
package widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import app.fenlator.InputContentReceiver;
import content.ContentWrapper;
import input.ContentInfoHandle;

/**
 * An EditText whose input connection hands content committed by the keyboard to the view.
 */
public class ContentEditText extends EditText {
    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Without a base connection there is nothing to wrap, so null passes straight through.
        if (connection == null) {
            return null;
        }
        InputContentReceiver receiver = new InputContentReceiver(this);
        return new InputConnectionWrapper(connection, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                return receiver.performReceiveContent(new ContentWrapper(new ContentInfoHandle(info)), flags, opts);
            }
        };
    }
}
