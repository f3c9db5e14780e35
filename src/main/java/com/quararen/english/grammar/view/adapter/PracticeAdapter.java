/*
 * Shows the practice tests from a Realm query as a RecyclerView list. Each row shows the test's
 * title, its 1-based number in a coloured circle and its best score out of the total. Tapping a
 * row passes the test's id to the listener given to setListener, so setListener must be called
 * before any row can be tapped.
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
import com.quararen.english.grammar.model.PracticeTest;
import com.quararen.english.grammar.util.AppUtils;

import io.realm.RealmResults;

public class PracticeAdapter extends RecyclerView.Adapter {
    private Context context;
    private RealmResults<PracticeTest> tests;
    private OnTextSelectListener listener;

    public PracticeAdapter(Context context, RealmResults<PracticeTest> tests) {
        this.context = context;
        this.tests = tests;
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    /**
     * Inflates item_practice without attaching it to parent, as RecyclerView attaches rows itself;
     * viewType is not used since there is one row type.
     */
    public PracticeViewHolder inflatePracticeHolder(ViewGroup parent, int viewType) {
        final View practiceView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_practice, parent, false);

        final PracticeViewHolder holder = new PracticeViewHolder(practiceView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PracticeViewHolder) holder, position);
    }

    public void setListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Fills a recycled holder for the test at position. The display number is position + 1, so the
     * first row reads "1", and the score line reads like "Best score: 7/10".
     */
    public void bindViewHolder(PracticeViewHolder holder, int position) {
        final PracticeTest test = tests.get(position);
        final String bestScore = String.valueOf(test.getBestScore());
        final String total = String.valueOf(test.getTotal());
        final String title = test.getTitle();

        holder.titleText.setText(title);
        holder.iconText.setText(String.valueOf(position + 1));
        holder.scoreText.setText("Best score: " + bestScore + "/" + total);
        AppUtils.setIconWithColor(context, R.drawable.arrow, holder.arrowImage, R.color.colorPrimary);

        // The icon's background must be a GradientDrawable or the cast fails; it gets a fresh
        // random colour on every bind, so a row's colour can change when it scrolls back into
        // view.
        GradientDrawable bgShape = (GradientDrawable) holder.iconText.getBackground();
        bgShape.setColor(AppUtils.randomColor(context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflatePracticeHolder(parent, viewType);
    }

    public class PracticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView iconText, titleText, scoreText;
        private ImageView arrowImage;

        public PracticeViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);

            iconText = (TextView) view.findViewById(R.id.tv_icon_test);
            titleText = (TextView) view.findViewById(R.id.tv_title_test);
            scoreText = (TextView) view.findViewById(R.id.tv_high_score);
            arrowImage = (ImageView) view.findViewById(R.id.image_arrow);
        }

        /**
         * Looks up the test by the holder's current adapter position, so the id matches the row
         * even after items have moved.
         */
        @Override
        public void onClick(View v) {
            final PracticeTest test = tests.get(getAdapterPosition());
            listener.onSelected(test.getTestId());
        }
    }
}
