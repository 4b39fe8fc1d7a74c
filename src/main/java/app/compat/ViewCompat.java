/*
 * Passes content to a view through the platform path on SDK 31 and up, and through a text append
 * below that. The wrapper's value type has to match the SDK: a ContentInfo on 31 and up, a
 * ContentInfoLegacyBuilder below.
 */
package app.compat;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import content.ContentWrapper;

import java.util.WeakHashMap;

public final class ViewCompat {
    /**
     * A WeakHashMap holds its view keys weakly, so an entry does not keep a view from being
     * collected.
     */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    /**
     * Gives the content to the view and returns what it did not take, null when it took it all.
     * Below SDK 31 a text view takes the content as text at its end; other views take nothing.
     */
    public static ContentWrapper receiveContent(View view, ContentWrapper content) {
        if (Build.VERSION.SDK_INT >= 31) {
            // performReceiveContent returns the part the view did not consume, or null when it
            // consumed everything.
            ContentInfo remaining = view.performReceiveContent((ContentInfo) content.value);
            return remaining == null ? null : new ContentWrapper(remaining);
        }
        // Views that are not TextViews get the content back whole, so the caller still owns all of
        // it.
        if (!(view instanceof TextView)) {
            return content;
        }
        // Only the first clip item is appended, turned into text by coerceToText against the
        // view's context.
        ContentInfoLegacyBuilder legacy = (ContentInfoLegacyBuilder) content.value;
        ((TextView) view).append(legacy.clip.getItemAt(0).coerceToText(view.getContext()));
        return null;
    }
}
