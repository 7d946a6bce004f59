/*
 * Response wrapper whose Company payload must be assigned before any read.
 */
package com.belnera.tempo.http.responsemodel

import com.belnera.tempo.model.Company

class CompanyResponse : MyResponse() {
    lateinit var payload: Company
}
