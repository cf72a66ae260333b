/*
 * Builds a flat list of title and checkbox rows for the ABOUT_RACE, ABOUT_HAIR_COLOR and
 * ABOUT_TATTOO property groups, shows it under a check-all header, and writes the checked values
 * back into searchData as nested maps. Rows are created in onViewCreated and preselected from any
 * existing advanced params, after which the adapter and listeners change the shared items list. If
 * searchData exists but holds no advanced params, every row is unchecked and an empty map is
 * saved. Saving runs on the OK button and in applyParams, before the base class applies the
 * search.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.PropertyType;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tn.network.core.models.data.Property;

public class AdvancedSearchFragment extends BaseSearchParamsFragment {
    CheckBox checkAllBox;
    /**
     * Shared with the adapter and listeners; each TITLE row (null propertyType, unchecked) is
     * followed by that type's ITEM rows.
     */
    ArrayList<AdvancedItem> items;
    private AdvancedParamsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_params_advanced, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.items = new ArrayList<AdvancedItem>();
        // Group order follows the iteration order of PropertyHelper.valuesMap's key set; types
        // that are not advanced are skipped.
        Iterator<PropertyType> typeIterator = PropertyHelper.valuesMap.keySet().iterator();
        while (typeIterator.hasNext()) {
            PropertyType type = typeIterator.next();
            if (isAdvancedType(type)) {
                this.items.add(new AdvancedItem(this, AdvancedItemType.TITLE, getString(PropertyHelper.getPropertyTitleResId(type)), "", null, false));
                Iterator propertyIterator = PropertyHelper.valuesMap.get(type).iterator();
                while (propertyIterator.hasNext()) {
                    Property property = (Property) propertyIterator.next();
                    this.items.add(new AdvancedItem(this, AdvancedItemType.ITEM, property.getTitle(), property.getId(), type, isSelected(type, property.getId())));
                }
            }
        }
        ListView list = (ListView) view.findViewById(R.id.search_params_advances_list);
        // The header takes list position 0 ahead of the adapter rows, while the adapter's own
        // positions still index items directly.
        list.addHeaderView(createCheckAllHeader());
        this.adapter = createAdapter();
        list.setAdapter(this.adapter);
        view.findViewById(R.id.ok_button).setOnClickListener(new OkClickListener(this));
        // Runs only when searchData is non-null and its advanced params are null or empty;
        // clearing every row then saves an empty map.
        if (this.searchData != null && (this.searchData.getAdvancedParams() == null || this.searchData.getAdvancedParams().size() == 0)) {
            setAllItemsChecked(false);
            saveAdvancedParams();
        }
        updateCheckAllState();
    }

    protected AdvancedParamsAdapter createAdapter() {
        return new AdvancedParamsAdapter(this);
    }

    private boolean isSelected(PropertyType type, String propertyId) {
        // A property counts as selected when any stored key containing the type's key has some
        // entry whose value equals the property id; the key test is a substring match, not
        // equality.
        if (!(this.searchData == null || this.searchData.getAdvancedParams() == null || this.searchData.getAdvancedParams().size() <= 0)) {
            for (Map.Entry<String, Map<String, String>> e : this.searchData.getAdvancedParams().entrySet()) {
                if (e.getKey().contains(type.getKey())) {
                    for (Map.Entry<String, String> param : e.getValue().entrySet()) {
                        if (propertyId.equals(param.getValue())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Produces a map from propertyType key to a map of sequential string indexes to item values,
     * so two checked ABOUT_RACE rows give that key the map {"0": first value, "1": second value}.
     * Each type keeps its own counter, so indexes restart at 0 in every group.
     */
    final void saveAdvancedParams() {
        int raceCount = 0;
        int hairColorCount = 0;
        int tattooCount = 0;
        Map<String, Map<String, String>> values = new HashMap();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            AdvancedItem item = (AdvancedItem) iterator.next();
            // Title rows have a null propertyType, so they must be skipped before getKey is
            // called; unchecked rows are skipped too.
            if (!(item.type == AdvancedItemType.TITLE || !item.checked)) {
                if (!values.containsKey(item.propertyType.getKey())) {
                    values.put(item.propertyType.getKey(), new HashMap());
                }
                Map<String, String> itemParams = values.get(item.propertyType.getKey());
                switch (item.propertyType) {
                    case ABOUT_TATTOO:
                        itemParams.put(String.valueOf(tattooCount), item.value);
                        tattooCount++;
                        break;
                    case ABOUT_HAIR_COLOR:
                        itemParams.put(String.valueOf(hairColorCount), item.value);
                        hairColorCount++;
                        break;
                    case ABOUT_RACE:
                        itemParams.put(String.valueOf(raceCount), item.value);
                        raceCount++;
                        break;
                    default:
                        break;
                }
            }
        }
        // Replaces any earlier advanced params as a whole rather than merging into them.
        this.searchData.setAdvancedParams(values);
    }

    private boolean isAdvancedType(PropertyType type) {
        return PropertyType.ABOUT_RACE.equals(type) || PropertyType.ABOUT_HAIR_COLOR.equals(type) || PropertyType.ABOUT_TATTOO.equals(type);
    }

    private View createCheckAllHeader() {
        View root = LayoutInflater.from(getActivity()).inflate(LayoutIds.list_item_advanced_search_item, null);
        this.checkAllBox = (CheckBox) root.findViewById(R.id.advanced_criterias_item_checkbox);
        this.checkAllBox.setOnClickListener(new CheckAllClickListener(this));
        TextView titleView = (TextView) root.findViewById(R.id.advanced_criterias_item_text);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setText(getString(R.string.check_all));
        return root;
    }

    /**
     * Check-all ends up checked exactly when no ITEM row is unchecked, so an empty list also
     * leaves it checked.
     */
    final void updateCheckAllState() {
        int unchecked = 0;
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            AdvancedItem item = (AdvancedItem) iterator.next();
            if (item.type == AdvancedItemType.ITEM && !item.checked) {
                unchecked++;
            }
        }
        if (unchecked == 0) {
            this.checkAllBox.setCheckedImmediately(true);
        } else {
            this.checkAllBox.setCheckedImmediately(false);
        }
    }

    void setAllItemsChecked(boolean checked) {
        Iterator<AdvancedItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            iterator.next().checked = checked;
        }
        // Needs the adapter to exist, which is why onViewCreated calls this only after
        // createAdapter has run.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void applyParams() {
        // Saves first so the base class applies params that reflect the current checkboxes.
        saveAdvancedParams();
        super.applyParams();
    }
}
