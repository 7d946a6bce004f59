/*
 * The challenge gallery's grid: the same image grid as the events gallery, built with the context
 * first.
 */
package com.belnera.tempo.modules.challenges.gallery;

import android.content.Context;

import java.util.List;

public class GalleryAdapter extends com.belnera.tempo.modules.gallery.GalleryAdapter {

    public GalleryAdapter(Context context, List<String> imageUrls) {
        super(imageUrls, context);
    }
}
