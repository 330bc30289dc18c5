/*
 * Marks the app's Glide module so Glide's generated API is built from it.
 */
package com.fenrinia.xc_9038mobile.ui;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideMoundle extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from also loading modules declared in the manifest.
        return false;
    }
}
