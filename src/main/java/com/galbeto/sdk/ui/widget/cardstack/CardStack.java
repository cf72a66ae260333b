package com.galbeto.sdk.ui.widget.cardstack;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;


import com.galbeto.multisite.R;
import java.util.ArrayList;

/**
 * Shows adapter items as a stack of visibleCount frames. The last entry in cardViews is the top,
 * swipeable card.
 */
public class CardStack extends RelativeLayout {
	// -1 means no background color is set for the cards
	private int backgroundColor = -1;

	int topIndex = 0;
	private int visibleCount = 4;

	boolean swipeEnabled = true;
	SwipeListener swipeListener = new DefaultSwipeListener(300);
	private int layoutResId = 0;
	private DataSetObserver dataObserver = new CardStackDataObserver(this);
	private BaseAdapter adapter;

	CardStackAnimator animator;
	ArrayList<View> cardViews = new ArrayList<View>();
	SwipeGestureDetector gestureDetector;

	View.OnTouchListener touchListener;

	private int swipeOffset;

	/**
	 * Instantiates a new CardStack
	 */
	public CardStack(Context context) {
		this(context, null);
	}

	/**
	 * Constructor for interfacing with the XML based View
	 */
	public CardStack(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CardStack);
			backgroundColor = ta.getColor(R.styleable.CardStack_backgroundColor, backgroundColor);
            ta.recycle();
		}
		// The frames must be added to this layout before setupTopCard. CardStackAnimator casts
		// their layout params to RelativeLayout params.
		for (int i = 0; i < visibleCount; i++) {
			addCardLayout();
		}
		setupTopCard();
	}

	/**
	 * Performs a card swipe animation in a given direction
	 * @see com.galbeto.sdk.ui.widget.cardstack.SwipeDirection
	 */
	public void swipeCard(SwipeDirection direction) {
		animator.animateSwipe(direction,
				new DismissAnimationListener(this, direction));
	}

	private void addCardLayout() {
		FrameLayout frame = new FrameLayout(getContext());
		cardViews.add(frame);
		addView(frame);
	}

	/**
	 * Set the offset for stacked cards.  Increasing this value will make the stacked cards
	 * appear in behind the top card as less of a stack of cards.
	 */
	public void setSwipeOffset(int offset) {
		// setupTopCard rebuilds the animator from this field, so the offset survives a reset. It
		// defaults to 0, which stacks the cards with no visible shift.
		this.swipeOffset = offset;
		animator.setOffset(offset);
	}

	/**
	 * Enables or disables card swiping.  If set to false, swiping is disabled.
	 */
	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	/**
	 * Returns whether or not the card can be swiped.  If enabled, the card is swipable.
	 */
	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

	/**
	 * Calls to reset the CardStack.  If resetIndex is set to true, the card will restart at index
	 * zero.
	 */
	public void reset(boolean resetIndex) {
		if (resetIndex) {
			topIndex = 0;
		}
		// Old frames are removed from the layout before the list is cleared, so no stale frame
		// keeps drawing.
		removeAllViews();
		cardViews.clear();
		for (int i = 0; i < visibleCount; i++) {
			addCardLayout();
		}

		setupTopCard();
		fillCards();
	}

	/**
	 * Sets the SwipeListener for the CardStack
	 */
	public void setSwipeListener(SwipeListener listener) {
		this.swipeListener = listener;
	}

	private void setupTopCard() {
		// Only the top frame gets the touch listener. Gestures on the cards below are ignored.
		View topView = cardViews.get(cardViews.size() - 1);
		animator = new CardStackAnimator(cardViews, backgroundColor, swipeOffset);
		animator.layoutCards();
		gestureDetector = new SwipeGestureDetector(getContext(),
				new CardStackGestureListener(this));
		touchListener = new CardStackTouchListener(this);
		topView.setOnTouchListener(touchListener);
	}

	public void handleTouch(MotionEvent me) {
		gestureDetector.onTouchEvent(me);
	}

	/**
	 * Sets the default adapter for the CardStack
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Unregistering the old adapter stops its data changes from resetting this stack. The new
		// adapter must not be null.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(dataObserver);
		reset(true);
	}

	/**
	 * Returns the top card in the stack.
	 */
	public View getTopView() {
		// Returns null while the top frame holds no item view.
		return ((ViewGroup) cardViews.get(cardViews.size() - 1)).getChildAt(0);
	}

	private void fillCards() {
		// Frames are filled from the top (last index) downward. The top frame always shows item
		// topIndex.
		for (int i = visibleCount - 1; i >= 0; i--) {
			ViewGroup currentParent = (ViewGroup) cardViews.get(i);
			// With visibleCount 4 and topIndex 2, frame 3 gets item 2 and frame 0 gets item 5.
			int itemToFillIndex = topIndex + visibleCount - 1 - i;
			// Frames beyond the adapter's last item are hidden rather than left empty.
			if (itemToFillIndex > adapter.getCount() - 1) {
				currentParent.setVisibility(View.GONE);
			} else {
				View view = adapter.getView(itemToFillIndex, inflateItemView(),
						this);
				currentParent.addView(view);
				currentParent.setVisibility(View.VISIBLE);
			}
		}
	}

	private View inflateItemView() {
		// With layoutResId 0, getView receives no convertView and must create the view itself.
		if (layoutResId != 0) {
			return LayoutInflater.from(getContext()).inflate(layoutResId, null);
		}
		return null;
	}

	/**package*/ final void shiftStack() {
		// Runs after cycleCards, so frame 0 is the card just swiped away. It is refilled with the
		// item that now enters at the bottom; for topIndex 1 and visibleCount 4, that is item 4.
		ViewGroup parent = (ViewGroup) cardViews.get(0);
		int itemToAddIndex = (visibleCount - 1) + topIndex;
		if (itemToAddIndex > adapter.getCount() - 1) {
			parent.setVisibility(View.GONE);
		} else {
			View v = adapter.getView(itemToAddIndex, inflateItemView(), parent);
			parent.removeAllViews();
			parent.addView(v);
		}
	}
}
