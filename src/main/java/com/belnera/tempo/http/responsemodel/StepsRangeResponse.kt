/*
 * Response wrapper holding a list of StepsRange entries, empty by default.
 */
package com.belnera.tempo.http.responsemodel

import com.belnera.tempo.model.StepsRange

class StepsRangeResponse : MyResponse() {
    var payload: List<StepsRange> = ArrayList()
}
