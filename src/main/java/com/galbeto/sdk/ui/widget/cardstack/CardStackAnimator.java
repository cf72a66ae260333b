/*
 * Positions and animates the card frames, treating the last element of the cards list as the top
 * card; the list is the same object as CardStack's cardViews. The constructor styles each card,
 * lays them out as an offset stack, records each card's resting params in targetParams and builds
 * four offscreen params for swipes. During a drag, moveTopCard shifts and tilts the top card
 * starting from the recorded params. animateReturn eases everything back, and animateSwipe sends
 * the top card offscreen while the others move up one slot. When a swipe ends,
 * SwipeAnimationEndListener calls cycleCards and records targetParams again, which keeps the list
 * order and the recorded params in step.
 */
package com.galbeto.sdk.ui.widget.cardstack;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CardStackAnimator {
	public ArrayList<View> cards;
	/**
	 * Indexed by direction.ordinal() in animateSwipe, so entry i is the end position for the i-th
	 * SwipeDirection constant.
	 */
	private RelativeLayout.LayoutParams[] stackParams = new RelativeLayout.LayoutParams[4];
	private RelativeLayout.LayoutParams topParams;
	private int backgroundColor;
	/**
	 * The constructor overwrites this with CardStack's swipeOffset, which is 0 until
	 * setSwipeOffset is called.
	 */
	private int offset = 40; /* In Pixels */
	public int animationDuration = 250;
	/**
	 * Each card's resting params, keyed by view; drags and return animations measure from these.
	 */
	HashMap<View, RelativeLayout.LayoutParams> targetParams;
	/**
	 * The last tilt set by moveTopCard, which animateReturn uses as its starting angle.
	 */
	private float rotationAngle;

	public CardStackAnimator(ArrayList<View> cards, int backgroundColor, int offset) {
		this.cards = cards;
		this.backgroundColor = backgroundColor;
		this.offset = offset;
		initLayout();
	}

	private void initLayout() {
		targetParams = new HashMap<View, RelativeLayout.LayoutParams>();
		// Pin every card to the top of the parent and let it fill the parent
		for (View v : cards) {
			// The cast works because the cards are children of CardStack, a RelativeLayout.
			RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			rlParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			
			// -1 means no background color was set
			if (backgroundColor != -1) {
				v.setBackgroundColor(backgroundColor);
			}
			
			v.setLayoutParams(rlParams);
		}
		// Card 0's params become the template that layoutCards gives to every card.
		topParams = (RelativeLayout.LayoutParams) cards.get(0)
				.getLayoutParams();
		topParams = CardStackUtils.copyParams(topParams);
		// Cards are stacked before the recording below, so targetParams holds stacked positions
		// and not the flat initial ones.
		layoutCards();

		for (View v : cards) {
			RelativeLayout.LayoutParams targetParam = CardStackUtils
					.copyParams((RelativeLayout.LayoutParams) v.getLayoutParams());
			targetParams.put(v, targetParam);
		}

		prepareStackParams();
	}

	/* Move all views to their respective stack positions */
	public void layoutCards() {
		// Example with 4 cards and offset 40: indexes 0 and 1 get top margin -60 and alpha 0.6;
		// index 2 gets -40, translate 40 and alpha 1; index 3 (top) gets -20, translate 80 and
		// alpha 1.
		int totalCards = cards.size();
		for (View v : cards) {
			int currentCard = cards.indexOf(v);
			// Indexes 0 and 1 both map to slot 0, so the two bottom cards share a position.
			if (currentCard != 0) {
				currentCard -= 1;
			}

			v.setLayoutParams(CardStackUtils.copyParams(topParams));
			int reverseStackIndex = totalCards - currentCard - 1;

			CardStackUtils.setTopMargin(v, -reverseStackIndex * (offset / 2));
			CardStackUtils.translate(v, (offset * currentCard), 0);
			
			// Clears any tilt left over from a drag.
			v.setRotation(0);

			float finalAlpha;
			switch (reverseStackIndex) {
				case 1: finalAlpha = 1.0f; break;
				case 2: finalAlpha = 1.0f; break;
				default: finalAlpha = 0.6f; break;
			}
			v.setAlpha(finalAlpha);
		}
	}

	private void prepareStackParams() {
		View topCard = getTopCard();
		// The four entries use the four sign combinations of 1000 for the two offsets.
		int top = 1000;
		int out = 1000;
		stackParams[0] = CardStackUtils
				.createOffscreenParams(topCard, out, -top);
		stackParams[1] = CardStackUtils
				.createOffscreenParams(topCard, out, top);
		stackParams[2] = CardStackUtils
				.createOffscreenParams(topCard, -out, -top);
		stackParams[3] = CardStackUtils
				.createOffscreenParams(topCard, -out, top);
	}

	private View getTopCard() {
		return cards.get(cards.size() - 1);
	}

	private void sendToBack(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
			// Re-adding at index 0 puts the view first in the parent's child order, so it draws
			// beneath the other cards.
			parent.addView(v, 0);
		}
	}

	/**package*/final void cycleCards() {
		// Rotates the list right by one: [a,b,c,d] becomes [d,a,b,c], so the old top becomes the
		// bottom and c becomes the top.
		View top = getTopCard();
		sendToBack(top);
		for (int i = cards.size() - 1; i > 0; i--) {
			View next = cards.get(i - 1);
			cards.set(i, next);
		}
		cards.set(0, top);
	}

	public void animateSwipe(SwipeDirection direction, Animator.AnimatorListener listener) {
		AnimatorSet animator = new AnimatorSet();
		ArrayList<Animator> animations = new ArrayList<Animator>();
		final View topCard = getTopCard();
		// The hardware layer stays for the animation; SwipeAnimationEndListener switches it back
		// to software.
		topCard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		RelativeLayout.LayoutParams lpChange = CardStackUtils
				.copyParams((RelativeLayout.LayoutParams) topCard
						.getLayoutParams());
		ValueAnimator topCardAnim = ValueAnimator.ofObject(
				new LayoutParamsEvaluator(), lpChange,
				stackParams[direction.ordinal()]);
		topCardAnim.addUpdateListener(new TopCardUpdateListener(this, topCard));

		topCardAnim.setDuration(animationDuration);
		animations.add(topCardAnim);

		// Each non-top card at index i animates toward the resting params of card i+1, one slot
		// up. i+1 stays in range because the top card is last and is skipped.
		for (int i = 0; i < cards.size(); ++i) {
			final View card = cards.get(i);
			if (card == topCard)
				continue;
			final View nextCard = cards.get(i + 1);

			RelativeLayout.LayoutParams nextLp = CardStackUtils
					.copyParams((RelativeLayout.LayoutParams) card
							.getLayoutParams());
			ValueAnimator shiftDownAnim = ValueAnimator.ofObject(
					new LayoutParamsEvaluator(), nextLp,
					targetParams.get(nextCard));
			shiftDownAnim.setDuration(animationDuration);
			shiftDownAnim
					.addUpdateListener(new StackCardUpdateListener(this, card));
			animations.add(shiftDownAnim);
		}

		// All the animations run together; when the set ends, the listener cycles the cards and
		// then calls the caller's listener.
		animator.addListener(new SwipeAnimationEndListener(this, listener,
				topCard));
		animator.playTogether(animations);
		animator.start();
	}

	public void animateReturn(final MotionEvent e1, final MotionEvent e2) {
		View topCard = getTopCard();

		// The rotation and each card's return are started as separate animators with the same
		// duration.
		ValueAnimator rotateHomeAnim = ValueAnimator.ofFloat(rotationAngle, 0);
		rotateHomeAnim.setDuration(animationDuration);
		rotateHomeAnim.addUpdateListener(new TopCardDragListener(this, topCard));
		rotateHomeAnim.start();

		for (final View v : cards) {
			RelativeLayout.LayoutParams lpChange = CardStackUtils
					.copyParams((RelativeLayout.LayoutParams) v
							.getLayoutParams());
			ValueAnimator returnCardAnim = ValueAnimator.ofObject(
					new LayoutParamsEvaluator(), lpChange,
					targetParams.get(v));
			returnCardAnim.setDuration(animationDuration);
			returnCardAnim.addUpdateListener(new StackCardReturnListener(this, v));
			returnCardAnim.start();
		}
	}

	/* Rotates and moves the top card view to position using event data */
	public void moveTopCard(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		View topCard = getTopCard();

		RelativeLayout.LayoutParams topCardParams = (RelativeLayout.LayoutParams) topCard
				.getLayoutParams();
		RelativeLayout.LayoutParams originalParams = targetParams.get(topCard);
		// Raw screen deltas from the start of the drag.
		int xOffset = (int) (e2.getRawX() - e1.getRawX());
		int yOffset = (int) (e2.getRawY() - e1.getRawY());

		// Handle alignment rules
		topCardParams.leftMargin = originalParams.leftMargin + xOffset;
		// Margins are worked out from the resting params, not the current ones, so repeated drag
		// events never add up.
		topCardParams.rightMargin = originalParams.rightMargin - xOffset;
		topCardParams.topMargin = originalParams.topMargin + yOffset;
		topCardParams.bottomMargin = originalParams.bottomMargin - yOffset;

		// tilt the top card along with the horizontal drag
		rotationAngle = xOffset / 20.0f;

		// Example: a drag 200 pixels to the right tilts the card 10 degrees, since setRotation
		// takes degrees.
		topCard.setRotation(rotationAngle);

		topCard.setLayoutParams(topCardParams);
		// parallax movement of the cards below the top card
		for (View v : cards) {
			int cardPos = cards.indexOf(v);
			// Both the top card and the bottom card (index 0) are left out of the parallax shift.
			if (v == getTopCard() || cardPos == 0) {
				continue;
			}
			RelativeLayout.LayoutParams targetCardParams = targetParams.get(v);
			// Example: a 250-pixel drag gives 2 pixels; any drag under 100 pixels gives 0.
			int manualOffset = (int) (Math.abs(xOffset) * 0.01);
			targetCardParams = CardStackUtils.offsetParams(v, targetCardParams,
					manualOffset);
			CardStackUtils.applyOffset(v, targetCardParams, 0, manualOffset);

		}
	}

	/**
	 * Only stores the value; it takes effect at the next layoutCards, as on reset or when a swipe
	 * ends.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
}
