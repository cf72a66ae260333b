/*
 * Shows a multiple-choice grid of the photo URLs passed in its arguments and, on the upload
 * button, reports the checked positions back to its target fragment. Create it through newInstance
 * so that onCreateView finds the URL list and both layout ids in the arguments. The caller must
 * also set an OwnProfileFragment as the target, because the upload click casts the target to that
 * type. A tap only redraws the cells, since the grid itself keeps the checked state.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galbeto.multisite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of outside photos (Facebook or Instagram) to pick from; upload hands the picked
 * positions to the own-profile screen that opened it.
 */
public class PhotoChooserDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    static final String ARG_URLS = "urls";
    static final String ARG_LAYOUT = "layout";
    static final String ARG_ITEM_LAYOUT = "item_layout";

    private GridView grid;
    private PhotoChooserAdapter adapter;

    static PhotoChooserDialog newInstance(List<String> urls, int layout, int itemLayout) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because the bundle stores string lists only as ArrayList.
        args.putStringArrayList(ARG_URLS, new ArrayList<>(urls));
        args.putInt(ARG_LAYOUT, layout);
        args.putInt(ARG_ITEM_LAYOUT, itemLayout);
        PhotoChooserDialog dialog = new PhotoChooserDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
        grid = (GridView) view.findViewById(R.id.photo_chooser_grid);
        // Multiple-choice mode makes each tap toggle the position in the grid's checked set, which
        // both the adapter and the upload click read.
        grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        adapter = new PhotoChooserAdapter(grid, getArguments().getStringArrayList(ARG_URLS), getArguments().getInt(ARG_ITEM_LAYOUT));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        view.findViewById(R.id.photo_chooser_upload).setOnClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has already toggled the position, and redrawing lets every cell's check box
        // pick up the new state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        List<Integer> chosen = new ArrayList<>();
        // Every adapter position is walked in order, so the chosen list is ascending, and
        // positions never tapped read false. Example: with 5 photos and taps on 3 and then 1,
        // chosen is [1, 3].
        SparseBooleanArray checked = grid.getCheckedItemPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checked.get(i)) {
                chosen.add(i);
            }
        }
        ((OwnProfileFragment) getTargetFragment()).onPhotosChosen(getTargetRequestCode(), chosen);
        // Closes right after reporting, so one click hands the positions over once.
        dismiss();
    }
}
