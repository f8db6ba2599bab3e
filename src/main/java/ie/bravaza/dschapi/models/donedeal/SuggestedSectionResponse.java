/*
 * Response carrying the sections list, stored with a wildcard element type.
 */
package ie.bravaza.dschapi.models.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.SectionDeprecated;
import ie.bravaza.dschapi.utils.Mockable;

import java.util.List;

@Mockable
public class SuggestedSectionResponse extends ApiResponse {

    private List<? extends SectionDeprecated> sections;


    public SuggestedSectionResponse(List<? extends SectionDeprecated> sections) {
        this.sections = sections;
    }

    /**
     * The cast is unchecked because the stored list may be typed to a subtype of
     * SectionDeprecated; it returns that same list object, not a copy.
     */
    @SuppressWarnings("unchecked")
    public List<SectionDeprecated> getSections() {
        return (List<SectionDeprecated>) this.sections;
    }

    public void setSections(List<? extends SectionDeprecated> sections) {
        this.sections = sections;
    }
}
