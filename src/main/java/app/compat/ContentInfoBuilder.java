/*
 * Setter and build contract that both the platform-backed wrapper and the legacy builder
 * implement.
 */
package app.compat;

import android.net.Uri;
import android.os.Bundle;

import content.ContentWrapper;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentWrapper build();
}
