/*
 * Shows Book records as RecyclerView rows, each with a one-letter badge, the record's description
 * and an arrow icon. onCreateViewHolder inflates item_topic into a TopicViewHolder, and
 * onBindViewHolder fills that holder from the RealmResults at the given position. Tapping a row
 * looks the record up again by its current adapter position and passes its name to the listener
 * given to setOnItemClickListener, so that listener has to be set before any row is tapped.
 */
package com.quararen.english.grammar.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.listener.OnTextSelectListener;
import com.quararen.english.grammar.model.Book;
import com.quararen.english.grammar.util.AppUtils;

import io.realm.RealmResults;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * The adapter keeps the caller's query results and reads them on every count and bind, so the
     * rows follow what the results hold at that moment.
     */
    private RealmResults<Book> topics;

    private OnTextSelectListener listener;

    public TopicAdapter(Context context, RealmResults<Book> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public TopicViewHolder inflateTopicHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a TopicViewHolder for every view type.
        bindTopic((TopicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateTopicHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    public void bindTopic(TopicViewHolder holder, int position) {
        // The description must have at least one character, because substring(0, 1) throws on an
        // empty string; for example, "Present tense" gives the badge "P".
        String text = topics.get(position).getDescription();
        // The icon shows the first letter of the topic
        holder.iconView.setText(text.substring(0, 1));
        holder.topicView.setText(text);
        AppUtils.setIconWithColor(context, R.drawable.arrow, holder.arrowView,
                R.color.colorPrimary);
        // The badge background has to be a GradientDrawable for this cast to work, and each bind
        // sets a new random color, so a row can change color when it is scrolled away and bound
        // again.
        GradientDrawable textDrawable = (GradientDrawable) holder.iconView.getBackground();
        textDrawable.setColor(AppUtils.randomColor(context));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView topicView, iconView;
        private ImageView arrowView;

        public TopicViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            topicView = (TextView) view.findViewById(R.id.tv_topic);
            iconView = (TextView) view.findViewById(R.id.tv_icon);
            arrowView = (ImageView) view.findViewById(R.id.image_arrow);
        }

        @Override
        public void onClick(View view) {
            // The listener gets the Book's name, not the description shown in the row.
            Book topic = topics.get(getAdapterPosition());
            listener.onSelected(topic.getName());
        }
    }
}
