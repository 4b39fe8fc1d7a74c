/*
 * A wrapper whose setters and build assume that value is a platform ContentInfo.Builder; any other
 * value type makes those calls fail the cast.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.compat.ContentInfoBuilder;

/**
 * Holds a value: the platform's ContentInfo, its builder (SDK 31 and up), a legacy builder or an
 * input content handle.
 */
public class ContentWrapper implements ContentInfoBuilder {
    public final Object value;

    public ContentWrapper(Object value) {
        this.value = value;
    }

    public ContentWrapper(ClipData clip, int source) {
        // ContentInfo.Builder exists only from SDK 31, so this constructor is for 31 and up.
        this(new ContentInfo.Builder(clip, source));
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) this.value).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.value).setExtras(extras);
    }

    @Override
    public ContentWrapper build() {
        // Builds the platform ContentInfo and wraps it in a new wrapper, the form ViewCompat
        // passes to performReceiveContent.
        return new ContentWrapper(((ContentInfo.Builder) this.value).build());
    }
}
