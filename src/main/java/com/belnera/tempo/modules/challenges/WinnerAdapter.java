/*
 * Empty class with no fields or methods.
 */
package com.belnera.tempo.modules.challenges;

public class WinnerAdapter {
}
