/*
 * Message dialog whose text embeds two accent-coloured links, each tagged with a key, and shows
 * only an OK button. The TextView's movement method is AntiscamLinkListener, which maps the tapped
 * key to a false flag written to the chat_views preferences and then dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.widget.util.AdvancedURLSpan;
import com.galbeto.sdk.util.linkMovementMethods.ClickableLinkMovementMethod;

public class AntiscamDialog extends MessageDialog {

	private ClickableLinkMovementMethod linkListener = new AntiscamLinkListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Parts are joined by single spaces; these keys must match the strings that
		// AntiscamLinkListener compares.
		SpannableStringBuilder message = new SpannableStringBuilder()
				.append(getString(R.string.antiscam_warning_part1))
				.append(" ")
				.append(createLinkSpan("key_safe_dating_link", R.string.antiscam_safe_dating))
				.append(" ")
				.append(getString(R.string.antiscam_warning_part2))
				.append(" ")
				.append(createLinkSpan("key_terms_link", R.string.antiscam_terms));

		setMessage(message);
		setPositiveText(getString(R.string.ok));
		setButtons(DialogButton.POSITIVE);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView message = (TextView) view.findViewById(R.id.dialog_message);
		// Set here because the message TextView exists only once the view has been inflated.
		message.setMovementMethod(linkListener);
	}

	@NonNull
	private SpannableString createLinkSpan(String key, @StringRes int textId) {
		SpannableString link = new SpannableString(getString(textId));
		int linkColor = ContextCompat.getColor(getActivity(), R.color.accentColor);
		link.setSpan(new AdvancedURLSpan(key, false, linkColor), 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return link;
	}

	/**
	 * apply writes asynchronously; the preference key differs from the link key that triggers the
	 * write.
	 */
	void setTermsSectionHidden() {
		getActivity().getSharedPreferences("chat_views", Context.MODE_PRIVATE).edit().putBoolean("key_terms_section", false).apply();
	}

	final void setSafeDatingHidden() {
		getActivity().getSharedPreferences("chat_views", Context.MODE_PRIVATE).edit().putBoolean("key_safe_dating", false).apply();
	}
}
