/*
 * Provides small int-coded lookup tables: id arrays of the form 1..n are built lazily by
 * synchronized getters, and the value methods hand out copies of them. Switch helpers translate a
 * 1-based code into a string, size, layout resource or another code. Any unmatched code, including
 * 0, throws NullPointerException, which follows the rule that 0 stands for null.
 * featuredIndustryFromName turns one of three fixed names into its code.
 */
package app.enums;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.schedulicity.R;

import app.snapshot.Owner;

import java.util.Objects;
import java.util.stream.IntStream;

// Enum values are handled as 1-based ints here; 0 stands for null.
public class EnumHelpers
{
    /**
     * Each cache field stays null until its getter first runs.
     */
    public static int[] featuredIndustryIds;

    public static int[] updateTypeIds;

    public static int[] pagerIds;

    public static int[] sectionStateIds;

    public static int[] waitListTypeIds;

    public static int[] labelIds;

    /**
     * Throws NullPointerException for a null name and IllegalArgumentException for an unknown one.
     */
    public static int featuredIndustryValueOf(String name)
    {
        return featuredIndustryFromName(name);
    }

    /**
     * Returns a copy, so a caller changing the array leaves the cached [1, 2, 3] intact.
     */
    public static int[] featuredIndustryValues()
    {
        return getFeaturedIndustryIds().clone();
    }

    public static int[] updateTypeValues()
    {
        return getUpdateTypeIds().clone();
    }

    public static int[] pagerValues()
    {
        return getPagerIds().clone();
    }

    public static int[] sectionStateValues()
    {
        return getSectionStateIds().clone();
    }

    public static int[] waitListTypeValues()
    {
        return getWaitListTypeIds().clone();
    }

    public static int[] labelValues()
    {
        return getLabelIds().clone();
    }

    /**
     * Returns 1 whenever kind is not 2, whatever the state. With kind 2 it returns 3 if state is 2
     * and 2 otherwise. A null owner throws on the field read.
     */
    public static int getStatusFromOwner(Owner owner)
    {
        boolean verified = owner.kind == 2;
        boolean inAir = owner.state == 2;
        return !verified ? 1 : inAir ? 3 : 2;
    }

    @NonNull
    public static synchronized int[] getFeaturedIndustryIds()
    {
        if (featuredIndustryIds == null)
            featuredIndustryIds = createOneBasedIds(3);

        return featuredIndustryIds;
    }

    /**
     * For example, 3 yields [1, 2, 3] and 0 yields an empty array. A negative length throws
     * NegativeArraySizeException.
     */
    public static int[] createOneBasedIds(int len)
    {
        int[] result = new int[len];
        IntStream.range(0, len).forEach(i -> result[i] = i + 1);
        return result;
    }

    /**
     * Only first is checked for 0; a 0 in other simply compares unequal.
     */
    public static boolean isEqual(int first, int other)
    {
        if (first == 0)
            throw new NullPointerException();
        return first == other;
    }

    @NonNull
    public static synchronized int[] getUpdateTypeIds()
    {
        if (updateTypeIds == null)
            updateTypeIds = createOneBasedIds(2);

        return updateTypeIds;
    }

    @NonNull
    public static synchronized int[] getPagerIds()
    {
        if (pagerIds == null)
            pagerIds = createOneBasedIds(3);

        return pagerIds;
    }

    @NonNull
    public static synchronized int[] getSectionStateIds()
    {
        if (sectionStateIds == null)
            sectionStateIds = createOneBasedIds(3);

        return sectionStateIds;
    }

    @NonNull
    public static synchronized int[] getWaitListTypeIds()
    {
        if (waitListTypeIds == null)
            waitListTypeIds = createOneBasedIds(2);

        return waitListTypeIds;
    }

    @NonNull
    public static synchronized int[] getLabelIds()
    {
        if (labelIds == null)
            labelIds = createOneBasedIds(4);

        return labelIds;
    }

    /**
     * Only 0 is rejected, since the annotation is not enforced at runtime: 3 becomes 2, and -1
     * would pass through as -2.
     */
    public static int zeroBased(@IntRange(from = 1) int oneBased)
    {
        if (oneBased == 0)
            throw new NullPointerException();
        return oneBased - 1;
    }

    public static String httpMethodName(int method)
    {
        switch (method) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "PUT";
            case 4:
                return "DELETE";
            default:
                throw new NullPointerException();
        }
    }

    public static String eventName(int posture)
    {
        switch (posture) {
            case 1:
                return "click";
            case 2:
                return "page-load";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Maps 1 to 0 and 2 to 2.
     */
    public static int mapOrientation(int spin)
    {
        switch (spin) {
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                throw new NullPointerException();
        }
    }

    public static String directionName(int roll)
    {
        switch (roll) {
            case 1:
                return "ALL";
            case 2:
                return "TOP_LEFT";
            case 3:
                return "TOP_RIGHT";
            case 4:
                return "BOTTOM_LEFT";
            case 5:
                return "BOTTOM_RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "LEFT";
            case 9:
                return "RIGHT";
            case 10:
                return "OTHER_TOP_LEFT";
            case 11:
                return "OTHER_TOP_RIGHT";
            case 12:
                return "OTHER_BOTTOM_LEFT";
            case 13:
                return "OTHER_BOTTOM_RIGHT";
            case 14:
                return "DIAGONAL_FROM_TOP_LEFT";
            case 15:
                return "DIAGONAL_FROM_TOP_RIGHT";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Permutes the codes: 1 to 3, 2 to 1, 3 to 2.
     */
    public static int mapCode(int code)
    {
        switch (code) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Returns 1 to 4 unchanged, so its only effect is rejecting other values.
     */
    public static int identity(int label)
    {
        switch (label) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Code 2 gives 384 here, while sizeForKind gives 512. Code 3 gives -1 in both.
     */
    public static int sizeForIndex(int mark)
    {
        switch (mark) {
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                return -1;
            default:
                throw new NullPointerException();
        }
    }

    public static int sizeForKind(int sizeGroup)
    {
        switch (sizeGroup) {
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
            default:
                throw new NullPointerException();
        }
    }

    public static int pagerLayoutRes(int bookingPagerId)
    {
        switch (bookingPagerId) {
            case 1:
                return R.layout.layout_pager_discover;
            case 2:
                return R.layout.layout_pager_rebook;
            case 3:
                return R.layout.layout_pager_manage;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * A null name gives 1 and any non-null name gives 4.
     */
    public static int stringKind(@Nullable String reviewerName)
    {
        return reviewerName == null ? 1 : 4;
    }

    /**
     * Rejects only 0; negative values pass.
     */
    public static void that(@IntRange(from = 1) int first)
    {
        if (first == 0)
            throw new NullPointerException();
    }

    /**
     * Tests the low bit, which also works for negatives: -4 is even and -3 is not.
     */
    public static boolean isEven(int first)
    {
        return (first & 1) == 0;
    }

    /**
     * Matching is exact and case-sensitive. The returned codes 1 to 3 are the entries of
     * getFeaturedIndustryIds.
     */
    public static int featuredIndustryFromName(String name)
    {
        // Checked before the switch, so a null name fails with this message rather than inside the
        // switch.
        Objects.requireNonNull(name, "Name is null");

        switch (name) {
            case "estheticians":
                return 1;
            case "massage":
                return 2;
            case "hairstylists":
                return 3;
            default:
                throw new IllegalArgumentException("No enum constant " +
                    "com.app.schedulicity.adapter.main." +
                    "SpecialOffersFeaturedAdapter.FeaturedIndustry." + name);
        }
    }
}
