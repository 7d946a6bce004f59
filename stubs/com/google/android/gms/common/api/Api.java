/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.Api: an API that a GoogleApiClient is
 * built for (here only the fused location API, see LocationServices).
 */
package com.google.android.gms.common.api;

public class Api {
}
