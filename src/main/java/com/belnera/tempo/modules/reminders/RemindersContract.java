/*
 * Declares an empty interface with no methods or constants.
 */
package com.belnera.tempo.modules.reminders;

public interface RemindersContract {
}
