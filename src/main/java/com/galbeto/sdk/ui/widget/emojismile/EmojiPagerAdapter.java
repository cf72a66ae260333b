/*
 * Pages the EmojiManager's emoji list for a ViewPager. Each page is a grid built on demand from
 * LinearLayouts: the outer loop makes columns horizontal strips of rows cells each. The last cell
 * of the first strip is a backspace button, so a page holds columns*rows-1 emojis. Pages are keyed
 * by their position: instantiateItem tags the page with it and returns it, and isViewFromObject
 * and destroyItem match by that tag. The cell listeners reach the target text field through
 * editText.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.EmojiManager;

public class EmojiPagerAdapter extends PagerAdapter {
    private final DatingApplication application;
    private final EmojiManager emojiManager;
    private Activity activity;
    EmojiEditText editText;
    private int pageCount;
    private int emojiCount;
    private int emojisPerPage;
    private int rows;
    private int columns;

    public EmojiPagerAdapter(Activity activity, EmojiEditText editText, int columns, int rows) {
        application = (DatingApplication) activity.getApplication();
        emojiManager = application.getEmojiManager();

        this.activity = activity;
        this.editText = editText;
        this.columns = columns;
        this.rows = rows;
        emojiCount = emojiManager.getEmojis().size();
        // One cell per page is reserved for delete. For example, columns 3 and rows 7 give 20
        // emojis per page, and 45 emojis then give ceil(45/20) = 3 pages; an empty list gives 0
        // pages.
        emojisPerPage = this.columns * this.rows - 1;
        pageCount = (int) Math.ceil((double) emojiCount / (double) emojisPerPage);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key is the Integer position returned by instantiateItem, so this compares it with
        // the page's tag.
        return o.equals(view.getTag());
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LinearLayout page = new LinearLayout(activity);
        page.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        page.setOrientation(LinearLayout.VERTICAL);
        // Each strip has weight 1 against a sum of columns, so the strips share the page height
        // equally; the cells do the same across a strip with rows.
        page.setWeightSum(columns);
        int index;
        boolean deleteButtonAdded = false;

        for (int indexColumn = 0; indexColumn < columns; indexColumn++) {
            LinearLayout layoutRow = new LinearLayout(activity);
            layoutRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            layoutRow.setOrientation(LinearLayout.HORIZONTAL);
            layoutRow.setWeightSum(rows);

            for (int indexRow = 0; indexRow < rows; indexRow++) {
                //free space is for Delete (icon = backspace)
                if (indexColumn == 0 && indexRow == rows - 1) {
                    addDeleteButton(layoutRow);
                    deleteButtonAdded = true;
                    break;
                }

                // Worked example: with position 1, rows 7 and 20 per page, strip 0 shows emojis 20
                // to 25 and then delete, and strip 1 starts at 7 + 20 + 0 - 1 = 26.
                index = (indexColumn * rows) + (position * emojisPerPage) + indexRow - (deleteButtonAdded ? 1 : 0);
                // Past the end of the list, emoji 0 stands in so get does not throw. Such cells
                // are then disabled and made invisible below, which keeps the grid spacing on the
                // last page.
                Emoji emoji = emojiManager.getEmojis().get(index < emojiCount ? index : 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                imageView.setImageResource(emoji.getIconResId());
                imageView.setMaxHeight(64);
                imageView.setMaxWidth(64);
                imageView.setOnClickListener(new EmojiClickListener(this, emoji));

                if (index >= emojiCount) {
                    imageView.setEnabled(false);
                    imageView.setVisibility(View.INVISIBLE);
                }

                layoutRow.addView(imageView);
            }

            page.addView(layoutRow);
        }

        container.addView(page);
        page.setTag(position);
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the same position used as the page's tag, so findViewWithTag finds the page
        // to remove.
        container.removeView(container.findViewWithTag(object));
    }

    private void addDeleteButton(ViewGroup layoutRow) {
        ImageView deleteButton = new ImageView(activity);
        deleteButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        deleteButton.setImageResource(R.drawable.delete_emoji);
        deleteButton.setMaxHeight(64);
        deleteButton.setMaxWidth(64);
        deleteButton.setOnClickListener(new EmojiDeleteClickListener(this));

        layoutRow.addView(deleteButton);
    }
}
