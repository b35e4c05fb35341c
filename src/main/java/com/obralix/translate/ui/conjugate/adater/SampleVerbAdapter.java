/*
 * RecyclerView adapter that lists conjugated forms, one prefix and verb per row, each with a speak
 * button. It keeps a main and an alternate source list and displays a copy of one of them.
 * switchList chooses which, while addVerbs and addAlternateVerbs only grow the sources, so new
 * items appear after the next switchList. Tapping speak turns a slash-separated prefix into one
 * phrase per prefix and hands them to the SpeakListener.
 */
package com.obralix.translate.ui.conjugate.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.data.models.conjugation.ConjugationWord;
import com.obralix.translate.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SampleVerbAdapter extends RecyclerView.Adapter<SampleVerbAdapter.ViewHolder> {
    private List<ConjugationWord> verbs;
    private List<ConjugationWord> alternateVerbs;
    /**
     * The list the RecyclerView reads. switchList rebuilds it, so neither source list is displayed
     * directly.
     */
    private List<ConjugationWord> visibleVerbs;

    /**
     * Fixed at construction. When false, every row's speak icon is dimmed and disabled.
     */
    private boolean speakEnabled;
    private LayoutInflater inflater;
    private SpeakListener speakListener;

    /**
     * Row holder whose four annotated fields ButterKnife.bind fills in the constructor.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_verb)
        TextView tvVerb;
        @BindView(R.id.iv_speak)
        ImageView ivSpeak;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind() {

        }
    }

    public SampleVerbAdapter(List<ConjugationWord> verbs, List<ConjugationWord> alternateVerbs, Context context,
                             SpeakListener speakListener, boolean speakEnabled) {
        this.verbs = verbs;
        this.alternateVerbs = alternateVerbs;
        this.inflater = LayoutInflater.from(context);
        this.speakListener = speakListener;
        // Copies verbs, so the main list shows first. A null verbs list throws here.
        this.visibleVerbs = new ArrayList<>(verbs);
        this.speakEnabled = speakEnabled;
    }

    public void addVerbs(List<ConjugationWord> conjugationVerbs) {
        // Appends into the caller's own list when one was passed in, because the constructor keeps
        // that reference. visibleVerbs is untouched until switchList runs.
        if (verbs != null) {
            verbs.addAll(conjugationVerbs);
        } else {
            verbs = new ArrayList<>(conjugationVerbs);
        }
    }

    public void addAlternateVerbs(List<ConjugationWord> conjugationVerbs) {
        if (alternateVerbs != null) {
            alternateVerbs.addAll(conjugationVerbs);
        } else {
            alternateVerbs = new ArrayList<>(conjugationVerbs);
        }
    }

    @Override
    public SampleVerbAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_prefix_and_verb, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConjugationWord verb = visibleVerbs.get(position);
        // A null entry returns before any view is set.
        if (verb == null)
            return;

        holder.tvName.setText(verb.getPrefix());
        holder.tvVerb.setText(verb.getVerb());
        // The divider shows under every row except the last. With 4 rows, rows 0 to 2 show it and
        // row 3 hides it.
        if (position != getItemCount() - 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
        // Each bind sets a new listener that captures this row's verb, so a recycled holder speaks
        // its current word.
        holder.ivSpeak.setOnClickListener(view -> speak(verb, view));
        if (!speakEnabled) {
            // Alpha 100 out of 255 dims the icon to mark it disabled.
            holder.ivSpeak.setImageAlpha(100);
            holder.ivSpeak.setEnabled(false);
        } else {
            holder.ivSpeak.setImageAlpha(255);
            holder.ivSpeak.setEnabled(true);
        }
    }

    private void speak(ConjugationWord verb, View view) {
        if (speakListener != null) {
            // Pattern.quote makes the slash literal. A prefix "he/she" with verb "speaks" gives
            // "he speaks" and "she speaks", and a prefix without a slash gives one sentence.
            String[] prefixes = verb.getPrefix().split(Pattern.quote("/"));
            String[] speakVerbs = new String[prefixes.length];

            for (int i = 0; i < prefixes.length; i++) {
                speakVerbs[i] = prefixes[i] + " " + verb.getVerb();
            }

            speakListener.onSpeak(speakVerbs);
        }
    }

    @Override
    public int getItemCount() {
        return visibleVerbs != null ? visibleVerbs.size() : 0;
    }

    public void switchList(int selectedItemPosition) {
        visibleVerbs.clear();
        // Position 0 selects the main list, and any other value, including a negative one, selects
        // the alternates.
        if (selectedItemPosition == 0) {
            visibleVerbs.addAll(verbs);
        } else {
            visibleVerbs.addAll(alternateVerbs);
        }
        // A full refresh is used because the two lists can differ in both length and content.
        notifyDataSetChanged();
    }

    /**
     * Receives one or more sentences to read aloud, one per prefix of the tapped row.
     */
    public interface SpeakListener {
        void onSpeak(String... sentences);
    }
}
