/*
 * Inflates section_smiles_stickers_pager, which holds an emoji ViewPager bound to the edit text
 * and a sticker grid fed by the application's sticker manager. The two tab views switch between
 * them through showStickers, the only place that sets their visibility and the tabs' selected
 * state. stickersEnabled gates the stickers: while it is false, every request falls back to emoji.
 */
package com.galbeto.sdk.ui.widget.sticker;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.widget.emojismile.EmojiEditText;
import com.galbeto.sdk.ui.widget.emojismile.EmojiPagerAdapter;

/**
 * Panel under the chat input with two tabs: pages of emoji that go into the edit text, and a
 * grid of stickers, each sent on a click. Without stickers only the emoji are offered.
 */
public class StickerPanel extends LinearLayout {
    private final ViewPager smilesPager;
    private final GridView stickersGrid;
    private final View smilesTab;
    private final View stickersTab;
    private final StickerGridAdapter stickerAdapter;
    /**
     * True by default; setStickersEnabled can hide the sticker tab.
     */
    private boolean stickersEnabled = true;

    public StickerPanel(BaseActivity activity, EmojiEditText editText, int columns, int rows) {
        super(activity);
        setOrientation(VERTICAL);
        // The inflated views become children of this panel, so the layout must contain every id
        // looked up below.
        inflate(activity, LayoutIds.section_smiles_stickers_pager, this);
        smilesPager = (ViewPager) findViewById(R.id.smiles_pager);
        smilesPager.setAdapter(new EmojiPagerAdapter(activity, editText, columns, rows));

        // The cast requires the activity's application to be a DatingApplication.
        DatingApplication application = (DatingApplication) activity.getApplication();
        stickerAdapter = new StickerGridAdapter(activity, application.getStickerManager());
        stickersGrid = (GridView) findViewById(R.id.stickers_grid);
        // Half the emoji columns, but at least one: 8 columns give 4, and 1 column gives 0, which
        // is raised to 1.
        stickersGrid.setNumColumns(Math.max(1, columns / 2));
        stickersGrid.setAdapter(stickerAdapter);
        stickersGrid.setOnItemClickListener(new StickerItemClickListener(application, stickerAdapter));

        smilesTab = findViewById(R.id.smiles_tab);
        stickersTab = findViewById(R.id.stickers_tab);
        smilesTab.setOnClickListener(new PanelTabClickListener(this, false));
        stickersTab.setOnClickListener(new PanelTabClickListener(this, true));
        // The panel opens on the emoji tab.
        showStickers(false);
    }

    public void setStickersEnabled(boolean enabled) {
        stickersEnabled = enabled;
        // GONE also removes the tab's space from the row.
        stickersTab.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            // If the grid was showing, the panel switches back to emoji.
            showStickers(false);
        }
    }

    public boolean isStickersShown() {
        // Based on the grid's visibility, so it is always false while stickers are disabled.
        return stickersGrid.getVisibility() == View.VISIBLE;
    }

    void showStickers(boolean show) {
        // showStickers(true) while stickers are disabled acts like showStickers(false).
        show = show && stickersEnabled;
        if (show) {
            // stickers may have been downloaded since the grid was last shown
            stickerAdapter.notifyDataSetChanged();
        }
        // Exactly one of the grid and the pager is visible, and the tabs' selected state matches.
        stickersGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        smilesPager.setVisibility(show ? View.GONE : View.VISIBLE);
        smilesTab.setSelected(!show);
        stickersTab.setSelected(show);
    }
}
