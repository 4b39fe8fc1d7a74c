/*
 * Plain holder for content on older SDKs; its setters only store values, and build wraps the
 * builder itself rather than a copy.
 */
package app.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import content.ContentWrapper;

/**
 * Describes content below SDK 31, where the platform has no ContentInfo; build wraps this object.
 */
public final class ContentInfoLegacyBuilder implements ContentInfoBuilder {
    /**
     * ViewCompat.receiveContent reads the first item of this clip, so it must be set and hold at
     * least one item before the content is received.
     */
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentWrapper build() {
        // The wrapper's value is this builder, and ViewCompat casts it back on SDKs below 31.
        return new ContentWrapper(this);
    }
}
