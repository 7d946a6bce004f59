/*
 * Serializable so a banner can travel inside a fragment's arguments Bundle.
 */
package com.belnera.tempo.model

import java.io.Serializable

class Banner : Serializable {
    var id = 0
    var imageUrl = ""
    var redirectUrl = ""
}
