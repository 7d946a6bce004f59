/*
 * Holds endpoint paths; GET_BANNER selects its action through a query parameter.
 */
package com.belnera.tempo.http

object Urls {

    const val GET_BANNER = "config.php?action=get_home_banner"
}
