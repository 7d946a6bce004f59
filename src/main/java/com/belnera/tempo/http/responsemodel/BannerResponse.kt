/*
 * Response wrapper carrying one Banner payload, which stays null when none was set.
 */
package com.belnera.tempo.http.responsemodel

import com.belnera.tempo.model.Banner

class BannerResponse : MyResponse() {
    var payload: Banner? = null
}
