/*
 * Renders search results as cards. Each card has a cover image, a title with highlighted matches,
 * an introduction or description, a tag line, play and like buttons, and a nested grid of episode
 * buttons. Titles arrive with <strong> markers, which highlightMatches strips while colouring the
 * marked ranges. It uses findIndices to map each marker's position into the stripped text. Play
 * and like clicks go to the shared listener with the item id, while an episode click opens the
 * player directly.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseListAdapter;
import com.sylelor.dianshijumovie.entity.SearchItems;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.widget.RoundCornerImageView;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseListAdapter<SearchItems> {

    public SearchResultAdapter(Context context) {

        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_search_result, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the item list has never been set, instead of failing on null.
        return getItems() == null ? 0 : getItems().size();
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        RoundCornerImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.tags)
        TextView tags;
        @BindView(R.id.btn_play)
        Button btnPlay;
        @BindView(R.id.btn_like)
        Button btnLike;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        SearchResultViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            SearchItems item = getItems().get(position);
            ImageLoader.loadImage(context, item.getCover(), image, R.drawable.detail_conment_bg);
            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(highlightMatches(item.getTitle()));
            } else {
                title.setText("");
            }
            // Falls back to the description when the introduction is null or empty.
            if (!TextUtils.isEmpty(item.getIntroduction())) {
                label.setText(item.getIntroduction());
            } else {
                label.setText(item.getDescription());
            }

            int totalEpisode = item.getEpisode();
            try {
                // With tags a and b, 12 episodes and 300 views, this builds "a·b·全12集·300次播放".
                // Each tag is followed by a separator, so the episode part always comes after a
                // dot when tags exist.
                StringBuffer buf = new StringBuffer();
                if (item.getTags() != null) {
                    for (String tag : item.getTags()) {
                        buf.append(tag).append("·");
                    }
                }
                buf.append("全").append(String.valueOf(totalEpisode)).append("集").append("·")
                        .append(String.valueOf(item.getViewCount())).append("次播放");
                tags.setText(buf);
            } catch (Exception e) {
                e.printStackTrace();
                tags.setVisibility(View.GONE);
            }

            this.btnPlay.setOnClickListener(view -> this.onPlayClick(position, item, view));
            this.btnLike.setOnClickListener(view -> this.onLikeClick(position, item, view));

            // Only the value 1 marks a favourite. Any other value gets the unselected state and
            // blue text.
            if (item.getIsFavorite() == 1) {
                btnLike.setSelected(true);
                btnLike.setTextColor(Color.WHITE);
            } else {
                btnLike.setSelected(false);
                btnLike.setTextColor(0xff2697F7);
            }

            // A new episode adapter and a six-column grid manager are created on every bind. The
            // number 20 is passed to Episode2Adapter's constructor.
            Episode2Adapter adapter = new Episode2Adapter(SearchResultAdapter.this.context, 20);
            // The outer position is captured so the episode click can find its search result.
            // trackNo and videoId from the episode adapter are passed along but not used by the
            // handler.
            adapter.setOnItemClickListener((episodePosition, trackNo, videoId) -> this.onEpisodeClick(position, episodePosition, trackNo, videoId));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
            recyclerView.setAdapter(adapter);
        }


        private void onPlayClick(int position, SearchItems item, View view) {
            listener.onClick(position, "play", item.getId());
        }

        private void onLikeClick(int position, SearchItems item, View view) {
            listener.onClick(position, "action_like", item.getId());
        }

        private void onEpisodeClick(int position, int episodePosition, String trackNO, String videoId) {
            SearchItems item = getItems().get(position);
            // Skips the shared listener and starts the player directly with this result's id and
            // the episode's position in the grid.
            YouTubePlayerActivity.start(context, item.getId(), episodePosition);
        }
    }

    /**
     * Removes every <strong> and </strong> tag and colours each tagged range blue. For
     * "a<strong>bc</strong>d<strong>e</strong>", the opening tags sit at 1 and 21 and the closing
     * tags at 11 and 30. findIndices maps them to 1, 4 and 3, 5, so "abcde" gets spans 1–3 ("bc")
     * and 4–5 ("e"). Null input gives an empty string.
     */
    public SpannableString highlightMatches(CharSequence charSequence) {

        if (charSequence != null) {
            String text = charSequence.toString();

            ArrayList<Integer> strongIndeces = findIndices(text, "<strong>");
            ArrayList<Integer> strongEndIndices = findIndices(text, "</strong>");

            text = text.replace("<strong>", "");
            text = text.replace("</strong>", "");

            SpannableString spannableString = new SpannableString(text);

            // Colours are applied only when the opening and closing counts match. Otherwise the
            // text is returned stripped but uncoloured.
            if (strongIndeces.size() == strongEndIndices.size()) {

                for (int i = 0; i < strongIndeces.size(); i++) {
                    int startSpan = strongIndeces.get(i);

                    int endSpan = strongEndIndices.get(i);
                    // Skips empty or reversed pairs, and any range past the end of the stripped
                    // text, which setSpan would reject.
                    if (startSpan < endSpan && endSpan <= text.length()) {

                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#42A5F5")),
                                startSpan,
                                endSpan,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    }
                }

            }
            return spannableString;
        }

        return new SpannableString("");

    }


    /**
     * Returns every start index at which sequence occurs, comparing character by character at each
     * position. Null text or a null sequence gives an empty list.
     */
    public ArrayList<Integer> findIndices(String text, String sequence) {


        ArrayList<Integer> indices = new ArrayList<>();

        if (text == null || sequence == null) {
            return indices;
        }

        // The bound stops once fewer characters remain than the sequence has, so i + j never
        // passes the end. A sequence longer than the text runs no iterations.
        for (int i = 0; i < text.length() - sequence.length() + 1; ++i) {
            // count how many characters of the sequence match at this position
            int j = 0;
            while (j < sequence.length() && text.charAt(i + j) == sequence.charAt(j))
                j++;
            if (j == sequence.length())
                indices.add(i);
        }

        // shift each index to its position in the text with all tags removed
        for (int i = 0; i < indices.size(); i++) {

            // Each earlier tag pair removed 17 characters: 8 for <strong> and 9 for </strong>. An
            // 8-character opening tag at match i moves back i*17. Any other sequence, the closing
            // tag, also loses its own opening tag's 8, so a second </strong> at 30 maps to 30 - 8
            // - 17 = 5.
            if (sequence.length() == 8) {
                indices.set(i, indices.get(i) - i * (17));
            } else {
                indices.set(i, indices.get(i) - 8 - i * (17));
            }
        }

        return indices;
    }
}
