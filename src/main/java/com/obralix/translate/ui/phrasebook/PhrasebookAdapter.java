/*
 * Drives the phrasebook list from one flat items list that mixes categories, section headers
 * (PhraseItem) and phrases, rebuilt from the three source lists given at construction.
 * filterByCategory shows either all categories (id 0) or each matching section followed by its
 * phrases. search keeps only phrases whose source-language text contains the query, grouped under
 * their sections. getItemViewType maps each item's class to 1, 2 or 3, onCreateViewHolder picks
 * the matching holder, and onBindViewHolder fills it from the current languages, favorites, search
 * query and the single expanded position. Each rebuild resets the expanded position because old
 * positions no longer point at the same rows.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.Logger;
import com.obralix.translate.R;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.util.LanguageHelper;
import com.obralix.translate.util.PhraseLocalizer;

import java.util.ArrayList;
import java.util.List;

public class PhrasebookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PhrasebookClickListener clickListener;

    private String fromLanguage;
    private String toLanguage;
    private boolean speakEnabled;
    /**
     * Favorites are only consulted when binding the expanded phrase; the list starts empty so
     * binding works before setFavorites is called.
     */
    private List<Favorite> favorites = new ArrayList<>();

    /**
     * Rows in display order, each a PhraseCategory, PhraseItem or Phrase; RecyclerView positions
     * index into this list, so it is rebuilt as a new list before each notifyDataSetChanged.
     */
    private List<Object> items;

    private List<PhraseCategory> categories;
    private List<PhraseItem> sections;
    private List<Phrase> phrases;

    /**
     * 0 means no category is selected and the category overview is shown; any other value limits
     * sections and search results to that category.
     */
    private int categoryId = 0;
    /**
     * Non-empty only while a search is active; binding uses it to highlight matches and to decide
     * whether sections show thumbnails.
     */
    private String searchQuery = "";

    /**
     * Position of the one phrase row showing its detail panel, or -1 when none is open.
     */
    private int expandedPosition = -1;

    PhrasebookAdapter(List<PhraseCategory> categories, List<PhraseItem> sections,
                      List<Phrase> phrases, PhrasebookClickListener clickListener,
                      boolean speakEnabled) {
        this.categories = categories;
        this.sections = sections;
        this.phrases = phrases;
        this.clickListener = clickListener;

        // Starts on the category overview, matching the initial categoryId of 0.
        items = new ArrayList<>();
        items.addAll(this.categories);

        // Default language pair until the owner calls setLanguages.
        setLanguages("en-US", "ja", speakEnabled);
    }

    /**
     * Only stores the values and does not notify, so rows already on screen keep their old text
     * until they are rebound.
     */
    void setLanguages(String from, String to, boolean speakEnabled) {
        this.fromLanguage = from;
        this.toLanguage = to;
        this.speakEnabled = speakEnabled;

        Logger.log("view data in language : " + from + " - " + to);
    }

    /**
     * Passing update as false swaps the list without redrawing, for when a full refresh follows
     * anyway.
     */
    void setFavorites(boolean update, List<Favorite> favorites) {
        this.favorites = favorites;
        if (update) {
            notifyDataSetChanged();
        }
    }

    int getCategoryId() {
        return categoryId;
    }

    /**
     * Returns null when no category carries the current id, as on the overview unless some
     * category uses id 0.
     */
    PhraseCategory findCategory() {
        for (PhraseCategory category : categories) {
            if (category.getCategoryId() == categoryId) {
                return category;
            }
        }
        return null;
    }

    /**
     * For a category, sections keep their source order and each is followed by every phrase with
     * its section id, e.g. sections S1 and S2 in the category give [S1, S1's phrases, S2, S2's
     * phrases]. The whole phrase list is scanned once per matching section.
     */
    void filterByCategory(int categoryId) {
        this.categoryId = categoryId;
        expandedPosition = -1;

        if (this.categoryId == 0) {
            items = new ArrayList<>();
            items.addAll(categories);
        } else {
            items = new ArrayList<>();
            for (PhraseItem section : sections) {
                if (section.getCategoryId() == categoryId) {
                    items.add(section);

                    for (Phrase phrase : phrases) {
                        if (phrase.getSectionId() == section.getSectionId()) {
                            items.add(phrase);
                        }
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Results are grouped by section in the order sections are first reached while scanning
     * phrases, and phrases keep their source order inside a group. The query is stored so binding
     * can highlight it.
     */
    void search(String query) {
        searchQuery = query;

        items = new ArrayList<>();
        expandedPosition = -1;

        // An empty query restores the current category view; searchQuery is now empty, so section
        // thumbnails are hidden again.
        if (query.isEmpty()) {
            filterByCategory(getCategoryId());
            return;
        }

        // Matching is a case-insensitive substring test on the source-language text only, so
        // translations are not searched.
        String lowerQuery = query.toLowerCase();

        for (Phrase phrase : phrases) {
            // if phrase not contain search query, skip it
            if (!PhraseLocalizer.getPhrase(phrase, fromLanguage).toLowerCase().contains(lowerQuery)) {
                continue;
            }

            // check if phrase in categoryId / or not
            boolean contain = false;
            // With a category selected, a phrase counts only if the first section with its section
            // id belongs to that category; a phrase whose section id matches no section is
            // skipped.
            if (getCategoryId() != 0) {
                for (PhraseItem section : sections) {
                    if (section.getSectionId() == phrase.getSectionId()) {
                        contain = section.getCategoryId() == getCategoryId();
                        break;
                    }
                }
            } else {
                contain = true;
            }

            if (!contain) {
                continue;
            }

            // find where to insert the phrase, after its section if already added
            int index = -1;
            // When the phrase's section is already listed, index becomes the position of the next
            // section header, or items.size() if none follows, so the phrase lands at the end of
            // its group. Example: items [S1, p1, S2, p2] and a new S1 phrase: the scan starts at
            // 1, p1 is not a header, S2 at 2 is, so index is 2 and the list becomes [S1, p1, new,
            // S2, p2].
            for (Object data : items) {
                if (data instanceof PhraseItem && ((PhraseItem) data).getSectionId() == phrase.getSectionId()) {
                    int next = items.indexOf(data) + 1;
                    index = next;
                    for (; next < items.size(); next++) {
                        index++;
                        if (items.get(next) instanceof PhraseItem) {
                            index = next;
                            break;
                        }
                    }
                    break;
                }
            }

            // A section seen for the first time is appended, and the phrase goes right after it at
            // the end.
            if (index < 0) {
                // section not added ? Add it

                for (PhraseItem section : sections) {
                    if (section.getSectionId() == phrase.getSectionId()) {
                        items.add(section);
                        index = items.size();
                        break;
                    }
                }
            }

            items.add(index, phrase);
        }

        notifyDataSetChanged();
    }

    /**
     * Only the previously expanded row is redrawn, not the whole list.
     */
    void clearExpanded() {
        if (expandedPosition >= 0) {
            int pos = expandedPosition;
            expandedPosition = -1;
            notifyItemChanged(pos);
        }
    }

    /**
     * Keeps at most one row expanded: tapping the open row closes it, tapping another closes the
     * old row and then opens the new one, each through notifyItemChanged so just those rows
     * rebind.
     */
    void toggleExpanded(int position) {
        if (expandedPosition == position) {
            expandedPosition = -1;
            notifyItemChanged(position);
        } else if (expandedPosition >= 0) {
            int pos = expandedPosition;
            expandedPosition = -1;
            notifyItemChanged(pos);
            expandedPosition = position;
            notifyItemChanged(expandedPosition);
        } else {
            expandedPosition = position;
            notifyItemChanged(expandedPosition);
        }
    }

    /**
     * The viewType values come from getItemViewType; any other value, including 0, falls through
     * to a placeholder row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 1: category, 2: section, 3: phrase
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(PhrasebookCategoryViewHolder.layoutRes, parent, false);
                return new PhrasebookCategoryViewHolder(view);
            }

            case 2: {
                View view = inflater.inflate(PhrasebookSectionViewHolder.layoutRes, parent, false);
                return new PhrasebookSectionViewHolder(view);
            }

            case 3: {
                View view = inflater.inflate(R.layout.item_phrasebook_phrase, parent, false);
                return new PhrasebookPhraseViewHolder(view);
            }
        }

        // unknown type, returns a default view holder
        TextView view = new TextView(parent.getContext());
        return new PhrasebookPlaceholderViewHolder(view);
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from the item's class, so
     * each cast matches the item at that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhrasebookCategoryViewHolder) {
            PhraseCategory category = (PhraseCategory) items.get(position);
            String categoryName = PhraseLocalizer.getPhrase(category, fromLanguage);
            ((PhrasebookCategoryViewHolder) holder).bind(position, categoryName, category.getThumbnail(), clickListener);

        } else if (holder instanceof PhrasebookSectionViewHolder) {
            PhraseItem section = (PhraseItem) items.get(position);
            String sectionName = PhraseLocalizer.getPhrase(section, fromLanguage);

            String thumbnailName = null;
            // Sections show a thumbnail only in search results, where they appear without their
            // category row; the category name found for the section's category id is used as a
            // drawable name.
            if (!searchQuery.isEmpty()) {
                // fetch thumbnail
                thumbnailName = PhraseLocalizer.findCategoryName(section.getCategoryId(), categories);
            }

            ((PhrasebookSectionViewHolder) holder).bind(position, sectionName, thumbnailName, clickListener);

        } else if (holder instanceof PhrasebookPhraseViewHolder) {
            Phrase phrase = (Phrase) items.get(position);
            PhrasebookPhraseViewHolder phraseHolder = (PhrasebookPhraseViewHolder) holder;

            String phraseFrom = PhraseLocalizer.getPhrase(phrase, fromLanguage);
            String phraseTo = PhraseLocalizer.getPhrase(phrase, toLanguage);

            // The favorite lookup runs only for the expanded row, since the favorite icon is shown
            // only in the detail panel.
            boolean isFavorite = false;
            if (expandedPosition == position) {
                isFavorite = LanguageHelper.findFavoriteIndex(phraseFrom, phraseTo, fromLanguage, toLanguage, favorites) >= 0;
            }

            phraseHolder.bind(
                    position,
                    phraseFrom,
                    phraseTo,
                    searchQuery,
                    expandedPosition == position,
                    isFavorite,
                    clickListener,
                    speakEnabled
            );
        }
    }

    /**
     * Codes 1, 2 and 3 must stay in step with the cases in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);

        if (item instanceof PhraseCategory) {
            return 1;
        }

        if (item instanceof PhraseItem) {
            return 2;
        }

        if (item instanceof Phrase) {
            return 3;
        }

        // unknown case, returns default type
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for a position outside the list, e.g. a click that arrives after the list
     * shrank.
     */
    Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

}
