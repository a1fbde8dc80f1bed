package viewmodel

import app.model.ContentCardModel

/**
 * Orders the explore cards by their name (ShortDescription), ignoring case; a null card comes
 * last. The view model is the one whose cards are sorted.
 */
class ContentCardComparator(viewModel: ContentCardsViewModel) : Comparator<ContentCardModel?> {
    override fun compare(first: ContentCardModel?, second: ContentCardModel?): Int {
        if (first == null) return if (second == null) 0 else 1
        if (second == null) return -1
        return first.shortDescription.compareTo(second.shortDescription, ignoreCase = true)
    }
}
