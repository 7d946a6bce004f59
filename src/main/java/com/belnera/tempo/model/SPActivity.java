package com.belnera.tempo.model;

/**
 * The workout that a notification opens: only its activity id and user are set, and
 * ActivityDetailActivity reads it back as the NewsfeedActivity it is.
 */
public class SPActivity extends NewsfeedActivity {
}
