/*
 * A contract for a keyed widget: visibility control, refresh, dismissal, and a string value and
 * label.
 */
package com.galbeto.sdk.ui.widget.callback;

public interface WidgetCallback {

	String getKey();

	boolean isVisible();

	void show();

	void hide();

	void refresh();

	void dismiss();

	boolean isEnabled();

	String getValue();

	void setValue(String value);

	String getLabel();

	void setLabel(String label);

}
