/*
 * Shared listener with two roles chosen by its target: it forwards a task result to a
 * MainActivityListener, or it turns IME-supplied content into a clip-based content payload and
 * passes it to the target edit text through ViewCompat.receiveContent.
 */
package app.fenlator;

import app.compat.ContentInfoBuilder;
import app.compat.ContentInfoLegacyBuilder;
import app.compat.ViewCompat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import content.ContentWrapper;
import input.ContentInfoHandle;
import tasks.ResultListener;
import widget.ContentEditText;

/**
 * The target's type must match the method called. onResult casts it to MainActivityListener,
 * performReceiveContent to ContentEditText, and a mismatch throws ClassCastException.
 */
public final class InputContentReceiver implements ResultListener {
    public final Object target;

    public InputContentReceiver(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(Object obj) {
        MainActivityListener callback = (MainActivityListener) this.target;
        callback.then(obj);
    }

    public boolean performReceiveContent(ContentWrapper wrapper, int flags, Bundle bundle) {
        ContentEditText editText = (ContentEditText) this.target;
        // On API 25 and above, when bit 1 of flags is set the content permission is requested
        // first, and a failure logs a warning and rejects the content.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoHandle) wrapper.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) ((ContentInfoHandle) wrapper.value).unwrap();
            // The caller's bundle is copied rather than changed, with a fresh bundle when none was
            // passed, and the unwrapped content info is added under the extra key.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            bundle = bundle2;
        }
        ContentInfoHandle info = (ContentInfoHandle) wrapper.value;
        // The clip holds one item made from the content URI and is labelled with the content's
        // description.
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and above build through ContentWrapper, older levels through the legacy builder,
        // and both use source 2 and then get the same link URI and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentWrapper(clipData, 2);
        } else {
            ContentInfoLegacyBuilder legacyBuilder = new ContentInfoLegacyBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
            builder = legacyBuilder;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when receiveContent yields null, and false when it returns anything
        // else.
        return ViewCompat.receiveContent(editText, builder.build()) == null;
    }
}
