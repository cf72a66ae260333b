/*
 * Static Android helpers for number and date formatting, screen size, password length checks,
 * debug-only assertions, intent resolution, styled snackbars, CPU count and dp-to-pixel
 * conversion. The methods do not depend on each other. The only shared state is decimalFormat,
 * which is set up once when the class loads. The MainActivity probe and the string assertion do
 * nothing unless AppLogger.isDebug() is true.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DimensionIds;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;

public class AppUtils {

    /**
     * Public and mutable, so a change made by any caller affects every later format call. It
     * starts from the default locale's number format.
     */
    public static DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();

    static {
        // getDecimalFormatSymbols returns a copy, so the edits take effect only when the symbols
        // are set back on the formatter. With three-digit grouping, 1234.5 then formats as "1
        // 234.5", and 0.123456789 rounds to 0.12345679.
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormat.setMaximumFractionDigits(8);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
    }

	public static String formatDate(long date, Context context) {
		Date dateObject = new Date(date);
		// Follows the user's medium date format, so the output differs by locale and settings.
		return DateFormat.getMediumDateFormat(context).format(dateObject);
	}

    public static int getScreenWidth(Context context) {
        return getDisplaySize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getDisplaySize(context).y;
    }

    /**
     * Both screen getters use this, so each call measures the default display again, in pixels.
     */
    private static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static void checkMainActivity(Context context) {
        if (AppLogger.isDebug()) {
            String packageName = context.getPackageName();
            try {
                // A missing MainActivity under the app's package is only logged, not thrown.
                Class.forName(packageName + ".ui.activity.MainActivity");
            } catch (ClassNotFoundException e) {
                AppLogger.logException(e);
            }
        }
    }

    public static String stripHtml(String html) {
        // Markup is dropped and entities are decoded, e.g. "<b>a &amp; b</b>" gives "a & b".
        return Html.fromHtml(html).toString();
    }

    public static boolean isValidPassword(Context context, String password) {
        // Both length bounds are inclusive and come from integer resources. The trim check rejects
        // input made only of whitespace, e.g. six spaces pass a minimum of 6 but trim to empty.
        return !TextUtils.isEmpty(password) && password.length() >= getPasswordMinLength(context)
                && password.length() <= getPasswordMaxLength(context) && password.trim().length() != 0;
    }

    public static int getPasswordMinLength(Context context) {
        return context.getResources().getInteger(DimensionIds.Loginregistration_Password_MinLength);
    }

    public static int getPasswordMaxLength(Context context) {
        return context.getResources().getInteger(DimensionIds.Loginregistration_Password_MaxLength);
    }

    public static void placeholder(Context context) {

    }

    /**
     * Throws a {@link RuntimeException} if the given string resource is empty.
     * The check runs only when {@link AppLogger#isDebug()} is true.
     */
    public static void assertStringNotEmpty(Context context, int stringResId) {
        if (AppLogger.isDebug()) {
            String string = context.getString(stringResId);
            if (TextUtils.isEmpty(string)) {
                // The message uses the resource entry name rather than the numeric id, so the
                // empty string can be identified.
                String resourceEntryName = context.getResources().getResourceEntryName(stringResId);
                throw new RuntimeException(resourceEntryName + " is empty");
            }
        }
    }

    /*
      * Queries the PackageManager to see if the given intent can be handled
      * by the system. Useful to avoid startActivity if not needed.
      */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities in CATEGORY_DEFAULT, the ones an implicit
        // startActivity can reach.
        int intentOptions = PackageManager.MATCH_DEFAULT_ONLY;
        return context.getPackageManager().resolveActivity(intent, intentOptions) != null;
    }

    public static void showSnackbar(@NonNull View anchor, @StringRes int messageResId, int duration) {
        Snackbar snackbar = Snackbar.make(anchor, messageResId, duration);
        // Recolours the message by looking up the snackbar's own text view through the design
        // library id.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(anchor.getResources().getColor(R.color.snackbar_text_color));
        snackbar.show();
    }

    public static int getCpuCount() {
        // Stays 1 when the file can't be read or holds a single index with no dash.
        int cpuCount = 1;
        InputStream input = null;
        try {
            input = new FileInputStream("/sys/devices/system/cpu/present");
            BufferedReader inputBufferReader = new BufferedReader(new InputStreamReader(input));
            String result = inputBufferReader.readLine();
            // A range such as "0-7" means the highest index is after the dash
            if (result.indexOf("-") != -1) {
                // For "0-7", substring(2) is "7", so the count is 8. A parse failure goes to the
                // catch and keeps the default.
                cpuCount = Integer.valueOf(result.substring(2)) + 1;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        } finally {
            // Runs whether or not parsing succeeded. The null check covers the case where opening
            // the file threw.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AppLogger.logException(e);
                }
            }
        }

        return cpuCount;
    }

    public static float dpToPx(Context context, float dp) {
        // The result is unrounded, e.g. 16dp at density 2.0 gives 32.0 pixels.
        return context.getResources().getDisplayMetrics().density * dp;
    }

}
