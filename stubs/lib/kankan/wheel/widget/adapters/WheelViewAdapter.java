// Stand-in for the kankan wheel widget's adapter: the items a WheelView shows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * This stub has only two methods, unlike the library's adapter, which also has an empty item and
 * data-set observer registration.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
