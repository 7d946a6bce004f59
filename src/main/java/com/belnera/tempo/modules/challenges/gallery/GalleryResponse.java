/*
 * Reply to a challenge gallery page: the same payload of image URLs as the events gallery's reply.
 */
package com.belnera.tempo.modules.challenges.gallery;

public class GalleryResponse extends com.belnera.tempo.http.responsemodel.GalleryResponse {
}
