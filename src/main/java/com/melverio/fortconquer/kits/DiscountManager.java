/*
 * A singleton that reads a discount percentage and the discount's last day from app resources. It
 * then reports whether a discount applies today and at what rate.
 */
package com.melverio.fortconquer.kits;

import android.content.res.Resources;

import com.melverio.fortconquer.AppContext;
import com.melverio.fortconquer.R;

import java.time.LocalDate;

public class DiscountManager {
    private static final DiscountManager sInstance = new DiscountManager();

    private int mDiscountRate;
    private LocalDate mLastDay;

    public static DiscountManager getInstance() {
        return sInstance;
    }

    public void updateDiscountRate() {
        final Resources resources = AppContext.getActivity().getResources();
        mDiscountRate = resources.getInteger(R.integer.discount_percent);
        // LocalDate.parse needs ISO yyyy-MM-dd text and throws DateTimeParseException on anything
        // else.
        mLastDay = LocalDate.parse(resources.getString(R.string.discount_last_day));
    }

    public boolean inDiscountTime() {
        // Until updateDiscountRate runs, the rate is 0, so the test stops here and the null
        // mLastDay is never read. The last day itself still counts.
        return mDiscountRate > 0 && !LocalDate.now().isAfter(mLastDay);
    }

    public int getDiscountRate() {
        return mDiscountRate;
    }
}
