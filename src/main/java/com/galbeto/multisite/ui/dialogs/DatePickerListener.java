/*
 * Callback for a date picker: a picked time in epoch milliseconds, or a cancel.
 */
package com.galbeto.multisite.ui.dialogs;

public interface DatePickerListener {

    void onDateSelected(long timeInMillis);

    void onCancelled();
}
