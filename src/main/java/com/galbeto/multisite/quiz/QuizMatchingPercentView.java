/*
 * A TextView that shows a profile's quiz matching percentage as a large first line, followed by a
 * "match" label on a second line. It starts hidden. setProfile shows it only when the quiz feature
 * flag is on and the profile carries a non-negative percent.
 */
package com.galbeto.multisite.quiz;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbeto.multisite.FeatureFlagIds;

import com.galbeto.multisite.R;
import tn.multisite.api.data.ProfileMs;
import tn.network.core.models.data.profile.Profile;

public class QuizMatchingPercentView extends TextView {
    protected boolean enabled;

    public QuizMatchingPercentView(Context context) {
        super(context);
        init();
    }

    public QuizMatchingPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuizMatchingPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The feature flag is read once at construction.
        enabled = getResources().getBoolean(FeatureFlagIds.Quiz_Enabled);
        setVisibility(GONE);
    }

    public void setProfile(Profile profile) {
        // Callers must pass a ProfileMs; any other Profile fails this cast.
        ProfileMs p = (ProfileMs) profile;

        // A negative percent, such as -1, means there is no match value, so the view hides.
        if (!enabled || p.getMatchingPercent() < 0) {
            setVisibility(GONE);
        } else {
            int percent = p.getMatchingPercent();
            SpannableString match = new SpannableString(getContext().getString(R.string.match_percent, percent));
            String label = getContext().getString(R.string.match);
            // Only the percent text is enlarged, to 1.5 times; the label keeps the normal size.
            match.setSpan(new RelativeSizeSpan(1.5f), 0, match.length(), 0);
            setText(TextUtils.concat(match, System.getProperty("line.separator"), label));
            setVisibility(VISIBLE);
        }
    }
}
