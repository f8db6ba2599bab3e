/*
 * Provides static checks on a UserInfo's attribute list for two marker keys, buying_budget and
 * mortgage_lead_created. Each method scans the list from the start with a linear search, stops at
 * the first attribute whose key equals the target, and reports presence or absence. An attribute
 * list that is absent counts as holding no such attribute. The three methods share no state and
 * can be called in any order.
 */
package ie.bravaza.dschapi.models.auth.userinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class UserInfoKt {
    // The attributes are UserInfo's own userAttributes (it has no user details member).

    public static final String MORTGAGE_LEAD = "mortgage_lead_created";
    public static final String BUYING_BUDGET_KEY = "buying_budget";

    /**
     * True when any attribute has the key buying_budget. A null attribute list counts as absent and
     * gives false.
     */
    public static final boolean hasBuyingBudget(UserInfo $this$hasBuyingBudget) {
        // This throws if the UserInfo itself is null, so only the attribute list may be absent.
        Intrinsics.checkNotNullParameter($this$hasBuyingBudget, "$this$hasBuyingBudget");
        Iterable attributes;
        boolean found = false;
        UserInfo userDetails = $this$hasBuyingBudget;
        if (userDetails != null) {
            attributes = userDetails.getUserAttributes();
            if (attributes != null) {
                Iterator iterator = attributes.iterator();
                Object element;

                // Finds the first attribute with the given key, or null
                while(true) {
                    // The comparison uses Intrinsics.areEqual, which accepts a null key without
                    // throwing and treats it as no match; for the keys [price, buying_budget,
                    // buying_budget] the scan stops at the second element.
                    do {
                        if (!iterator.hasNext()) {
                            element = null;
                            // Running out of elements leaves element null, which reads as not
                            // found; an empty list ends here at once.
                            break;
                        }

                        element = iterator.next();
                    } while(!Intrinsics.areEqual(((UserAttributes)element).getKey(), "buying_budget"));

                    break;
                }

                UserAttributes attribute = (UserAttributes)element;
                if (attribute != null) {
                    found = true;
                }
            }
        }

        // found stays false when the list is null, is empty or lacks the key.
        return found;
    }

    /**
     * This is the exact negation of hasBuyingBudget, so null attributes give true.
     */
    public static final boolean hasNoBuyingBudget(UserInfo $this$hasNoBuyingBudget) {
        Intrinsics.checkNotNullParameter($this$hasNoBuyingBudget, "$this$hasNoBuyingBudget");
        Iterable attributes;
        boolean found = false;
        UserInfo userDetails = $this$hasNoBuyingBudget;
        if (userDetails != null) {
            attributes = userDetails.getUserAttributes();
            if (attributes != null) {
                Iterator iterator = attributes.iterator();
                Object element;

                while(true) {
                    do {
                        if (!iterator.hasNext()) {
                            element = null;
                            break;
                        }

                        element = iterator.next();
                    } while(!Intrinsics.areEqual(((UserAttributes)element).getKey(), "buying_budget"));

                    break;
                }

                UserAttributes attribute = (UserAttributes)element;
                if (attribute != null) {
                    found = true;
                }
            }
        }

        // Inverting found makes a null or empty list return true.
        return !found;
    }

    /**
     * True unless some attribute has the key mortgage_lead_created. Null attributes give true.
     */
    public static final boolean hasNoMortgageLead(UserInfo $this$hasNoMortgageLead) {
        Intrinsics.checkNotNullParameter($this$hasNoMortgageLead, "$this$hasNoMortgageLead");
        Iterable attributes;
        boolean found = false;
        UserInfo userDetails = $this$hasNoMortgageLead;
        if (userDetails != null) {
            attributes = userDetails.getUserAttributes();
            if (attributes != null) {
                Iterator iterator = attributes.iterator();
                Object element;

                while(true) {
                    // This is the same scan as in hasBuyingBudget but for the key
                    // mortgage_lead_created, so attributes with any other key, buying_budget
                    // included, are passed over.
                    do {
                        if (!iterator.hasNext()) {
                            element = null;
                            break;
                        }

                        element = iterator.next();
                    } while(!Intrinsics.areEqual(((UserAttributes)element).getKey(), "mortgage_lead_created"));

                    break;
                }

                UserAttributes attribute = (UserAttributes)element;
                if (attribute != null) {
                    found = true;
                }
            }
        }

        // For example, attributes [buying_budget, mortgage_lead_created] give false, while
        // [buying_budget] alone gives true.
        return !found;
    }
}
